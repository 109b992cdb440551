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

/**
 * Builds PlayNowAdapter instances. Every create() calls get() on each provider, so whether
 * adapters share dependencies depends on each provider.
 */
public class PlayNowAdapterFactory {
    private final Provider<Logger> contextProvider;

    private final Provider<ConverterUtil> textProvider;

    private final Provider<DynamicListsPagingMechanismFactory> activityProvider;

    private final Provider<ApiConfigManager> configProvider;

    private final Provider<TextViewVisibilityHelper> formatterProvider;

    private final Provider<DescriptionView> playerProvider;

    private final Provider<PlayNowTaskFactory> tasksProvider;

    private final Provider<PlayNowHandler> observableProvider;

    public PlayNowAdapterFactory(Provider<Logger> contextProvider, Provider<ApiConfigManager> configProvider, Provider<ConverterUtil> textProvider, Provider<DynamicListsPagingMechanismFactory> activityProvider, Provider<PlayNowTaskFactory> tasksProvider, Provider<TextViewVisibilityHelper> formatterProvider, Provider<DescriptionView> playerProvider, Provider<PlayNowHandler> observableProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.textProvider = textProvider;
        this.activityProvider = activityProvider;
        this.tasksProvider = tasksProvider;
        this.formatterProvider = formatterProvider;
        this.playerProvider = playerProvider;
        this.observableProvider = observableProvider;
    }

    public PlayNowAdapter create(QueryHost queryHost, UiMarker playerController) {
        // Arguments follow PlayNowAdapter's parameter order: logger, config, converter, paging
        // factory, task factory, visibility helper, description view, handler. contextProvider
        // supplies the Logger and activityProvider the paging factory, so match by type when
        // editing. Each adapter built here registers with the handler until its release() is
        // called.
        return new PlayNowAdapter(this.contextProvider.get(), this.configProvider.get(), this.textProvider.get(), this.activityProvider.get(), this.tasksProvider.get(), this.formatterProvider.get(), this.playerProvider.get(), this.observableProvider.get(), queryHost, playerController);
    }
}
