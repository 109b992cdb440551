/*
 * Wires a SelveTroGalleryPicker from twelve injected dependencies. They cover logging, options,
 * download actions, description actions, authentication, conversion, HTTP request building, API
 * configuration, analytics, dialogs and a SelveTroHelper. The constructor stores all twelve
 * providers. get() resolves eleven of them into values but forwards the ItemBundleHelper provider
 * unresolved, so the picker receives the provider itself and can call it later. Each get() builds
 * a new picker, and the only state kept between calls is the set of providers.
 */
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
 * Builds a new SelveTroGalleryPicker on every get().
 */
public final class DialogPresenterFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Options> optionsProvider;
    /**
     * Unlike every other field, this provider is never called here: get() passes the Provider
     * object itself to the picker.
     */
    private final Provider<ItemBundleHelper> bundleHelperProvider;
    private final Provider<DownloadAction> downloadActionProvider;
    private final Provider<DescriptionActionFactory> descriptionActionFactoryProvider;
    private final Provider<AtpAuthService> serviceProvider;
    private final Provider<ConverterUtil> utilProvider;
    private final Provider<RequestBuilder> requestBuilderProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<AnalyticsService> analyticsProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<SelveTroHelper> selveTroHelperProvider;

    /**
     * Parameter order mirrors the field order. No provider is called during construction, so
     * nothing is resolved until get() runs.
     */
    public DialogPresenterFactory(Provider<Logger> loggerProvider, Provider<Options> optionsProvider,
            Provider<ItemBundleHelper> bundleHelperProvider, Provider<DownloadAction> downloadActionProvider,
            Provider<DescriptionActionFactory> descriptionActionFactoryProvider, Provider<AtpAuthService> serviceProvider,
            Provider<ConverterUtil> utilProvider, Provider<RequestBuilder> requestBuilderProvider,
            Provider<ApiConfigManager> apiConfigProvider, Provider<AnalyticsService> analyticsProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<SelveTroHelper> selveTroHelperProvider) {
        this.loggerProvider = loggerProvider;
        this.optionsProvider = optionsProvider;
        this.bundleHelperProvider = bundleHelperProvider;
        this.downloadActionProvider = downloadActionProvider;
        this.descriptionActionFactoryProvider = descriptionActionFactoryProvider;
        this.serviceProvider = serviceProvider;
        this.utilProvider = utilProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.analyticsProvider = analyticsProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.selveTroHelperProvider = selveTroHelperProvider;
    }

    @Override
    public Object get() {
        Logger logger = this.loggerProvider.get();
        Options options = this.optionsProvider.get();
        // The DownloadAction is held under the name actionManager and becomes the fourth
        // constructor argument, right after the bundle helper provider.
        DownloadAction actionManager = this.downloadActionProvider.get();
        DescriptionActionFactory descriptionActionFactory = this.descriptionActionFactoryProvider.get();
        AtpAuthService authService = this.serviceProvider.get();
        ConverterUtil converterUtil = this.utilProvider.get();
        RequestBuilder requestBuilder = this.requestBuilderProvider.get();
        ApiConfigManager apiConfigManager = this.apiConfigProvider.get();
        // The AnalyticsService is named analyticsTracker here and is passed as the tenth argument.
        AnalyticsService analyticsTracker = this.analyticsProvider.get();
        DialogFactory dialogFactory = this.dialogFactoryProvider.get();
        // The SelveTroHelper is resolved last and passed as the final constructor argument.
        SelveTroHelper selveTroHelper = this.selveTroHelperProvider.get();
        // The argument order must match the SelveTroGalleryPicker constructor. The third argument
        // is this.bundleHelperProvider, a Provider rather than a resolved ItemBundleHelper.
        // Replacing it with bundleHelperProvider.get() would pass a different type than the
        // constructor expects.
        return new SelveTroGalleryPicker(logger, options, this.bundleHelperProvider, actionManager, descriptionActionFactory,
                authService, converterUtil, requestBuilder, apiConfigManager, analyticsTracker, dialogFactory,
                selveTroHelper);
    }
}
