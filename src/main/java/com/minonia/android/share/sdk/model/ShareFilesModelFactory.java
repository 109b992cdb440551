/*
 * Creates a ShareFilesModelImpl for Dagger from seven dependencies: a ShareModelImpl, the Android
 * Context, a Logger, a ShareUtil, a ShareDownloadHelper, a MimeTypeHelper and a
 * DispatcherProvider. The constructor only stores their Providers, so nothing is created until
 * get() runs. Every get() call pulls one instance from each Provider and returns a new
 * ShareFilesModelImpl.
 */
package com.minonia.android.share.sdk.model;

import android.content.Context;

import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.share.sdk.util.ShareUtil;

public final class ShareFilesModelFactory implements dagger.internal.Factory<ShareFilesModelImpl> {
    /**
     * Supplies the ShareDownloadHelper, which get() passes as the fifth constructor argument.
     */
    private final javax.inject.Provider<ShareDownloadHelper> adHocShareModelProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatchersProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ShareModelImpl> shareModelProvider;
    private final javax.inject.Provider<ShareUtil> shareUtilProvider;
    private final javax.inject.Provider<MimeTypeHelper> mimeTypeHelperProvider;

    /**
     * All seven Provider types differ, so an argument passed in the wrong position fails to
     * compile rather than wiring the wrong object; a new dependency must be added to the fields,
     * this signature and get() together.
     */
    public ShareFilesModelFactory(javax.inject.Provider<ShareModelImpl> shareModelProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<ShareUtil> shareUtilProvider, javax.inject.Provider<ShareDownloadHelper> adHocShareModelProvider, javax.inject.Provider<MimeTypeHelper> mimeTypeHelperProvider, javax.inject.Provider<DispatcherProvider> dispatchersProvider) {
        this.shareModelProvider = shareModelProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.shareUtilProvider = shareUtilProvider;
        this.adHocShareModelProvider = adHocShareModelProvider;
        this.mimeTypeHelperProvider = mimeTypeHelperProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public ShareFilesModelImpl get() {
        // Arguments follow the constructor's parameter order and types, not the fields'
        // declaration order.
        return new ShareFilesModelImpl(this.shareModelProvider.get(), this.contextProvider.get(), this.loggerProvider.get(), this.shareUtilProvider.get(), this.adHocShareModelProvider.get(), this.mimeTypeHelperProvider.get(), this.dispatchersProvider.get());
    }
}
