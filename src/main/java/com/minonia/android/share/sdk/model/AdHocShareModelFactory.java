/*
 * Builds a new ShareDownloadHelper for Dagger on each get() call from an AdHocDownloader, an
 * ItemBundleHelper and a Logger, each taken from its own Provider at that moment.
 */
package com.minonia.android.share.sdk.model;

import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.minonia.android.logging.Logger;

public final class AdHocShareModelFactory implements dagger.internal.Factory<ShareDownloadHelper> {
    private final javax.inject.Provider<AdHocDownloader> adHocDownloaderProvider;
    private final javax.inject.Provider<ItemBundleHelper> itemBundleHelperProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public AdHocShareModelFactory(javax.inject.Provider<AdHocDownloader> adHocDownloaderProvider, javax.inject.Provider<ItemBundleHelper> itemBundleHelperProvider, javax.inject.Provider<Logger> loggerProvider) {
        this.adHocDownloaderProvider = adHocDownloaderProvider;
        this.itemBundleHelperProvider = itemBundleHelperProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public ShareDownloadHelper get() {
        // Nothing is cached, so every call asks all three providers again, and any sharing of
        // these objects rests on how the providers are scoped; the order must match
        // ShareDownloadHelper's constructor.
        return new ShareDownloadHelper(this.adHocDownloaderProvider.get(), this.itemBundleHelperProvider.get(), this.loggerProvider.get());
    }
}
