/*
 * Chooses the DownloadController to supply: MediaStoreFileManagerImpl when
 * MediaStoreHelper.isScopedStorage() is true, DefaultDownloader otherwise. get() delegates to the
 * static provideMediaSource, which can also be called directly with a module and the two
 * providers.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.mediastore.DefaultDownloader;
import com.bridato.syncdrive.android.model.mediastore.DownloadController;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreFileManagerImpl;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;

public final class MediaSourceFactory implements dagger.internal.Factory {
    private final DiModule module;
    private final javax.inject.Provider<DefaultDownloader> primaryProvider;
    private final javax.inject.Provider<MediaStoreFileManagerImpl> secondaryProvider;

    public MediaSourceFactory(DiModule module, javax.inject.Provider<DefaultDownloader> primaryProvider, javax.inject.Provider<MediaStoreFileManagerImpl> secondaryProvider) {
        this.module = module;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    /**
     * Unlike the factories that resolve their dependency up front, this calls only the provider
     * that matches the storage check, and only after the module check; the other provider is never
     * resolved.
     */
    public static DownloadController provideMediaSource(DiModule diModule, javax.inject.Provider<DefaultDownloader> primaryProvider, javax.inject.Provider<MediaStoreFileManagerImpl> secondaryProvider) {
        if (diModule != null) {
            // Example: if isScopedStorage() is true the result is secondaryProvider.get(), a
            // MediaStoreFileManagerImpl; if false it is primaryProvider.get(), a
            // DefaultDownloader. Both must be DownloadController types for this line to compile.
            DownloadController downloadController = MediaStoreHelper.isScopedStorage() ? secondaryProvider.get() : primaryProvider.get();
            dagger.internal.Preconditions.checkNotNull(downloadController, "Cannot return null from a non-@Nullable @Provides method");
            return downloadController;
        }
        throw null;
    }

    @Override
    public Object get() {
        return provideMediaSource(this.module, this.primaryProvider, this.secondaryProvider);
    }
}
