/*
 * Fetches one thumbnail through the cloud connection and hands it to the image loader. run()
 * executes on an executor thread: it registers this task as a connection listener, requests the
 * thumbnail and blocks on a semaphore that has no permits. onThumbnail ignores tokens other than
 * its own. For its own token it unregisters, releases the waiting thread and posts display work to
 * the main thread. The holder's adapter position is compared with the bound position before
 * requesting and again before displaying, so a rebound cell is skipped.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.cloud.CloudConnection;

import com.elsadex.spa.verizonsdk.models.ThumbnailContent;
import com.elsadex.spa.verizonsdk.thumbnail.CallbackAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import java.util.concurrent.Semaphore;

class ThumbnailLoaderTask extends CallbackAdapter implements Runnable {

    private ImageSize imageSize;
    private ThumbnailContent content;
    private Semaphore loadSemaphore;
    private int position;
    private CloudConnection contentLoader;
    private ImageAware imageAware;
    private Handler mainHandler;
    private ThumbnailViewHolder holder;

    ThumbnailLoaderTask(Context context, CloudConnection contentConnection, ThumbnailContent content, ThumbnailViewHolder holder, int position,
                        ImageAware imageAware, ImageSize imageSize) {
        contentLoader = contentConnection;
        this.content = content;
        this.holder = holder;
        this.position = position;
        this.imageAware = imageAware;
        this.imageSize = imageSize;
        // Zero permits, so acquire in run waits until onThumbnail releases it for the matching
        // token.
        this.loadSemaphore = new Semaphore(0);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onThumbnail(String contentToken, String thumbnailPath) {
        // Callbacks for other tokens are ignored, and the task stays registered and blocked.
        if(contentToken != null && contentToken.equals(this.content.getContentToken())) {

            Log.d("sdk.ImageLoaderTask", String.format("onThumbnail called for element (%s)", thumbnailPath));
            // Stops further callbacks to this finished task before the waiting executor thread is
            // released.
            contentLoader.removeListener(this);
            loadSemaphore.release();

            Runnable imageLoadTask = new Runnable() {
                @Override
                public void run() {
                    // ensure the thumbnail has not been recycled
                    if(holder.getAdapterPosition() != position) {
                        return;
                    }

                    if(content.getActive()) {
                        holder.imageView.setTag(position);
                    }
                    String imageURI = String.format("file://%s", thumbnailPath);
                    // Remote paths go to the loader unchanged; anything else is treated as a local
                    // file path.
                    if(thumbnailPath.startsWith("http")) {
                        imageURI = thumbnailPath;
                    }
                    ThumbnailImageLoadListener listener = new ThumbnailImageLoadListener(holder, position, content, imageSize);
                    ThumbnailProgressListener progressListener = new ThumbnailProgressListener();
                    ImageLoader.getInstance().displayImage(imageURI, imageAware, null, imageSize, listener, progressListener);

                }
            };

            // Posted to the main looper because the display work touches the holder's views.
            mainHandler.post(imageLoadTask);
        }
    }

    @Override
    public void run() {
        // ensure the thumbnail has not been recycled
        if(holder.getAdapterPosition() != position) {
            return;
        }

        Log.d("sdk.ImageLoaderTask", String.format("Attempting to retrieve a thumbnail for element (%s)", this.content.toString()));
        contentLoader.addListener(this);
        contentLoader.requestThumbnail(this.content.getContentToken(), this.content.getChecksum(), true);

        try {
            // Blocks this executor thread until the matching thumbnail arrives or the thread is
            // interrupted; on interrupt the listener is removed so no later callback reaches the
            // abandoned task.
            this.loadSemaphore.acquire();
        } catch (InterruptedException e) {
            contentLoader.removeListener(this);
            e.printStackTrace();
        }
    }
}
