/*
 * Asks another component for an image's thumbnail through a local broadcast and blocks the worker
 * thread until the answer has been handled. run registers resultReceiver, sends an
 * ACTION_GET_IMAGE intent that carries an ImageRequest of type 1, and then waits on a semaphore
 * that starts at zero. The receiver ignores replies for other images. For its own image it either
 * encodes a returned Bitmap and calls onThumbnailCreated, or stores a returned URL and runs a
 * ThumbnailLoader. Both paths unregister the receiver and release the semaphore, which lets run
 * finish and frees the pool thread for the next task.
 */
package com.elsadex.libs.spa.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elsadex.libs.spa.FFImage;
import com.elsadex.libs.spa.FujifilmSPASDKActivity;
import com.elsadex.libs.spa.listeners.ThumbnailListener;
import com.elsadex.libs.spa.models.ImageRequest;

import java.util.concurrent.Semaphore;

/**
 * Temporary runnable object designed for making async thumbnail request to the client.
 * Released when the request is completed
 */
class RemoteThumbnailTask implements Runnable {
    // Lock to release after thumbnail creation completes:
    private Semaphore completion;
    private Context context;
    private FFImage image;
    private ThumbnailListener callback;
    private ThumbnailRequestMetadata metadata;

    RemoteThumbnailTask(Context context, FFImage image, ThumbnailListener callback, ThumbnailRequestMetadata metadata) {
        this.context = context;
        this.image = image;
        this.callback = callback;
        this.metadata = metadata;

        // Zero permits, so acquire in run blocks until the receiver releases one.
        this.completion = new Semaphore(0);
    }

    @Override
    public void run() {
        Log.d("fujifilm.RemoteThumb", String.format("Requesting thumbnail from external source for image \"%s\"", image.getUniqueIdentifier()));

        // Register for thumbnail response:
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_GET_IMAGE_RESPONSE");
        // Registered before the request is sent, so the receiver is in place whenever the reply
        // arrives.
        LocalBroadcastManager.getInstance(context).registerReceiver(resultReceiver, filter);

        // Intent: make request (request type 1: thumbnail)
        ImageRequest request = new ImageRequest<>(image, 1, metadata);
        Intent intent = new Intent("ACTION_GET_IMAGE");
        intent.putExtra("EXTRA_IMAGE_REQUEST", request);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // Wait to execute next request:
        try {
            // The pool thread stays occupied while waiting, so a ThumbnailGenerator with
            // maxThreadWorker threads has at most that many remote requests outstanding.
            completion.acquire();
        } catch (InterruptedException e) {
            // On interrupt, such as from shutdownNow in ThumbnailGenerator.cancelAll, the receiver
            // is removed so that a late reply does not reach this task.
            Log.w("fujifilm.RemoteThumb", String.format("Dropping listener for thumbnail \"%s\" due to InterruptedException", image.getUniqueIdentifier()), e);

            // Drop listener if interrupted mid-operation:
            LocalBroadcastManager.getInstance(context).unregisterReceiver(resultReceiver);
        }
    }

    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receivingContext, Intent intent) {
            // Check validity:
            if (intent == null ||
                    intent.getAction() == null ||
                    !intent.getAction().equals("ACTION_GET_IMAGE_RESPONSE")) {
                return;
            }

            // Re-extract the request that was sent:
            ImageRequest request = (ImageRequest) intent.getSerializableExtra("EXTRA_IMAGE_REQUEST");

            // Request type 1: thumbnail
            if (request != null &&
                    request.getRequestType() == 1) {
                // Handle thumbnail:
                FFImage eventImage = request.getImage();
                // Every pending task registers its own receiver for the same action, so each one
                // sees all replies and must match on the unique identifier.
                if (!eventImage.getUniqueIdentifier().equals(image.getUniqueIdentifier())) {
                    // Result belongs to another image:
                    return;
                }

                if (intent.hasExtra("EXTRA_GENERATED_IMAGE")) {
                    // Convert Bitmap to base64:
                    Bitmap generatedBitmap = (Bitmap) intent.getParcelableExtra("EXTRA_GENERATED_IMAGE");
                    // If the Bitmap extra is null, the callback gets only this bare data-URI
                    // prefix and no encoded data.
                    String content = "data:image/jpeg;base64,";
                    if (generatedBitmap != null) {
                        // Quality 60 is passed to SdkUtils.encodeBase64WithQuality.
                        content = SdkUtils.encodeBase64WithQuality(generatedBitmap, 60);
                    }

                    // Act on callback:
                    ThumbnailRequestMetadata metadata = (ThumbnailRequestMetadata)request.getMetadata();
                    ((FujifilmSPASDKActivity) callback).onThumbnailCreated(image, content, metadata.isPreservedCart());
                    // Unregistered before the release, so this receiver is already gone when the
                    // pool thread moves on.
                    LocalBroadcastManager.getInstance(receivingContext).unregisterReceiver(resultReceiver);

                    // Done! Release lock:
                    completion.release();
                } else {
                    // Thumbnail URL given: load it
                    String contentUrl = intent.getStringExtra("EXTRA_GENERATED_IMAGE_STRING");
                    // A missing URL becomes an empty string, so the loader gets a non-null value.
                    if (contentUrl == null) contentUrl = "";

                    eventImage.setThumbnailUrl(contentUrl);
                    // The loader is given eventImage from the reply and this task's own metadata,
                    // not the metadata echoed in the reply.
                    final ThumbnailLoader loader = new ThumbnailLoader(context, eventImage, callback, metadata.isPreservedCart());
                    LocalBroadcastManager.getInstance(receivingContext).unregisterReceiver(resultReceiver);
                    // onReceive runs on the main thread, so the loader runs on AsyncTask's
                    // executor instead, and the semaphore is released only after the loader
                    // finishes.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            loader.run();

                            completion.release();
                        }
                    });
                }
            }
        }
    };
}
