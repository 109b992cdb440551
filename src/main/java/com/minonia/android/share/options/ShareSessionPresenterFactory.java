/*
 * Builds a ShareManager from eleven injected providers, resolving all of them on every get call
 * and returning a new manager each time. Its inputs include the ShareOptionsHelper, a share model,
 * an activity binder, the api2 ShareApi and the concrete ShareConfigurationImpl, along with
 * logging, toasts, API configuration, preferences and an empty-state holder.
 */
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
 * The class name differs from the type it yields: get returns a ShareManager typed as Object
 * through the raw Factory interface, so callers must cast.
 */
public final class ShareSessionPresenterFactory implements Factory {
    private final Provider<Logger> loggerProvider;

    private final Provider<ToastMaker> toastMakerProvider;

    private final Provider<ApiConfigManager> apiConfigProvider;

    private final Provider<EmptyHolder> emptyHolderProvider;

    private final Provider<PreferencesStore> preferencesStoreProvider;

    private final Provider<ShareModelImpl> shareModelProvider;

    /**
     * The manager receives one resolved helper; whether managers share it depends on how this
     * provider is scoped.
     */
    private final Provider<ShareOptionsHelper> shareOptionsHelperProvider;

    private final Provider<ShareActivityBinder> shareActivityBinderProvider;

    private final Provider<ShareUtil> shareUtilProvider;

    private final Provider<ShareApi> shareApiProvider;

    /**
     * Asks for the concrete ShareConfigurationImpl rather than the ShareConfiguration interface,
     * so a different binding of that interface is not picked up here.
     */
    private final Provider<ShareConfigurationImpl> shareConfigurationImplProvider;

    public ShareSessionPresenterFactory(Provider<Logger> loggerProvider,
            Provider<ToastMaker> toastMakerProvider,
            Provider<ApiConfigManager> apiConfigProvider, Provider<EmptyHolder> emptyHolderProvider,
            Provider<PreferencesStore> preferencesStoreProvider,
            Provider<ShareModelImpl> shareModelProvider,
            Provider<ShareOptionsHelper> shareOptionsHelperProvider,
            Provider<ShareActivityBinder> shareActivityBinderProvider,
            Provider<ShareUtil> shareUtilProvider,
            Provider<ShareApi> shareApiProvider,
            Provider<ShareConfigurationImpl> shareConfigurationImplProvider) {
        this.loggerProvider = loggerProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.emptyHolderProvider = emptyHolderProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.shareModelProvider = shareModelProvider;
        this.shareOptionsHelperProvider = shareOptionsHelperProvider;
        this.shareActivityBinderProvider = shareActivityBinderProvider;
        this.shareUtilProvider = shareUtilProvider;
        this.shareApiProvider = shareApiProvider;
        this.shareConfigurationImplProvider = shareConfigurationImplProvider;
    }

    @Override
    public Object get() {
        // The get calls run left to right in the order of ShareManager's constructor parameters,
        // so any reordering must be made on both sides.
        return new ShareManager(loggerProvider.get(),
                toastMakerProvider.get(), apiConfigProvider.get(), emptyHolderProvider.get(),
                preferencesStoreProvider.get(), shareModelProvider.get(), shareOptionsHelperProvider.get(),
                shareActivityBinderProvider.get(), shareUtilProvider.get(), shareApiProvider.get(),
                shareConfigurationImplProvider.get());
    }
}
