/*
 * Passes the ImageDownloaderFactory from its provider straight through as the bound value.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.thumbnails.ImageDownloaderFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThumbnailServiceFactory implements Factory {
    private final DiModule module;
    private final Provider<ImageDownloaderFactory> imageDownloaderFactoryProvider;

    public ThumbnailServiceFactory(DiModule diModule, Provider<ImageDownloaderFactory> provider) {
        this.module = diModule;
        this.imageDownloaderFactoryProvider = provider;
    }

    @Override
    public Object get() {
        // The downloader factory is resolved first and returned as is, so its scope is the
        // provider's; a null module between the two steps throws a NullPointerException.
        ImageDownloaderFactory imageDownloaderFactory = this.imageDownloaderFactoryProvider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.requireNonNullWith(imageDownloaderFactory, "Cannot return null from a non-@Nullable @Provides method");
        return imageDownloaderFactory;
    }
}
