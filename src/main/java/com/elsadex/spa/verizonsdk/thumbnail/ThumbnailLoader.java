/*
 * Resolves one ImageRequest to a thumbnail URL and broadcasts the result locally. startLoad
 * queries the content provider for the row whose getProviderUrl column equals the image's unique
 * identifier. onLoadComplete reads that row's getProviderName value and hands it to a
 * ThumbnailTask, which registers this loader with the CloudConnection and requests the thumbnail.
 * onThumbnail broadcasts the URL for the matching token, while a missing row broadcasts null
 * instead; either way the loader then unregisters.
 */
package com.elsadex.spa.verizonsdk.thumbnail;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.cloud.CloudConnection;
import app.cloud.MediaProviderInformation;

import com.elsadex.libs.spa.models.ImageRequest;

public class ThumbnailLoader extends CallbackAdapter implements Loader.OnLoadCompleteListener {

    /**
     * Package-private so that ThumbnailTask can register this loader and send the request through
     * this connection.
     */
    CloudConnection cloudConnection;
    /**
     * Package-private; ThumbnailTask reads the image identifier and the request type from it.
     */
    ImageRequest request;
    private MediaProviderInformation schema;
    private Context context;

    public ThumbnailLoader(CloudConnection cloudConnection, MediaProviderInformation schema, Context context, ImageRequest request) {
        this.cloudConnection = cloudConnection;
        this.schema = schema;
        this.context = context;
        this.request = request;
    }

    private void deliverResult(String uri) {
        // Broadcasts the result locally.
        Intent resultIntent = new Intent("ACTION_GET_IMAGE_RESPONSE");

        // Adds extra parameters.
        resultIntent.putExtra("EXTRA_IMAGE_REQUEST", request);
        // The receiver matches the answer to its request through EXTRA_IMAGE_REQUEST; on failure
        // this string is null.
        resultIntent.putExtra("EXTRA_GENERATED_IMAGE_STRING", uri);
        LocalBroadcastManager.getInstance(context).sendBroadcast(resultIntent);

        // Runs after every result, including the null result sent when no row is found.
        cloudConnection.removeListener(this);
    }

    // Image ready callback.
    @Override
    public synchronized void onThumbnail(String contentToken, String thumbnailUrl) {
        // If the token is wrong, do nothing.
        if (!request.getImage().getUniqueIdentifier().equals(contentToken)) {
            // Callbacks for other images are ignored, so several loaders can share one connection.
            return;
        }

        deliverResult(thumbnailUrl);
    }

    public void startLoad() {

        StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append("( ");
        // A single placeholder bound to the image identifier, with no sort order, so only the
        // first matching row is used.
        whereBuilder.append(schema.getProviderUrl()).append(" =? )");

        String whereClause = whereBuilder.toString();
        String[] selectionArgs = new String[1];

        selectionArgs[0] = request.getImage().getUniqueIdentifier();
        CursorLoader loader = new CursorLoader(context, Uri.parse(schema.getMediaId()),
                null, whereClause, selectionArgs,
               null);
        loader.registerListener(17, this);
        loader.startLoading();
    }

    // Called by the loader when the cursor has been loaded.
    @Override
    public void onLoadComplete(Loader loader, Object object) {
        Cursor c = (Cursor)object;

        // moveToFirst also covers a cursor that reports rows but cannot be positioned.
        if (c.getCount() == 0 || !c.moveToFirst()) {
            Log.e("photokit.ThumbnailLoader", String.format("Failed to create thumbnail for content token \"%s\" as we couldn't load the checksum.",
                    request.getImage().getUniqueIdentifier()));

            // Close the cursor and deliver a null response.
            c.close();
            deliverResult(null);
            return;
        }

        // Get the checksum and request the thumbnail.
        final String contentToken = c.getString(c.getColumnIndex(schema.getProviderName()));
        // The getProviderName value is passed on as the checksum. The task gets only this string,
        // so closing the cursor right after queuing it does not affect the request.
        int isVirtual = c.getInt(c.getColumnIndex(schema.getThumbnailUrl()));

        // Fire off the thumbnail request.
        AsyncTask.execute(new ThumbnailTask(this, contentToken));

        // Finally, let's make sure we close the cursor.
        c.close();
    }
}
