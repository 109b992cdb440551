/*
 * Tracks the newest rows in the device media tables for pictures, videos and audio, and decides
 * whether a change seen there is a new item, a delete or update, or an item whose file is not yet
 * written. queryLatestId compares the newest id and the row count with per-type values held in
 * static caches, then schedules one of two handler tasks. queryLatestItem records each newest id
 * it sees in pendingIds. The delayed picture task walks recent rows, reports items not yet handled
 * to the media scanner, and then clears pendingIds. The other task reports pending items for the
 * one media type it was last given.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper.ContentType;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto.QueryDensity;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.refinepaths.MediaNewFolderHandler;
import com.minonia.android.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class LatestMediaLoader {

    /**
     * Static, so the saved ids and counts are shared by every loader instance; saveIds and
     * getSavedIds update and read these caches under the class lock.
     */
    private static MediaIdCache videoCache = new MediaIdCache();

    private static MediaIdCache pictureCache = new MediaIdCache();

    private static MediaIdCache audioCache = new MediaIdCache();

    /**
     * Taken once when the class loads, and passed to getPendingState so that rows can be judged
     * against the start of the app's live session.
     */
    private static final long sessionStartTime = System.currentTimeMillis();

    private final LocalDescriptionSource queryHelper;

    private Context context;

    private Handler handler;

    /**
     * Ids appended by queryLatestItem; newMediaRunnable does nothing while this is empty and
     * clears it after each pass.
     */
    private List<Long> pendingIds = new ArrayList<>();

    /**
     * Starts at 0 and after each picture pass holds the first id that was pending in that pass;
     * collectPendingItems passes it to getPendingState to decide where to stop.
     */
    private long lastSessionOldestId;

    /**
     * A single reusable task whose media type is overwritten before each post, so only the most
     * recently requested type is scanned.
     */
    private PendingItemsRunnable initRunnable = new PendingItemsRunnable();

    private final ExcludePathsHelper excludePathsHelper;

    private final MediaUriHelper cursorCloser;

    private final Logger logger;

    /**
     * Cast to LocalMediaScanner wherever it is used, so any other implementation fails with a
     * ClassCastException when items are reported.
     */
    private MediaTableObserver.MediaChangeCallback mediaScanner;

    private MediaStoreHelper fileSizeResolver;

    private MediaNewFolderHandler mediaNewFolderHandler;

    /**
     * mediaScanner must be a LocalMediaScanner and queryHelper a LocalDescriptionFactoryImpl,
     * because both are cast to those types when scanning.
     */
    public LatestMediaLoader(Context context, Handler handler, LocalDescriptionSource queryHelper,
                             ExcludePathsHelper excludePathsHelper, MediaUriHelper cursorCloser,
                             Logger logger, MediaTableObserver.MediaChangeCallback mediaScanner,
                             MediaStoreHelper fileSizeResolver, MediaNewFolderHandler mediaNewFolderHandler) {
        this.context = context;
        this.handler = handler;
        this.queryHelper = queryHelper;
        this.excludePathsHelper = excludePathsHelper;
        this.cursorCloser = cursorCloser;
        this.logger = logger;
        this.mediaScanner = mediaScanner;
        this.fileSizeResolver = fileSizeResolver;
        this.mediaNewFolderHandler = mediaNewFolderHandler;
    }

    /**
     * Delayed picture pass, posted by queryLatestId at most once per second of quiet time because
     * each new post first removes the previous one.
     */
    private Runnable newMediaRunnable = new Runnable() {

        @Override
        public void run() {
            // Nothing has been recorded since the last pass; returning here also keeps the finally
            // block's pendingIds.get(0) from running on an empty list.
            if (pendingIds.isEmpty()) {
                logger.d(LatestMediaLoader.class.getSimpleName(), "no need for checking");
                return;
            }

            // A full query sorted by _id descending, so the walk in collectPendingItems meets the
            // newest pictures first.
            ListQueryDto queryDto = new ListQueryDto();
            queryDto.setTypeOfItem("PICTURE");
            QueryDensity queryDensity = QueryDensity.FULL_QUERY;
            queryDto.setQueryDensity(queryDensity);
            SortInfoDto sortInfoDto = new SortInfoDto();
            sortInfoDto.setField("_id");
            sortInfoDto.setSortType("desc");
            queryDto.setSorting(sortInfoDto);

            LatestItemsContainer container = null;
            Cursor cursor = null;
            try {
                // A ModelException leaves container null; nothing is reported, but the finally
                // block still clears pendingIds.
                container = queryHelper.queryLatestItems(context, queryDto);
            } catch (ModelException ignore) {
            }
            try {
                if (null != container && container.getTotalCount() > 0) {
                    cursor = container.getLatestCursor();
                    if (null != cursor) {
                        logger.d(LatestMediaLoader.class.getSimpleName(),
                                 "run, cursorCount: %d, lastSessionOldestId: %d",
                                 cursor.getCount(), lastSessionOldestId);

                        List<DescriptionItem> items = collectPendingItems(queryDto, cursor);

                        logger.d(LatestMediaLoader.class.getSimpleName(),
                                 "not detected items count: %d", items.size());

                        if (!items.isEmpty()) {
                            if (null != mediaScanner) {
                                for (DescriptionItem item : items) {
                                    // A positive size means the file is complete, so the item is
                                    // reported as inserted together with the saved picture row
                                    // count narrowed to int; otherwise it is only announced ahead
                                    // of insertion.
                                    if (0 < item.getFileSize()) {
                                        ((LocalMediaScanner) mediaScanner).onMediaInserted(MediaType.PICTURE, item,
                                                                     (int) pictureCache.savedCount);
                                    } else {
                                        ((LocalMediaScanner) mediaScanner).onMediaPreInsert(MediaType.PICTURE, item);
                                    }
                                }
                            }
                        }
                    }

                }

            } finally {
                // The first pending id becomes the boundary for the next pass, and clearing the
                // list lets the next queryLatestItem calls start a fresh batch.
                lastSessionOldestId = pendingIds.get(0);
                pendingIds.clear();
                if (null != container) {
                    // Closes every cursor the container opened; the single cursor is passed on its
                    // own only when no container was returned.
                    cursorCloser.closeCursors(container.getCursors());
                } else {
                    cursorCloser.closeCursor(cursor);
                }
            }

        }

    };

    /**
     * Returns the newest id for the type when it is new and its file has data, -3 when it is new
     * but its size is 0, -2 when it is not new and the row count is unchanged or was never saved,
     * and -1 when it is not new but the count changed or nothing could be read. For example, with
     * saved id 50 and saved count 10, a newest id of 50 and a count of 9 returns -1, and a count
     * of 10 returns -2.
     */
    public long queryLatestId(MediaType mediaType, boolean isNewFolderHandlerExecuted) {
        ListQueryDto queryDto = new ListQueryDto();
        if (MediaType.PICTURE == mediaType) {
            queryDto.setTypeOfItem("PICTURE");

        } else if (MediaType.VIDEO == mediaType) {
            queryDto.setTypeOfItem("MOVIE");
        } else if (MediaType.AUDIO == mediaType) {
            queryDto.setTypeOfItem("SONG");
        }
        // ID_QUERY with _id as the sort field and no sort type given; the first row is taken as
        // the newest item.
        QueryDensity queryDensity = QueryDensity.ID_QUERY;
        queryDto.setQueryDensity(queryDensity);

        SortInfoDto sortInfoDto = new SortInfoDto();
        sortInfoDto.setField("_id");

        LatestItemsContainer container = null;
        Cursor cursor = null;
        try {
            container = queryHelper.queryLatestItems(context, queryDto);
        } catch (ModelException ignore) { }

        try {
            if (null != container) {
                int cursorCount = container.getTotalCount();
                if (cursorCount > 0) {
                    cursor = container.getLatestCursor();
                    if (cursor != null) {
                        Uri uri = container.getLatestUri();
                        // Moves from before the first row onto the first row, which
                        // createDescriptionItem then reads.
                        cursor.moveToNext();
                        DescriptionItem item =
                                queryHelper.createDescriptionItem(cursor, queryDto, context, false);
                        if (null != item) {
                            long id = item.getId();
                            mediaNewFolderHandler.handleNewFolderInsert(mediaType, item.getLocalFilePath());
                            if (isNewFolderHandlerExecuted) {
                                handler.removeCallbacks(initRunnable);
                                initRunnable.setMediaType(mediaType);
                                // Debounced: any earlier post is removed, so one scan runs 200 ms
                                // after the last call that passed true.
                                handler.postDelayed(initRunnable, 200L);
                            }

                            // Read before saveIds below overwrites them; index 0 is the id saved
                            // for this uri or -1, and index 1 is the row count saved for the type
                            // or -1.
                            long[] savedIds = getSavedIds(mediaType, uri);
                            // The picture pass is only scheduled when the new-folder path was not
                            // taken, so one call schedules at most one of the two tasks.
                            if (MediaType.PICTURE == mediaType && !isNewFolderHandlerExecuted) {
                                handler.removeCallbacks(newMediaRunnable);
                                handler.postDelayed(newMediaRunnable, 1000L);
                            }

                            logger.d(LatestMediaLoader.class.getSimpleName(),
                                     "%s, cursorCount: %d, latestId: %d, savedMaxId: %d, savedCount: %d",
                                     mediaType, cursorCount, id, savedIds[0], savedIds[1]);

                            // An id no larger than the saved one means no new row was added, so
                            // the change must have been a delete or an update.
                            if (id <= savedIds[0]) {
                                // -1 when the saved item count changed, -2 otherwise
                                long retValue;
                                // An unchanged count, or no count saved yet, gives -2; a count
                                // that moved, as after a delete, gives -1.
                                if (cursorCount == savedIds[1] || -1L == savedIds[1]) {
                                    retValue = -2L;
                                } else {
                                    retValue = -1L;
                                }
                                logger.d(LatestMediaLoader.class.getSimpleName(),
                                         "%s, delete / update happens, retValue: %d", mediaType,
                                         retValue);
                                saveIds(mediaType, id, cursorCount, uri);
                                return retValue;
                            } else {
                                // Returns without saving, so the same id counts as new again on
                                // the next call, once the file may have data.
                                if (0 == item.getFileSize()) {
                                    return -3L;
                                }
                                saveIds(mediaType, id, cursorCount, uri);
                                return id;
                            }
                        }
                    }
                }
            }

            // Reached when the query failed, returned no rows, or the first row produced no item.
            return -1;
        } finally {
            if (null != container) {
                cursorCloser.closeCursors(container.getCursors());
            } else {
                cursorCloser.closeCursor(cursor);
            }
        }
    }

    /**
     * Despite the name, returns the saved row count for the type: -1 until the first saveIds for
     * that type, and -1 for OTHER and GALLERY.
     */
    public long getSavedMaxId(MediaType mediaType) {
        if (MediaType.PICTURE == mediaType) {
            return pictureCache.savedCount;
        } else if (MediaType.VIDEO == mediaType) {
            return videoCache.savedCount;
        } else if (MediaType.AUDIO == mediaType) {
            return audioCache.savedCount;
        }
        return -1;
    }

    /**
     * Returns the newest item for the type with its size filled in when the size is positive, or
     * null when there is no row, the path is excluded, or the file size comes back as -1.
     */
    public DescriptionItem<?> queryLatestItem(MediaType mediaType) {
        ListQueryDto queryDto = new ListQueryDto();
        ContentType contentType = applyMediaTypeToQuery(mediaType, queryDto);

        QueryDensity queryDensity = QueryDensity.FULL_QUERY;
        queryDto.setQueryDensity(queryDensity);

        SortInfoDto sortInfoDto = new SortInfoDto();
        sortInfoDto.setField("_id");
        sortInfoDto.setSortType("desc");
        queryDto.setSorting(sortInfoDto);

        LatestItemsContainer container = null;
        Cursor cursor = null;
        DescriptionItem item = null;

        try {
            container = queryHelper.queryLatestItems(context, queryDto);
        } catch (ModelException ignore) {
        }
        try {
            if (null != container && container.getTotalCount() > 0) {
                cursor = container.getLatestCursor();
                if (cursor != null) {
                    cursor.moveToNext();
                    item = queryHelper.createDescriptionItem(cursor, queryDto, context, false);
                    if (null != item) {
                        long id = item.getId();
                        // Recorded before the exclusion and size checks, so excluded or missing
                        // files still count as pending for the next picture pass.
                        pendingIds.add(id);

                        if (!excludePathsHelper.isExcluded(item, contentType)) {
                            logger.d(LatestMediaLoader.class.getSimpleName(),
                                     "item.localPath: %s", item.getLocalFilePath());
                            long fileSize = fileSizeResolver.getItemSize(item);
                            if (0 < fileSize) {
                                item.getContentType().setSize(fileSize);
                            }
                            // Only -1 rejects the item; a size of 0 or any other negative value
                            // still returns it, without setting a size.
                            if (-1L == fileSize) {
                                logger.d(LatestMediaLoader.class.getSimpleName(),
                                         "file: %s doesn't exist, ignore!",
                                         item.getLocalFilePath());
                                return null;
                            }
                        } else {
                            logger.d(LatestMediaLoader.class.getSimpleName(),
                                     "item {%s} is in exclude list", item.getLocalFilePath());
                            return null;
                        }
                    }
                }
            }
        } finally {
            if (null != container) {
                cursorCloser.closeCursors(container.getCursors());
            } else {
                cursorCloser.closeCursor(cursor);
            }
        }
        return item;
    }

    /**
     * Sets the query's item type and returns the matching exclusion category; OTHER and GALLERY
     * leave the item type unset and map to DOCUMENTS.
     */
    private ContentType applyMediaTypeToQuery(MediaType mediaType, ListQueryDto queryDto) {
        ContentType returnedContentType;
        if (MediaType.PICTURE == mediaType) {
            queryDto.setTypeOfItem("PICTURE");
            returnedContentType = ContentType.PICTURES;
        } else if (MediaType.VIDEO == mediaType) {
            queryDto.setTypeOfItem("MOVIE");
            returnedContentType = ContentType.VIDEOS;
        } else if (MediaType.AUDIO == mediaType) {
            queryDto.setTypeOfItem("SONG");
            returnedContentType = ContentType.MUSIC;
        } else {
            returnedContentType = ContentType.DOCUMENTS;
        }
        return returnedContentType;
    }

    /**
     * Stores one row count per media type but one id per uri, updating the entry whose uri matches
     * or appending a new one; the list is created on first use, and OTHER and GALLERY are ignored.
     */
    private static synchronized void saveIds(MediaType mediaType, long id, long cursorCount,
                                             Uri uri) {
        if (MediaType.AUDIO == mediaType) {
            audioCache.savedCount = cursorCount;
            if (null != audioCache.entries) {
                boolean exist = false;
                for (SavedMediaId savedMediaId : audioCache.entries) {
                    // Uri.equals compares the uri values, so a separate entry is kept for each
                    // distinct content uri of the same type.
                    if (savedMediaId.uri.equals(uri)) {
                        exist = true;
                        savedMediaId.mediaId = id;
                        break;
                    }
                }
                if (!exist) {
                    audioCache.entries.add(new SavedMediaId(id, uri));
                }
            } else {
                audioCache.entries = new ArrayList<SavedMediaId>();
                audioCache.entries.add(new SavedMediaId(id, uri));
            }
        } else if (MediaType.PICTURE == mediaType) {
            pictureCache.savedCount = cursorCount;
            if (null != pictureCache.entries) {
                boolean exist = false;
                for (SavedMediaId savedMediaId : pictureCache.entries) {
                    if (savedMediaId.uri.equals(uri)) {
                        exist = true;
                        savedMediaId.mediaId = id;
                        break;
                    }
                }
                if (!exist) {
                    pictureCache.entries.add(new SavedMediaId(id, uri));
                }
            } else {
                pictureCache.entries = new ArrayList<SavedMediaId>();
                pictureCache.entries.add(new SavedMediaId(id, uri));
            }
        } else if (MediaType.VIDEO == mediaType) {
            videoCache.savedCount = cursorCount;
            if (null != videoCache.entries) {
                boolean exist = false;
                for (SavedMediaId savedMediaId : videoCache.entries) {
                    if (savedMediaId.uri.equals(uri)) {
                        exist = true;
                        savedMediaId.mediaId = id;
                        break;
                    }
                }
                if (!exist) {
                    videoCache.entries.add(new SavedMediaId(id, uri));
                }
            } else {
                videoCache.entries = new ArrayList<SavedMediaId>();
                videoCache.entries.add(new SavedMediaId(id, uri));
            }
        }
    }

    /**
     * Synchronized with saveIds on the class lock, so a reader never sees an entry list while it
     * is being changed.
     */
    private static synchronized long[] getSavedIds(MediaType mediaType, Uri uri) {
        if (MediaType.AUDIO == mediaType) {
            return getAudioSavedIds(uri);
        } else if (MediaType.PICTURE == mediaType) {
            return getPictureSavedIds(uri);
        } else if (MediaType.VIDEO == mediaType) {
            return getVideoSavedIds(uri);
        } else {
            //0: latest media id saved, 1: total cursor count saved
            return new long[] {
                    -1, -1
            };
        }
    }

    /**
     * Returns the saved id for the uri, or -1 when there is no list or no matching entry, always
     * paired with the audio row count.
     */
    private static long[] getAudioSavedIds(Uri uri) {
        if (null != audioCache.entries) {
            for (SavedMediaId savedMediaId : audioCache.entries) {
                if (savedMediaId.uri.equals(uri)) {
                    return new long[] {
                            savedMediaId.mediaId, audioCache.savedCount
                    };
                }
            }
        } else {
            return new long[] {
                    -1, audioCache.savedCount
            };
        }
        return new long[] {
                -1, audioCache.savedCount
        };
    }

    /**
     * Same lookup as the audio version, but against the picture cache.
     */
    private static long[] getPictureSavedIds(Uri uri) {
        if (null != pictureCache.entries) {
            for (SavedMediaId savedMediaId : pictureCache.entries) {
                if (savedMediaId.uri.equals(uri)) {
                    return new long[] {
                            savedMediaId.mediaId, pictureCache.savedCount
                    };
                }
            }
        } else {
            return new long[] {
                    -1, pictureCache.savedCount
            };
        }
        return new long[] {
                -1, pictureCache.savedCount
        };
    }

    /**
     * Same lookup as the audio version, but against the video cache.
     */
    private static long[] getVideoSavedIds(Uri uri) {
        if (null != videoCache.entries) {
            for (SavedMediaId savedMediaId : videoCache.entries) {
                if (savedMediaId.uri.equals(uri)) {
                    return new long[] {
                            savedMediaId.mediaId, videoCache.savedCount
                    };
                }
            }
        } else {
            return new long[] {
                    -1, videoCache.savedCount
            };
        }
        return new long[] {
                -1, videoCache.savedCount
        };
    }

    /**
     * Reports pending items for one media type. mediaType must be set before the task is posted;
     * queryLatestId does this right before each post.
     */
    private class PendingItemsRunnable implements Runnable {

        private MediaType mediaType;

        public void setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
        }

        @Override
        public void run() {
            ListQueryDto queryDto = new ListQueryDto();
            ContentType returnedContentType = applyMediaTypeToQuery(mediaType, queryDto);
            QueryDensity queryDensity = QueryDensity.FULL_QUERY;
            queryDto.setQueryDensity(queryDensity);

            SortInfoDto sortInfoDto = new SortInfoDto();
            sortInfoDto.setField("_id");
            sortInfoDto.setSortType("desc");
            queryDto.setSorting(sortInfoDto);

            Cursor cursor = null;
            try {
                // Uses a plain cursor rather than a container, so only this single cursor is
                // closed in the finally block.
                cursor = queryHelper.queryCursor(context, queryDto);
            } catch (ModelException ignore) {

            }
            try {
                if (null != cursor && cursor.getCount() > 0) {
                    logger.d(LatestMediaLoader.class.getSimpleName(),
                             "mInitRunnable.run, cursorCount: %d", cursor.getCount());
                    List<DescriptionItem> items =
                            collectItems(queryDto, returnedContentType, cursor);

                    logger.d(LatestMediaLoader.class.getSimpleName(),
                             "mInitRunnable, pending items count: %d, mediaType: %s", items.size(),
                             mediaType);
                    if (!items.isEmpty()) {
                        if (null != mediaScanner) {
                            ((LocalMediaScanner) mediaScanner).notifyDescriptionItems(mediaType, items);
                        }
                    }
                }
            } finally {
                cursorCloser.closeCursor(cursor);
            }
        }

        /**
         * Reads at most 30 rows from the top of the descending cursor and keeps rows that
         * isPendingItem accepts, that are not excluded, and whose size is 0 or more.
         */
        private List<DescriptionItem> collectItems(ListQueryDto queryDto,
                                                   ContentType returnedContentType, Cursor cursor) {
            List<DescriptionItem> result = new ArrayList<>();
            final long cursorSizeLimit = 30;
            long cursorCounter = 0;
            cursor.moveToNext();
            // The post-increment checks the counter before raising it, so values 0 to 29 pass and
            // the 31st row is never read.
            while (!cursor.isAfterLast() && (cursorSizeLimit > cursorCounter++)) {
                if (((LocalDescriptionFactoryImpl) queryHelper).isPendingItem(cursor, mediaType)) {
                    DescriptionItem item =
                            queryHelper.createDescriptionItem(cursor, queryDto, context, false);
                    if (null != item) {
                        if (!excludePathsHelper.isExcluded(item, returnedContentType)) {
                            long size = fileSizeResolver.getItemSize(item);
                            // A size of 0 still keeps the item, only without a size set; a
                            // negative size means the file was not found, so the item is skipped.
                            if (0 <= size) {
                                if (0 < size) {
                                    item.getContentType().setSize(size);
                                }
                                result.add(item);
                            } else {
                                logger.d(LatestMediaLoader.class.getSimpleName(),
                                         "mInitRunnable, file: %s doesn't exist, ignore",
                                         item.getLocalFilePath());
                            }
                        } else {
                            logger.d(LatestMediaLoader.class.getSimpleName(),
                                     "mInitRunnable, item {%s} is in exclude list",
                                     item.getLocalFilePath());
                        }
                    }
                }
                cursor.moveToNext();
            }
            return result;
        }
    }

    /**
     * Walks up to 30 picture rows, newest first, and returns the ones getPendingState cannot
     * place, meaning not yet seen or recorded, that pass the exclusion and size checks. It assumes
     * the cursor is sorted by _id descending, so the first row that is older than the last pass or
     * the session ends the walk.
     */
    List<DescriptionItem> collectPendingItems(ListQueryDto queryDto, Cursor cursor) {
        ArrayList<DescriptionItem> items = new ArrayList<DescriptionItem>();

        final long collectCursorSizeLimit = 30;
        long counter = 0;
        cursor.moveToNext();
        while (!cursor.isAfterLast() && (collectCursorSizeLimit > counter++)) {

            ItemPendingState itemPendingState =
                    ((LocalDescriptionFactoryImpl) queryHelper).getPendingState(cursor, pendingIds,
                                                lastSessionOldestId, sessionStartTime);
            // Set by the two "older than" states; the rows after it are older still, so the walk
            // can stop there.
            boolean break_ = false;
            if (ItemPendingState.UNKNOWN == itemPendingState) {

                DescriptionItem item =
                        queryHelper.createDescriptionItem(cursor, queryDto, context, false);
                if (null != item) {
                    logger.d(LatestMediaLoader.class.getSimpleName(), "currentId: %d, path: %s",
                             item.getId(), item.getLocalFilePath());
                    // This method always checks against the PICTURES exclusions, whatever type the
                    // cursor holds.
                    if (!excludePathsHelper.isExcluded(item, ContentType.PICTURES)) {
                        long size = fileSizeResolver.getItemSize(item);
                        if (0 <= size) {
                            if (0 < size) {
                                item.getContentType().setSize(size);
                            }
                            items.add(item);
                        } else {
                            logger.d(LatestMediaLoader.class.getSimpleName(),
                                     "file: %s doesn't exist, ignore", item.getLocalFilePath());
                        }
                    } else {
                        logger.d(LatestMediaLoader.class.getSimpleName(),
                                 "item {%s} is in exclude list", item.getLocalFilePath());
                    }
                }

            } else if (ItemPendingState.OLDER_THAN_LAST_SESSION_OLDEST == itemPendingState) {
                logger.d(LatestMediaLoader.class.getSimpleName(),
                         "meet last session's olest id, break now");
                break_ = true;
            } else if (ItemPendingState.OLDER_THAN_APP_LIVE_SESSION == itemPendingState) {
                logger.d(LatestMediaLoader.class.getSimpleName(),
                         "item get added older than app's live session, break now");
                break_ = true;
            } else if (ItemPendingState.ALREAY_IN_PENDING_DB == itemPendingState) {
                logger.d(LatestMediaLoader.class.getSimpleName(),
                         "item is already in pending hash");
            } else if (ItemPendingState.CONTAINED_IN_LAST_ID_ARRAY == itemPendingState) {
                logger.d(LatestMediaLoader.class.getSimpleName(), "item already get read!");
            }
            if (break_) {
                return items;
            }
            cursor.moveToNext();
        }
        return items;
    }

    /**
     * Only PICTURE, VIDEO and AUDIO have caches and query types; OTHER and GALLERY fall through to
     * defaults in every method here.
     */
    public enum MediaType {
        VIDEO, PICTURE, AUDIO, OTHER, GALLERY;
    }

    public static enum ItemPendingState {
        CONTAINED_IN_LAST_ID_ARRAY, OLDER_THAN_LAST_SESSION_OLDEST, OLDER_THAN_APP_LIVE_SESSION, ALREAY_IN_PENDING_DB, UNKNOWN
    }

    /**
     * One per media type; entries stays null and savedCount stays -1 until the first saveIds for
     * that type.
     */
    private static class MediaIdCache {
        public ArrayList<SavedMediaId> entries;

        public long savedCount = -1L;
    }

    /**
     * Pairs a content uri with the last id saved for it; saveIds updates mediaId in place when the
     * uri is already present.
     */
    private static class SavedMediaId {
        public long mediaId = -1L;

        public Uri uri;

        public SavedMediaId(long id, Uri uri) {
            super();
            this.mediaId = id;
            this.uri = uri;
        }
    }

}
