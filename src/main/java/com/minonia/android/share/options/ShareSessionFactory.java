/*
 * Builds a ShareOptionsHelper from eighteen injected providers. The constructor only keeps the
 * providers; each get call asks every one for a value and passes the results straight into a new
 * helper. The dependencies cover logging, threading, selection, dialogs, toasts, paging, queries,
 * preferences, analytics, a remote service, the clipboard, API configuration, options and sharing
 * support. Nothing is cached, so every get yields a separate ShareOptionsHelper, and an exception
 * from any provider makes the whole get call fail.
 */
package com.minonia.android.share.options;

import android.content.ClipboardManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanismFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.cloudshare.api2.ShareApi;
import com.minonia.android.cloudshare.config.ShareConfiguration;
import com.minonia.android.logging.Logger;
import com.minonia.android.share.sdk.util.ShareUtil;

import app.platform.tools.android.compat.LooperUtils;
import app.options.Options;
import app.toast.ToastMaker;
import app.collection.task.SelectionState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite the class name, the object it produces is a ShareOptionsHelper.
 */
public final class ShareSessionFactory implements Factory {
    private final Provider<Logger> loggerProvider;

    private final Provider<LooperUtils> looperUtilsProvider;

    private final Provider<SelectionHandler> selectionHandlerProvider;

    private final Provider<DialogFactory> dialogFactoryProvider;

    private final Provider<ToastMaker> toastMakerProvider;

    private final Provider<DynamicListsPagingMechanismFactory> dynamicListsPagingMechanismFactoryProvider;

    private final Provider<SelectionState> selectionStateProvider;

    private final Provider<QueryLogicHelper> queryLogicHelperProvider;

    private final Provider<PreferencesStore> preferencesStoreProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final Provider<DvApiService> dvApiServiceProvider;

    private final Provider<ClipboardManager> clipboardProvider;

    private final Provider<ApiConfigManager> apiConfigProvider;

    private final Provider<EmptyHolder> emptyHolderProvider;

    private final Provider<Options> optionsProvider;

    /**
     * This ShareApi is the api2 type, not the cloudshare.api type used by
     * CloudShareRepositoryFactory, so changing the import would change which service the helper
     * receives.
     */
    private final Provider<ShareApi> shareApiProvider;

    /**
     * Typed as the ShareConfiguration interface, whereas ShareSessionPresenterFactory asks for the
     * concrete ShareConfigurationImpl.
     */
    private final Provider<ShareConfiguration> shareConfigurationProvider;

    private final Provider<ShareUtil> shareUtilProvider;

    public ShareSessionFactory(Provider<Logger> loggerProvider,
            Provider<LooperUtils> looperUtilsProvider, Provider<SelectionHandler> selectionHandlerProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<ToastMaker> toastMakerProvider,
            Provider<DynamicListsPagingMechanismFactory> dynamicListsPagingMechanismFactoryProvider,
            Provider<SelectionState> selectionStateProvider,
            Provider<QueryLogicHelper> queryLogicHelperProvider, Provider<PreferencesStore> preferencesStoreProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<DvApiService> dvApiServiceProvider,
            Provider<ClipboardManager> clipboardProvider,
            Provider<ApiConfigManager> apiConfigProvider, Provider<EmptyHolder> emptyHolderProvider,
            Provider<Options> optionsProvider,
            Provider<ShareApi> shareApiProvider,
            Provider<ShareConfiguration> shareConfigurationProvider,
            Provider<ShareUtil> shareUtilProvider) {
        // Storing providers without calling them defers every lookup to get, so constructing the
        // factory has no side effects, and a null provider only shows up as an exception when get
        // runs.
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.selectionHandlerProvider = selectionHandlerProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.dynamicListsPagingMechanismFactoryProvider = dynamicListsPagingMechanismFactoryProvider;
        this.selectionStateProvider = selectionStateProvider;
        this.queryLogicHelperProvider = queryLogicHelperProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.dvApiServiceProvider = dvApiServiceProvider;
        this.clipboardProvider = clipboardProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.emptyHolderProvider = emptyHolderProvider;
        this.optionsProvider = optionsProvider;
        this.shareApiProvider = shareApiProvider;
        this.shareConfigurationProvider = shareConfigurationProvider;
        this.shareUtilProvider = shareUtilProvider;
    }

    /**
     * Each argument is a single resolved value, so the helper holds fixed instances rather than
     * providers, unlike the ShareApi provider that CloudShareRepositoryFactory passes on to
     * ShareConfigurationImpl.
     */
    @Override
    public Object get() {
        // Arguments must follow ShareOptionsHelper's constructor order. Factory is used without a type argument, so the result
        // comes back as Object and callers have to cast it.
        return new ShareOptionsHelper(loggerProvider.get(), looperUtilsProvider.get(), selectionHandlerProvider.get(), dialogFactoryProvider.get(),
                toastMakerProvider.get(), dynamicListsPagingMechanismFactoryProvider.get(), selectionStateProvider.get(), queryLogicHelperProvider.get(), preferencesStoreProvider.get(), analyticsServiceProvider.get(),
                dvApiServiceProvider.get(), clipboardProvider.get(), apiConfigProvider.get(),
                emptyHolderProvider.get(), optionsProvider.get(), shareApiProvider.get(), shareConfigurationProvider.get(), shareUtilProvider.get());
    }
}
