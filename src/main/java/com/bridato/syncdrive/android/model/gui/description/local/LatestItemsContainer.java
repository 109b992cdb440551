/*
 * Keeps paired arrays of media cursors and content uris and picks the cursor whose first row has
 * the newest DATE_ADDED. getLatestCursor stores the chosen position in latestIndex, and
 * getLatestUri reads uris at that same position, so the uri reflects the most recent
 * getLatestCursor call.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.MediaColumns;

import com.minonia.android.logging.Logger;

/**
 * Utility to hold cursors and uris for all built in types of media items meant
 * to decode the latest created item from various types.
 */
public class LatestItemsContainer {

    private static final String TAG = "LatestItemsContainer";

    private final Logger logger;
    private final Cursor[] cursors;
    private final Uri[] uris;
    private int latestIndex;

    public LatestItemsContainer(Logger logger, Cursor[] cursors, Uri[] uris) {
        this.logger = logger;
        this.cursors = cursors;
        this.uris = uris;
    }

    /**
     * Null cursors add nothing to the total.
     */
    public int getTotalCount() {
        int totalCount = 0;
        for (Cursor cursor : cursors) {
            if (cursor != null) {
                totalCount += cursor.getCount();
            }
        }
        return totalCount;
    }

    /**
     * This iterates over all cursors, storing the date_added column field
     * data to find which cursor holds the latest created item.
     */
    public Cursor getLatestCursor() {
        latestIndex = -1;
        if (cursors.length == 0) {
            return null;
        }
        // A single cursor is returned without reading dates, even when it is null or empty.
        if (1 == cursors.length) {
            latestIndex = 0;
            return cursors[0];
        }
        long latestTime = 0;
        // A slot stays 0 for a null, empty or dateless cursor, and 0 never wins the strict
        // comparison below.
        long[] dateAdded = new long[cursors.length];
        int i = 0;
        for (Cursor cursor : cursors) {
            if (cursor != null && cursor.moveToNext()) {
                int date = cursor.getColumnIndex(MediaColumns.DATE_ADDED);
                if (-1 < date) {

                    dateAdded[i] = cursor.getLong(date);
                } else {
                    logger.d(TAG, "can't find DATE_ADDED column");
                }
                // Moves back after the peek, so a cursor that started before its first row is left
                // there again.
                cursor.moveToPrevious();
            }
            i++;
        }

        int count = 0;
        int indexOfLatest = -1;
        for (long item : dateAdded) {
            // Strict comparison keeps the earlier cursor on a tie: dates {0, 1500, 1500, 900}
            // select index 1.
            if (item > latestTime) {
                latestTime = item;
                indexOfLatest = count;
            }
            count++;
        }
        latestIndex = indexOfLatest;
        if (latestIndex >= 0) {
            logger.d(TAG, "latestIndex: %d", latestIndex);
            return cursors[latestIndex];
        } else {
            logger.w(TAG, "can't find latest cursor, dateAdded: %s",
                    java.util.Arrays.toString(dateAdded));
        }
        // Reached when every slot is 0; latestIndex is then -1.
        return null;
    }

    public Cursor[] getCursors() {
        return cursors;
    }

    public Uri getLatestUri() {
        if (-1 < latestIndex) {
            return uris[latestIndex];
        } else {
            logger.w(TAG, "mLatestIndex: %d is not valid", latestIndex);
        }
        return null;
    }
}
