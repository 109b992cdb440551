/*
 * Builds PlayNowAdapter instances from injected Providers. Each create call asks every provider
 * for an instance, so whether two adapters share collaborators depends on how the providers are
 * scoped. The caller supplies the query host and UI marker for each adapter.
 */
package com.bridato.syncdrive.android.ui.adapters;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTaskFactory;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.model.util.TextViewVisibilityHelper;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.UiMarker;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

public class PlayNowAdapterFactory {
    private final Provider<Logger> loggerProvider;

    private final Provider<ConverterUtil> converterUtilProvider;

    private final Provider<DynamicListsPagingMechanismFactory> dynamicListsPagingMechanismFactoryProvider;

    private final Provider<ApiConfigManager> configProvider;

    private final Provider<TextViewVisibilityHelper> textViewVisibilityHelperProvider;

    private final Provider<DescriptionView> descriptionViewProvider;

    private final Provider<PlayNowTaskFactory> playNowTaskFactoryProvider;

    private final Provider<PlayNowHandler> playNowHandlerProvider;

    /**
     * Providers are only stored here; no instance is requested until create is called.
     */
    public PlayNowAdapterFactory(Provider<Logger> loggerProvider, Provider<ApiConfigManager> configProvider, Provider<ConverterUtil> converterUtilProvider, Provider<DynamicListsPagingMechanismFactory> dynamicListsPagingMechanismFactoryProvider, Provider<PlayNowTaskFactory> playNowTaskFactoryProvider, Provider<TextViewVisibilityHelper> textViewVisibilityHelperProvider, Provider<DescriptionView> descriptionViewProvider, Provider<PlayNowHandler> playNowHandlerProvider) {
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.dynamicListsPagingMechanismFactoryProvider = dynamicListsPagingMechanismFactoryProvider;
        this.playNowTaskFactoryProvider = playNowTaskFactoryProvider;
        this.textViewVisibilityHelperProvider = textViewVisibilityHelperProvider;
        this.descriptionViewProvider = descriptionViewProvider;
        this.playNowHandlerProvider = playNowHandlerProvider;
    }

    /**
     * queryHost must already return its activity, because the adapter uses it for the base class
     * and the layout inflater. A non-null playerController must be a RecentlyPlayedSongsFragment,
     * because playPosition casts it to that type to show its dialogs.
     */
    public PlayNowAdapter create(QueryHost queryHost, UiMarker playerController) {
        // Arguments follow PlayNowAdapter's parameter order: logger, config, converter, paging
        // factory, task factory, visibility helper, description view, handler. Each adapter built here registers with the handler until its release() is
        // called.
        return new PlayNowAdapter(this.loggerProvider.get(), this.configProvider.get(), this.converterUtilProvider.get(), this.dynamicListsPagingMechanismFactoryProvider.get(), this.playNowTaskFactoryProvider.get(), this.textViewVisibilityHelperProvider.get(), this.descriptionViewProvider.get(), this.playNowHandlerProvider.get(), queryHost, playerController);
    }
}
