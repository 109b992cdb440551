/*
 * A two-stage thumbnail lookup. A CursorLoader query first selects image rows for the requested
 * tokens. Each match is then sent to the CloudConnection as a thumbnail request, and onThumbnail
 * fills in the URL as each answer arrives. The constructor registers this object as a cloud
 * listener. When every expected token has a URL, or when the query yields nothing, the collected
 * list is delivered once to all listeners and the object unregisters. contentByToken keeps the
 * results in cursor order, loadedTokens stops repeated callbacks from counting twice, and
 * loadedCount is compared with expectedCount to decide when loading is complete.
 */
package com.elsadex.spa.verizonsdk.thumbnail;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.cloud.CloudConnection;
import app.cloud.MediaProviderInformation;

import com.elsadex.spa.verizonsdk.callbacks.ThumbnailListCallback;
import com.elsadex.spa.verizonsdk.models.ThumbnailContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ThumbnailFetcher extends CallbackAdapter implements Loader.OnLoadCompleteListener {
    /**
     * Dependency stuff
     */
    private Context context;
    private CloudConnection service;
    /**
     * Null until a non-empty token collection is given; matched tokens are removed so duplicate
     * rows are added once.
     */
    private HashSet<String> requestedTokens;
    private int loadedCount;
    /**
     * Stays 0 until onLoadComplete has read the whole cursor and knows how many thumbnails to wait
     * for.
     */
    private int expectedCount;
    private boolean includeChecksum;

    /**
     * Stuff for querying.
     */
    private LinkedList<ThumbnailListCallback> listeners = new LinkedList<ThumbnailListCallback>();
    private HashSet<String> loadedTokens = new HashSet<String>();
    /**
     * A LinkedHashMap, so the delivered list keeps the cursor's order, which is share count
     * descending.
     */
    private LinkedHashMap<String, ThumbnailContent> contentByToken = new LinkedHashMap<String, ThumbnailContent>();
    /**
     * The first deliverAll sets this flag, and later calls return without notifying anyone.
     */
    private boolean delivered = false;
    private static final String[] supportedExtensions = {"jpeg", "jpg", "png"};
    /**
     * Static, so every new instance replaces the order used by all instances.
     */
    private static String sortOrder;

    private MediaProviderInformation schema;

    /**
     * Constructor
     */
    public ThumbnailFetcher(Context context, CloudConnection service, MediaProviderInformation schema) {
        this.context = context;
        this.service = service;
        this.requestedTokens = null;
        this.schema = schema;
        this.sortOrder = this.schema.getShareCount() + " desc";
        requestedTokens = null;
        includeChecksum = false;
        expectedCount = 0;

        // Registered before any load starts. A thumbnail callback that arrives before the query
        // finishes is ignored, because contentByToken does not yet hold the token.
        this.service.addListener(this);
    }

    private void deliverAll() {
        if (delivered == true) {
            return;
        }

        delivered = true;
        ArrayList<ThumbnailContent> thumbnails = new ArrayList<ThumbnailContent>(contentByToken.values());
        for (ThumbnailListCallback listener : listeners) {
            listener.onThumbnailsLoaded(thumbnails);
        }
    }

    @Override
    public synchronized void onThumbnail(String contentToken, String thumbnailUrl) {
        // Skips tokens that were already answered and tokens the query did not produce, so
        // duplicate or unrelated callbacks leave the count unchanged.
        if (loadedTokens.contains(contentToken) || !contentByToken.containsKey(contentToken)) {
            return;
        }

        loadedTokens.add(contentToken);
        contentByToken.get(contentToken).setThumbnailUrl(thumbnailUrl);

        if (loadedTokens.contains(contentToken)) {
            loadedCount++;
        }

        // For example, three matched rows give expectedCount 3, and the third distinct answer
        // triggers delivery and removes this listener.
        if (loadedCount == expectedCount) {
            deliverAll();
            service.removeListener(this);
        }
    }

    public synchronized void addListener(ThumbnailListCallback callback) {
        listeners.add(callback);
    }

    public void loadThumbnails(Collection<String> tokens, boolean includeChecksum) {
        // With null or empty tokens, nothing is requested and an empty list is delivered once the
        // cursor has been read.
        if (tokens != null && tokens.size() > 0) {
            requestedTokens = new HashSet<String>(tokens);
        }

        // Kept in the field because onLoadComplete passes it as the third argument of every
        // requestThumbnail call.
        this.includeChecksum = includeChecksum;

        StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append("( (");
        whereBuilder.append("lower(").append(this.schema.getMediaUrl()).append(") =?  OR ");
        whereBuilder.append("lower(").append(this.schema.getMediaUrl()).append(") =?  OR ");
        whereBuilder.append("lower(").append(this.schema.getMediaUrl()).append(") =? ) AND ");
        whereBuilder.append(this.schema.getUsedSpace()).append(" > 0 AND ");
        whereBuilder.append(this.schema.getAccountId()).append(" > 0)");

        String whereClause = whereBuilder.toString();
        CursorLoader loader = new CursorLoader(context, Uri.parse(this.schema.getMediaId()), null,
                whereClause, this.supportedExtensions, this.sortOrder);

        loader.registerListener(17, this);
        loader.startLoading();
    }

    @Override
    public void onLoadComplete(Loader loader, Object object) {
        Cursor c = (Cursor)object;

        // No rows means no thumbnails to wait for, so the constructor's registration is dropped
        // and an empty list goes out at once.
        if (c.getCount() == 0) {
            c.close();
            // Remove ourselves from the service listeners.
            service.removeListener(this);

            // No images found, deliver the empty result.
            deliverAll();
            return;
        }

        c.moveToFirst();
        do {
            // Get the content token.
            final String contentToken = c.getString(c.getColumnIndex(this.schema.getProviderUrl()));

            // Here we filter out the undesired results.
            if (requestedTokens != null && requestedTokens.contains(contentToken)) {
                // Removing the token stops a second row for it from replacing the first entry.
                requestedTokens.remove(contentToken);
                final String checksum = c.getString(c.getColumnIndex(this.schema.getProviderName()));
                final int width = c.getInt(c.getColumnIndex(this.schema.getUsedSpace()));
                final int height = c.getInt(c.getColumnIndex(this.schema.getAccountId()));
                final int isVirtual = c.getInt(c.getColumnIndex(this.schema.getThumbnailUrl()));

                // Invalid sizes are only logged; the row is still kept and a thumbnail is still
                // requested for it.
                if (width <= 0 || height <= 0) {
                    final String extension = c.getString(c.getColumnIndex(this.schema.getMediaUrl()));
                    Log.e("photokit.photoservice", String.format("Invalid image width/height for content token: %s width: %s height: %s extension: %s",
                            contentToken, width, height, extension));
                }

                ThumbnailContent content = new ThumbnailContent(contentToken, checksum, width, height, isVirtual);
                contentByToken.put(contentToken, content);
            }
        } while (c.moveToNext());

        // Finally, let's make sure we close the cursor.
        c.close();
        // If nothing being requested, then we just return nothing.
        if (contentByToken.isEmpty()) {
            // Every row was filtered out, so this path ends the same way as the empty-cursor case.
            service.removeListener(this);
            deliverAll();
            return;
        }

        // Set only after the cursor has been fully read, just before any request is sent.
        expectedCount = contentByToken.size();


        // Ask for all of the thumbnails.
        for (String token : contentByToken.keySet()) {
            ThumbnailContent content = contentByToken.get(token);
            // The requests go out in map order, and each carries the checksum read from the
            // getProviderName column.
            service.requestThumbnail(content.getContentToken(), content.getChecksum(), includeChecksum);
        }
    }
}
