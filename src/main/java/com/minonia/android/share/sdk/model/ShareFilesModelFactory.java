package com.minonia.android.share.sdk.model;

import android.content.Context;

import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.share.sdk.util.ShareUtil;

/**
 * Builds a ShareFilesModelImpl; every get() call returns a new instance.
 */
public final class ShareFilesModelFactory implements dagger.internal.Factory<ShareFilesModelImpl> {
    private final javax.inject.Provider<ShareDownloadHelper> adHocShareModelProvider;
    private final javax.inject.Provider<DispatcherProvider> appConfig;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> fileProvider;
    private final javax.inject.Provider<ShareModelImpl> sdkConfigProvider;
    private final javax.inject.Provider<ShareUtil> serviceProvider;
    private final javax.inject.Provider<MimeTypeHelper> shareUtilProvider;

    /**
     * Field names do not describe the types they hold. For example, fileProvider holds a Logger
     * and appConfig holds a DispatcherProvider, so go by the type arguments when editing.
     */
    public ShareFilesModelFactory(javax.inject.Provider<ShareModelImpl> sdkConfigProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> fileProvider, javax.inject.Provider<ShareUtil> serviceProvider, javax.inject.Provider<ShareDownloadHelper> adHocShareModelProvider, javax.inject.Provider<MimeTypeHelper> shareUtilProvider, javax.inject.Provider<DispatcherProvider> appConfig) {
        this.sdkConfigProvider = sdkConfigProvider;
        this.contextProvider = contextProvider;
        this.fileProvider = fileProvider;
        this.serviceProvider = serviceProvider;
        this.adHocShareModelProvider = adHocShareModelProvider;
        this.shareUtilProvider = shareUtilProvider;
        this.appConfig = appConfig;
    }

    @Override
    public ShareFilesModelImpl get() {
        // Arguments follow the constructor's parameter order and types, not the field names or
        // their declaration order.
        return new ShareFilesModelImpl(this.sdkConfigProvider.get(), this.contextProvider.get(), this.fileProvider.get(), this.serviceProvider.get(), this.adHocShareModelProvider.get(), this.shareUtilProvider.get(), this.appConfig.get());
    }
}
