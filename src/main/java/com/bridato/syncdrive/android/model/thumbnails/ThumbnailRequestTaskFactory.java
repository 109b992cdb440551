package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.gui.description.local.LocalThumbnailsFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.BaseThumbnailRequest;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.util.Set;

import javax.inject.Provider;

/**
 * A factory for creating ThumbnailRequestTask objects.
 */
public final class ThumbnailRequestTaskFactory {

    /** The thread utils. */
    private final Provider<ThreadUtils> threadUtilsProvider;

    /** The local description provider. */
    private final Provider<LocalThumbnailsFactory> localDescriptionProvider;

    /** The logger provider. */
    private final Provider<Logger> loggerProvider;

    /**
     * Instantiates a new thumbnail request task factory.
     *
     * @param threadUtilsProvider the thread utils provider
     * @param localDescriptionProvider the local description provider
     * @param loggerProvider the logger provider
     */
    public ThumbnailRequestTaskFactory(final Provider<ThreadUtils> threadUtilsProvider,
            final Provider<LocalThumbnailsFactory> localDescriptionProvider, final Provider<Logger> loggerProvider) {
        // Providers are kept rather than resolved, so each created task gets its dependencies at
        // the moment it is created.
        this.threadUtilsProvider = threadUtilsProvider;
        this.localDescriptionProvider = localDescriptionProvider;
        this.loggerProvider = loggerProvider;

    }

    /**
     * Creates a new ThumbnailRequestTask object.
     *
     * @param cacheStore the cache store
     * @param mActiveRequests the active requests
     * @param requestReference the request reference
     * @param cacheDirectory the cache directory
     * @return the thumbnail request task
     */
    public ThumbnailRequestTask createRequestTask(final LocalFileDao cacheStore, final Set<BaseThumbnailRequest> mActiveRequests,
            final BaseThumbnailRequest requestReference, final String cacheDirectory) {
        // Only tasks that share one mActiveRequests set are serialised against each other, so
        // callers must pass the same set for requests that may be equal.
        return new ThumbnailRequestTask(threadUtilsProvider.get(), localDescriptionProvider.get(), loggerProvider.get(), cacheStore,
                mActiveRequests,
                requestReference, cacheDirectory);
    }
}
