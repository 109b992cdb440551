/*
 * Queries a content provider for image rows and delivers a list of ThumbnailContent for the tokens
 * the caller asked for, once. loadThumbnails selects rows whose getMediaUrl column, lowercased, is
 * jpeg, jpg or png and whose getUsedSpace and getAccountId columns are positive. It sorts them by
 * the getShareCount column in descending order and starts a CursorLoader with this object as its
 * listener. onLoadComplete walks the cursor, keeps the rows whose getProviderUrl value was
 * requested, and passes the list to the listeners through deliverAll. Every column name comes from
 * the MediaProviderInformation schema.
 */
package com.elsadex.spa.verizonsdk.thumbnail;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.cloud.MediaProviderInformation;

import com.elsadex.spa.verizonsdk.callbacks.ThumbnailListConsumer;
import com.elsadex.spa.verizonsdk.models.ThumbnailContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;

public class ThumbnailBatchLoader extends CallbackAdapter implements Loader.OnLoadCompleteListener {
    /**
     * Dependency stuff
     */
    private Context context;
    /**
     * The tokens still wanted. It stays null until loadThumbnails gets a non-empty collection, and
     * each matched token is removed, so a later row with the same token is skipped.
     */
    private HashSet<String> requestedTokens;

    /**
     * Stuff for querying.
     */
    private LinkedList<ThumbnailListConsumer> listeners = new LinkedList<ThumbnailListConsumer>();
    /**
     * Set by the first deliverAll; every later call returns at once, so listeners hear from an
     * instance at most once.
     */
    private boolean delivered = false;
    private static final String[] supportedExtensions = {"jpeg", "jpg", "png"};
    /**
     * Static, so each new instance overwrites the sort order seen by every instance.
     */
    private static String sortOrder;

    private MediaProviderInformation schema;

    /**
     * Constructor
     */
    public ThumbnailBatchLoader(Context context, MediaProviderInformation schema) {
        this.context = context;
        this.requestedTokens = null;
        this.schema = schema;
        // For example, a share-count column named N gives the order "N desc", so the rows with the
        // highest values are read first.
        this.sortOrder = this.schema.getShareCount() + " desc";
        this.requestedTokens = null;
    }

    /**
     * Not synchronized. The delivered flag alone stops a second delivery from the same thread.
     */
    private void deliverAll(ArrayList<ThumbnailContent> thumbnails) {
        if (delivered == true) {
            return;
        }

        delivered = true;
        for (ThumbnailListConsumer listener : listeners) {
            listener.onThumbnailListReady(thumbnails);
        }
    }

    public synchronized void addListener(ThumbnailListConsumer callback) {
        listeners.add(callback);
    }

    public void loadThumbnails(Collection<String> tokens) {
        // With null or empty tokens, requestedTokens keeps its value, which is null on a fresh
        // instance. In that case no row matches and an empty list is delivered.
        if (tokens != null && tokens.size() > 0) {
            requestedTokens = new HashSet<String>(tokens);
        }

        StringBuilder whereBuilder = new StringBuilder();
        // The three placeholders bind in order to supportedExtensions, so a row with "JPG" matches
        // through lower() and the second argument.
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

        int count = c.getCount();
        ArrayList<ThumbnailContent> contentList = new ArrayList<ThumbnailContent>();
        // Zero rows still produce a callback with an empty list, so listeners are not left
        // waiting.
        if (count == 0) {
            // No images found, deliver the empty list.
            c.close();
            deliverAll(contentList);
            return;
        }

        c.moveToFirst();
        do {
            // Get the content token.
            final String contentToken = c.getString(c.getColumnIndex(this.schema.getProviderUrl()));

            // Here we filter out the undesired results.
            if (requestedTokens != null && requestedTokens.contains(contentToken)) {
                // Removing the token makes duplicate rows for it count once.
                requestedTokens.remove(contentToken);
                final String checksum = c.getString(c.getColumnIndex(this.schema.getProviderName()));
                final int width = c.getInt(c.getColumnIndex(this.schema.getUsedSpace()));
                final int height = c.getInt(c.getColumnIndex(this.schema.getAccountId()));
                final int isVirtual = c.getInt(c.getColumnIndex(this.schema.getThumbnailUrl()));

                // Rows with a non-positive width or height are logged but still added to the list.
                if (width <= 0 || height <= 0) {
                    final String extension = c.getString(c.getColumnIndex(this.schema.getMediaUrl()));
                    Log.e("photokit.photoservice", String.format("Invalid image width/height for content token: %s width: %s height: %s extension: %s",
                            contentToken, width, height, extension));
                }

                // isVirtual comes from the getThumbnailUrl column; the checksum comes from the
                // getProviderName column.
                ThumbnailContent content = new ThumbnailContent(contentToken, checksum, width, height, isVirtual);
                contentList.add(content);
            }
        } while (c.moveToNext());

        // Finally, let's make sure we close the cursor.
        c.close();
        // If nothing being requested, then we just return nothing.
        deliverAll(contentList);
    }
}
