package com.minonia.android.share.sdk.model;

import android.content.Context;

import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.share.sdk.util.ShareUtil;

/**
 * Builds a ShareFilesModelImpl; every get() call returns a new instance.
 */
public final class ShareFilesModelFactory implements e.b.d_2<ShareFilesModelImpl> {
    private final f.a.a<ShareDownloadHelper> adHocShareModelProvider;
    private final f.a.a<DispatcherProvider> appConfig;
    private final f.a.a<Context> contextProvider;
    private final f.a.a<Logger> fileProvider;
    private final f.a.a<ShareModelImpl> sdkConfigProvider;
    private final f.a.a<ShareUtil> serviceProvider;
    private final f.a.a<MimeTypeHelper> shareUtilProvider;

    /**
     * Field names do not describe the types they hold. For example, fileProvider holds a Logger
     * and appConfig holds a DispatcherProvider, so go by the type arguments when editing.
     */
    public ShareFilesModelFactory(f.a.a<ShareModelImpl> sdkConfigProvider, f.a.a<Context> contextProvider, f.a.a<Logger> fileProvider, f.a.a<ShareUtil> serviceProvider, f.a.a<ShareDownloadHelper> adHocShareModelProvider, f.a.a<MimeTypeHelper> shareUtilProvider, f.a.a<DispatcherProvider> appConfig) {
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
