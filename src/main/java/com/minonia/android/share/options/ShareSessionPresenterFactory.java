package com.minonia.android.share.options;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;
import com.minonia.android.cloudshare.api2.ShareApi;
import com.minonia.android.logging.Logger;
import com.minonia.android.share.activity.ShareActivityBinder;
import com.minonia.android.share.config.ShareConfigurationImpl;
import com.minonia.android.share.sdk.model.ShareModelImpl;
import com.minonia.android.share.sdk.util.ShareUtil;

import app.toast.ToastMaker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new ShareManager on each get(). Like the other factories, it keeps
 * providers rather than instances.
 */
public final class ShareSessionPresenterFactory implements Factory {
    private final Provider<Logger> contextProvider;

    private final Provider<ToastMaker> preferencesProvider;

    private final Provider<ApiConfigManager> apiConfigProvider;

    private final Provider<EmptyHolder> viewUtilProvider;

    private final Provider<PreferencesStore> nodeProvider;

    private final Provider<ShareModelImpl> shareModelProvider;

    private final Provider<ShareOptionsHelper> sessionProvider;

    private final Provider<ShareActivityBinder> linkBuilderProvider;

    private final Provider<ShareUtil> shareUtilProvider;

    private final Provider<ShareApi> cloudShareProvider;

    private final Provider<ShareConfigurationImpl> repositoryProvider;

    /**
     * Stores providers only. Whatever the field names suggest, sessionProvider supplies a
     * ShareOptionsHelper and repositoryProvider a ShareConfigurationImpl.
     */
    public ShareSessionPresenterFactory(Provider<Logger> contextProvider,
            Provider<ToastMaker> preferencesProvider,
            Provider<ApiConfigManager> apiConfigProvider, Provider<EmptyHolder> viewUtilProvider,
            Provider<PreferencesStore> nodeProvider,
            Provider<ShareModelImpl> shareModelProvider,
            Provider<ShareOptionsHelper> sessionProvider,
            Provider<ShareActivityBinder> linkBuilderProvider,
            Provider<ShareUtil> shareUtilProvider,
            Provider<ShareApi> cloudShareProvider,
            Provider<ShareConfigurationImpl> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.viewUtilProvider = viewUtilProvider;
        this.nodeProvider = nodeProvider;
        this.shareModelProvider = shareModelProvider;
        this.sessionProvider = sessionProvider;
        this.linkBuilderProvider = linkBuilderProvider;
        this.shareUtilProvider = shareUtilProvider;
        this.cloudShareProvider = cloudShareProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        // Every provider is called once per get(), in ShareManager's parameter order. The result
        // is returned as Object because Factory is used without a type argument.
        return new ShareManager(contextProvider.get(),
                preferencesProvider.get(), apiConfigProvider.get(), viewUtilProvider.get(),
                nodeProvider.get(), shareModelProvider.get(), sessionProvider.get(),
                linkBuilderProvider.get(), shareUtilProvider.get(), cloudShareProvider.get(),
                repositoryProvider.get());
    }
}
