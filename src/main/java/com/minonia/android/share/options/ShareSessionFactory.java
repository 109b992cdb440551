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
 * Dagger factory that builds a new ShareOptionsHelper on every get() call. Nothing is cached here,
 * so whether instances are shared depends on how the injected providers are scoped.
 */
public final class ShareSessionFactory implements Factory {
    private final Provider<Logger> contextProvider;

    private final Provider<LooperUtils> configProvider;

    private final Provider<SelectionHandler> settingsProvider;

    private final Provider<DialogFactory> dialogFactoryProvider;

    private final Provider<ToastMaker> preferencesProvider;

    private final Provider<DynamicListsPagingMechanismFactory> adapterProvider;

    private final Provider<SelectionState> linkProvider;

    private final Provider<QueryLogicHelper> accountProvider;

    private final Provider<PreferencesStore> nodeProvider;

    private final Provider<AnalyticsService> eventBusProvider;

    private final Provider<DvApiService> repositoryFactoryProvider;

    private final Provider<ClipboardManager> clipboardProvider;

    private final Provider<ApiConfigManager> apiConfigProvider;

    private final Provider<EmptyHolder> viewUtilProvider;

    private final Provider<Options> sessionProvider;

    private final Provider<ShareApi> cloudShareProvider;

    private final Provider<ShareConfiguration> cloudShareConfigProvider;

    private final Provider<ShareUtil> shareUtilProvider;

    /**
     * Only stores the providers. None is called until get(), so each dependency is resolved when a
     * helper is built, not when this factory is created.
     */
    public ShareSessionFactory(Provider<Logger> contextProvider,
            Provider<LooperUtils> configProvider, Provider<SelectionHandler> settingsProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<ToastMaker> preferencesProvider,
            Provider<DynamicListsPagingMechanismFactory> adapterProvider,
            Provider<SelectionState> linkProvider,
            Provider<QueryLogicHelper> accountProvider, Provider<PreferencesStore> nodeProvider,
            Provider<AnalyticsService> eventBusProvider,
            Provider<DvApiService> repositoryFactoryProvider,
            Provider<ClipboardManager> clipboardProvider,
            Provider<ApiConfigManager> apiConfigProvider, Provider<EmptyHolder> viewUtilProvider,
            Provider<Options> sessionProvider,
            Provider<ShareApi> cloudShareProvider,
            Provider<ShareConfiguration> cloudShareConfigProvider,
            Provider<ShareUtil> shareUtilProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.adapterProvider = adapterProvider;
        this.linkProvider = linkProvider;
        this.accountProvider = accountProvider;
        this.nodeProvider = nodeProvider;
        this.eventBusProvider = eventBusProvider;
        this.repositoryFactoryProvider = repositoryFactoryProvider;
        this.clipboardProvider = clipboardProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.viewUtilProvider = viewUtilProvider;
        this.sessionProvider = sessionProvider;
        this.cloudShareProvider = cloudShareProvider;
        this.cloudShareConfigProvider = cloudShareConfigProvider;
        this.shareUtilProvider = shareUtilProvider;
    }

    @Override
    public Object get() {
        // Arguments must follow ShareOptionsHelper's constructor order. Match them by each
        // provider's type argument, not its field name: contextProvider supplies the Logger and
        // sessionProvider the Options. Factory is used without a type argument, so the result
        // comes back as Object and callers have to cast it.
        return new ShareOptionsHelper(contextProvider.get(), configProvider.get(), settingsProvider.get(), dialogFactoryProvider.get(),
                preferencesProvider.get(), adapterProvider.get(), linkProvider.get(), accountProvider.get(), nodeProvider.get(), eventBusProvider.get(),
                repositoryFactoryProvider.get(), clipboardProvider.get(), apiConfigProvider.get(),
                viewUtilProvider.get(), sessionProvider.get(), cloudShareProvider.get(), cloudShareConfigProvider.get(), shareUtilProvider.get());
    }
}
