/*
 * ContentObserver for one media type. On each change it asks LatestMediaLoader for the latest id
 * and, when a new insert is detected, loads that item and reports it to the callback cast to
 * LocalMediaScanner. The constructor primes the loader with one id query, so later changes have a
 * baseline to compare against. Notifications run on the handler given to ContentObserver.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.refinepaths.MediaNewFolderHandler;
import com.minonia.android.logging.Logger;

public class MediaTableObserver extends ContentObserver {

    /**
     * Empty interface; onChange casts the object to LocalMediaScanner, so the callback must be
     * one.
     */
    interface MediaChangeCallback {

    }

    private final LatestMediaLoader.MediaType mediaType;
    protected LatestMediaLoader mediaLoader;
    private final MediaChangeCallback callback;
    private final Logger logger;


    public MediaTableObserver(Context context,
                              Handler handler,
                              LatestMediaLoader.MediaType mediaType,
                              LocalDescriptionSource descriptionSource,
                              ExcludePathsHelper excludePaths,
                              MediaUriHelper mediaUriHelper,
                              Logger logger,
                              MediaChangeCallback callback,
                              boolean checkPathsForBackupFolder,
                              MediaStoreHelper mediaStoreHelper,
                              MediaNewFolderHandler mediaNewFolderHandler) {
        super(handler);
        this.mediaType = mediaType;
        this.callback = callback;
        this.logger = logger;
        mediaLoader = new LatestMediaLoader(
                context,
                handler,
                descriptionSource,
                excludePaths,
                mediaUriHelper,
                this.logger,
                this.callback,
                mediaStoreHelper,
                mediaNewFolderHandler
        );
        // Priming query whose result is discarded. Its second argument is the negation of
        // checkPathsForBackupFolder.
        mediaLoader.queryLatestId(this.mediaType, checkPathsForBackupFolder == false);
    }

    @Override
    public void onChange(boolean selfChange) {
        // The single-argument form is routed to the two-argument form with a null uri. The uri is
        // only logged.
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        logger.debug("MediaTableObserver", "onChange(%b, %s)", selfChange, uri);
        try {
            long id = mediaLoader.queryLatestId(this.mediaType, false);
            logger.debug("MediaTableObserver", "onChange(), id: %d", id);
            // The loader uses -1 for a delete or update and -2 for nothing to act on. Any other id
            // is treated as an insert.
            if (-1L == id) {
                logger.debug("MediaTableObserver", "onChange(), %s, delete / update happens", this.mediaType);
                return;
            } else if (-2L == id) {
                logger.debug("MediaTableObserver", "onChange(), %s, do nothing", this.mediaType);
                return;
            }
            DescriptionItem item = mediaLoader.queryLatestItem(this.mediaType);
            logger.debug("MediaTableObserver", "onChange(), item: %s", item);
            if (null != callback && null != item) {
                // A zero-size item is reported as a pre-insert, and any other item as an insert.
                // The saved max id is cast to int, so values above the int range are truncated.
                if (0L != item.getFileSize()) {
                    ((LocalMediaScanner) callback).onMediaInserted(this.mediaType, item, (int) mediaLoader.getSavedMaxId(this.mediaType));
                } else {
                    ((LocalMediaScanner) callback).onMediaPreInsert(this.mediaType, item);
                }
            }
            if (null != item) {
                logger.debug("MediaTableObserver", "%s, insert happens, id: %d, item.fileSize: %d", this.mediaType, id, item.getFileSize());
            }
        } catch(Throwable t) {
            // Every Throwable, Errors included, is logged at debug and swallowed, so the observer
            // stays registered after a failed query.
            logger.debug("MediaTableObserver", "Throwable: %s", t);
        }
    }

}
