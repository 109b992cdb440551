package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.minonia.android.logging.Logger;

public class LocalDetailDescriptionFactory {
    private static final String TAG = "gui.description.local.LocalDetailDescriptionFactory";

    private final StorageDirectories storageDirectories;

    private final Logger logger;

    private final MediaUriHelper uriHelper;

    public LocalDetailDescriptionFactory(MediaUriHelper uriHelper,
            Logger logger,
            StorageDirectories storageDirectories) {
        this.uriHelper = uriHelper;
        this.logger = logger;
        this.storageDirectories = storageDirectories;
    }

    /**
     * Returns null for any scheme other than file, a search type other than audio, image or video
     * (case ignored), a missing table uri, or a path the table does not hold.
     */
    public Cursor prepareUriAsContent(Uri streamUri, Context context, String searchType,
            String[] projection, boolean isExternal) {
        logger.d(TAG, "prepareUriAsContent start, dataType: %s| useExt: %b streamUri.getScheme():%s|",searchType,isExternal,streamUri.getScheme());
        if ("file".equals(streamUri.getScheme())) {

    		Uri uri = null;
            if (searchType.equalsIgnoreCase("audio")) {
                uri = isExternal ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : storageDirectories.getContentUri(MediaStore.Audio.Media.class);
            } else if (searchType.equalsIgnoreCase("image")) {
                uri = isExternal ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : storageDirectories.getContentUri(MediaStore.Images.Media.class);
            } else if (searchType.equalsIgnoreCase("video")) {
                uri = isExternal ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : storageDirectories.getContentUri(MediaStore.Video.Media.class);

            }

            if (uri == null) {
                logger.e(TAG, "return null cursor! because search type null");
                return null;
            }

            // look up the entry with the path of this uri in the content provider
            String where[] = {
                streamUri.getPath()
            };
            // MediaStore.Video.Media.DATA is the data column name shared by media tables, so the
            // same selection serves the audio and image tables.
            Cursor c = context.getContentResolver().query(uri, projection, MediaStore.Video.Media.DATA + "=?", where, null);

            // A null cursor and an empty one both count as no match; closeCursor accepts null.
            if (c == null || c.getCount() == 0) {
                uriHelper.closeCursor(c);
                // the file was not found directly in the contentProvider -
                // maybe the contentProvider has the
                // file but the name is in slightly different upper/lowercase
                try {
                    // Queries the whole table with no selection and runs only after the exact
                    // lookup has failed.
                    c = context.getContentResolver().query(uri, projection, null, null, null);
                    if (c != null && c.getCount() > 0) {
                        c.moveToFirst();
                        while (!c.isAfterLast()) {
                            String data = c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA));

                             // A match such as "/sdcard/DCIM/a.JPG" against a stored
                             // "/sdcard/DCIM/a.jpg" replaces the selection argument with the
                             // stored spelling.
                             if (where[0].equalsIgnoreCase(data)) {
                                 logger.v(TAG, "where[0]=%s", where[0]);
                                 logger.v(TAG, "_data=%s", data);
                             logger.v(TAG, "filename case difference - autorepair done");

                             where[0] = data;
                             break;
                           }
                           c.moveToNext();
                        }
                    }
                } finally {
                    uriHelper.closeCursor(c);
                }

                // query again. if we had an entry in cursor before it will be
                // returned. if not, we are at least at the
                // same point as before, that means that contentProvider does
                // not know this file
                c = context.getContentResolver().query(uri, projection, MediaStore.Video.Media.DATA + "=?", where, null);

                // An empty result after the retry means no row holds this path in any case, so the
                // cursor is closed and null is returned.
                if (c == null || c.getCount() == 0) {
                    logger.e(TAG, "return null cursor! because file not found: %s",streamUri.getPath());
                    uriHelper.closeCursor(c);
                    c = null;
                }
            }
            return c;
        } else {
            logger.e(TAG, "return null cursor! because file not found: %s",streamUri.getPath());

            return null;
        }
    }

}
