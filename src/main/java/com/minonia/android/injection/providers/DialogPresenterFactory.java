package com.minonia.android.injection.providers;

import app.options.Options;

import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SelveTroGalleryPicker on every get(). Go by the field types, not the names:
 * preferencesProvider supplies the Logger, dataProvider the Options, and syncProvider the
 * SelveTroHelper.
 */
public final class DialogPresenterFactory implements Factory {
    private final Provider<Logger> preferencesProvider;
    private final Provider<Options> dataProvider;
    private final Provider<ItemBundleHelper> bundleHelperProvider;
    private final Provider<DownloadAction> actionManagerProvider;
    private final Provider<DescriptionActionFactory> dialogProvider;
    private final Provider<AtpAuthService> serviceProvider;
    private final Provider<ConverterUtil> utilProvider;
    private final Provider<RequestBuilder> transportProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<SelveTroHelper> syncProvider;

    /**
     * The providers are only stored here; none is resolved until get().
     */
    public DialogPresenterFactory(Provider<Logger> preferencesProvider, Provider<Options> dataProvider,
            Provider<ItemBundleHelper> bundleHelperProvider, Provider<DownloadAction> actionManagerProvider,
            Provider<DescriptionActionFactory> dialogProvider, Provider<AtpAuthService> serviceProvider,
            Provider<ConverterUtil> utilProvider, Provider<RequestBuilder> transportProvider,
            Provider<ApiConfigManager> apiConfigProvider, Provider<AnalyticsService> analyticsProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<SelveTroHelper> syncProvider) {
        this.preferencesProvider = preferencesProvider;
        this.dataProvider = dataProvider;
        this.bundleHelperProvider = bundleHelperProvider;
        this.actionManagerProvider = actionManagerProvider;
        this.dialogProvider = dialogProvider;
        this.serviceProvider = serviceProvider;
        this.utilProvider = utilProvider;
        this.transportProvider = transportProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.analyticsProvider = analyticsProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.syncProvider = syncProvider;
    }

    @Override
    public Object get() {
        // Apart from the bundle helper, every dependency is resolved once per get(). The picker
        // keeps those exact instances for its lifetime.
        Logger logger = this.preferencesProvider.get();
        Options options = this.dataProvider.get();
        // the bundle helper is handed over as a provider, not as an instance
        Provider<ItemBundleHelper> bundleHelper = this.bundleHelperProvider;
        DownloadAction actionManager = this.actionManagerProvider.get();
        DescriptionActionFactory descriptionActionFactory = this.dialogProvider.get();
        AtpAuthService authService = this.serviceProvider.get();
        ConverterUtil converterUtil = this.utilProvider.get();
        RequestBuilder requestBuilder = this.transportProvider.get();
        ApiConfigManager apiConfigManager = this.apiConfigProvider.get();
        AnalyticsService analyticsTracker = this.analyticsProvider.get();
        DialogFactory dialogFactory = this.dialogFactoryProvider.get();
        // The SelveTroHelper is resolved last and passed as the final constructor argument.
        SelveTroHelper selveTroHelper = this.syncProvider.get();
        return new SelveTroGalleryPicker(logger, options, bundleHelper, actionManager, descriptionActionFactory,
                authService, converterUtil, requestBuilder, apiConfigManager, analyticsTracker, dialogFactory,
                selveTroHelper);
    }
}
