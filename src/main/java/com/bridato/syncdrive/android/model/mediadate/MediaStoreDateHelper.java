/*
 * Looks up a media file's MediaStore row and returns the earliest positive value among DATE_TAKEN,
 * DATE_ADDED and DATE_MODIFIED, in epoch milliseconds. Under scoped storage it queries the given
 * content URI directly. Otherwise it queries the external video table for the row whose DATA
 * column equals the file path. Errors on the query or on a single column are printed and skipped.
 * When no positive date remains, it throws IllegalArgumentException instead of returning 0, and
 * FileDateResolver catches that and treats the source as missing.
 */
package com.bridato.syncdrive.android.model.mediadate;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.minonia.android.logging.Logger;

/**
 * Retrieve creation date from MediaStore
 */
public class MediaStoreDateHelper {

    private final ContentResolver contentResolver;
    private final Logger logger;
    private static final String TAG = "MediaStoreDateHelper";

    /**
     * Package-private, so instances come from MediaStoreDateHelperFactory in the same package.
     */
    MediaStoreDateHelper(ContentResolver contentResolver , Logger logger) {
        this.contentResolver = contentResolver;
        this.logger = logger;
    }

    /**
     * Method to get the earliest MediaStore date from the given file path
     * Checks DATE_TAKEN, DATE_ADDED, DATE_MODIFIED in same order.
     */
    public long findEarliestMediaStoreDate(String filePath, Uri contentUri) {
        long earliestDate = 0;
        Cursor cursor = null;
        try {
            // In this branch the path is ignored and contentUri alone must identify the row. In
            // the other branch the path is matched and contentUri is ignored.
            if (MediaStoreHelper.Companion.isScopedStorage()) {
                cursor = contentResolver.query(contentUri, new String[]{MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.DATE_ADDED
                        , MediaStore.MediaColumns.DATE_MODIFIED}, null, null, null);
            } else {
                // The path is passed as a bound argument to "?", so characters in it need no
                // quoting.
                String selection = String.format("%s=?", MediaStore.MediaColumns.DATA);
                cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        , new String[]{MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.DATE_ADDED
                                , MediaStore.MediaColumns.DATE_MODIFIED}, selection, new String[]{filePath}, null);
            }
            // Only the first matching row is read, and a null or empty cursor leaves earliestDate
            // at 0.
            if (cursor != null && cursor.moveToFirst()) {
                int colCount =  cursor.getColumnCount();
                for (int colCounter=0; colCounter < colCount; colCounter++) {
                    long date = 0;
                    try {
                        // DATE_TAKEN is in milliseconds, the other columns in seconds
                        int multiplier = (colCounter == 0)? 1 : 1000;
                        date = cursor.getLong(colCounter) * multiplier;
                        if (0 < date) {
                            // 0 marks "no date yet", so the first positive value seeds the minimum
                            // instead of being compared with 0.
                            if (0 == earliestDate) {
                                earliestDate = date;
                            } else {
                                earliestDate = Math.min(earliestDate, date);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (0 >= earliestDate) {
            logger.debug(TAG, "Date not found");
            throw new IllegalArgumentException("No valid date found");
        }
        logger.debug(TAG, "Date found");
        return earliestDate;
    }

}
