/*
 * Dagger factory that builds a new ImageEditorMediaUriProvider on every get() from a logger, the
 * app Resources, a LocalFileDao and a MediaStoreHelper. The constructor only stores the four
 * providers, and get() resolves each of them once, in that order.
 */
package com.minonia.android.imageeditor;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncPresenterFactory implements Factory {
    private final Provider<Logger> logger;
    private final Provider<Resources> resources;
    private final Provider<LocalFileDao> localFileDao;
    private final Provider<MediaStoreHelper> mediaStoreHelper;

    public SyncPresenterFactory(Provider<Logger> loggerProvider, Provider<Resources> resourcesProvider, Provider<LocalFileDao> localFileDaoProvider,
            Provider<MediaStoreHelper> mediaStoreHelperProvider) {
        logger = loggerProvider;
        resources = resourcesProvider;
        localFileDao = localFileDaoProvider;
        mediaStoreHelper = mediaStoreHelperProvider;
    }

    @Override
    public final Object get() {
        Logger log = logger.get();
        Resources res = resources.get();
        LocalFileDao localFileDao = this.localFileDao.get();
        MediaStoreHelper mediaStoreHelper = this.mediaStoreHelper.get();
        // Nothing is cached, so each get() yields a separate object even when the resolved
        // dependencies are shared.
        return new ImageEditorMediaUriProvider(log, res, localFileDao, mediaStoreHelper);
    }
}
