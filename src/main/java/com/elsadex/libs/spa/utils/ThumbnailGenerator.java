package com.elsadex.libs.spa.utils;

import android.content.Context;
import android.util.Log;

import com.elsadex.libs.spa.FFImage;
import com.elsadex.libs.spa.listeners.ThumbnailListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ThumbnailGenerator {
    // Whether thumbnails are requested from an external source
    private boolean remoteSource;

    /**
     * Pausable thread pool running the thumbnail tasks
     */
    private PausableThreadPoolExecutor executor;

    /**
     * callback for When a thumbnail task is succeed
     */
    private ThumbnailListener callback;

    /**
     * The threadPool maxThreadWorker is passed in here
     *
     * @param remoteSource whether or not the thumbnails
     *                     should be requested from an external source
     * @param callback     Thumbnail listener
     */
    public ThumbnailGenerator(int maxThreadWorker, boolean remoteSource, ThumbnailListener callback) {
        executor = new PausableThreadPoolExecutor(maxThreadWorker, maxThreadWorker, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        this.remoteSource = remoteSource;
        this.callback = callback;
    }

    /**
     * Cancel all the thumbnail threads
     */
    public void cancelAll() {
        Log.d("fujifilm.ThumbnailGen", "Cancelling all thumbnail tasks");
        executor.shutdownNow();
    }

    /**
     * To enqueue/add a thumbnail task to be executed
     *
     * @param image the FFImage object associated with the thumbnail
     */
    public void enqueue(Context activityContext, FFImage image, boolean preservedCart) {
        Log.d("fujifilm.ThumbnailGen", String.format("Enqueueing image \"%s\" for thumbnail generation", image.getUniqueIdentifier()));

        Runnable thumbnailRunnable = null;

        if (this.remoteSource) {
            ThumbnailRequestMetadata metadata = new ThumbnailRequestMetadata(preservedCart);
            thumbnailRunnable = new RemoteThumbnailTask(activityContext, image, callback, metadata);
        } else {
            thumbnailRunnable = new ThumbnailLoader(activityContext, image, callback, preservedCart);
        }

        // Dispatch thumbnail task to executor
        executor.execute(thumbnailRunnable);
    }

    /**
     * Suspend thumbnail generation
     */
    public void suspend() {
        Log.d("fujifilm.ThumbnailGen", "Suspending thumbnail generation");
        executor.pause();
    }

    /**
     * Resume thumbnail generation
     */
    public void resume() {
        Log.d("fujifilm.ThumbnailGen", "Resuming thumbnail generation");
        executor.resume();
    }
}
