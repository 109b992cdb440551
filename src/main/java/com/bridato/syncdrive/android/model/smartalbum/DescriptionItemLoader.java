/*
 * Builds description items for the UI from rows of the local "file" table, read through
 * VaultDatabaseHelper. Each matched row becomes a FileNode via VaultCache and then an item via
 * RemoteDescriptionFactory. Rows are found by smart album id, by a colon-separated media id, or by
 * content token, and the list methods call the single-id lookup once per id. One list method
 * passes the ids that fail to resolve to StoryRepository.deleteStories when uploads are allowed.
 * The class also copies FlashbackDto stories into StoryDescriptionItem objects. It holds count,
 * title, story items and month through accessors that the loading methods never read.
 */
package com.bridato.syncdrive.android.model.smartalbum;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.logging.Logger;
import com.minonia.android.stories.api.dto.FlashbackDto;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import app.net.encoding.UrlEncoder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DescriptionItemLoader {

    public static int NOT_SET = -1;

    private static final String TAG = "a";

    public DescriptionItemLoader(Logger logger, VaultDatabaseHelper databaseHelper, VaultCache nodeMapper,
                                 UrlEncoder urlCodec, RemoteDescriptionFactory descriptionItemFactory,
                                 StoryRepository mediaDeleter, StoryCapabilities storyCapabilities,
                                 LocalFileDao localFileDao) {
        this.logger = logger;
        this.databaseHelper = databaseHelper;
        this.nodeMapper = nodeMapper;
        this.urlCodec = urlCodec;
        this.descriptionItemFactory = descriptionItemFactory;
        this.mediaDeleter = mediaDeleter;
        this.storyCapabilities = storyCapabilities;
        this.localFileDao = localFileDao;
    }

    /**
     * Returns the album's rows in ascending timelineDate order, and both smart album loaders keep
     * that order. The caller must close the cursor.
     */
    private Cursor queryBySmartAlbum(String smartAlbumId) {
        final SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        return readableDatabase
                .query("file", VaultCache.columnNames, "said not null AND said=? ",
                        new String[]{smartAlbumId}, null, null, "timelineDate ASC");
    }

    /**
     * Accepts null and already-closed cursors, so it can run unconditionally in finally blocks.
     */
    void closeCursor(final Cursor cursor) {
        if ((cursor != null) && (!cursor.isClosed())) {
            cursor.close();
        }
    }

    /**
     * A null id returns null, while an album with no rows returns an empty list. Each row is built
     * with showTitleIfPossible set to true.
     */
    public List<AbstractDescriptionItem> loadSmartAlbumItems(String smartAlbumId) {

        if (smartAlbumId == null) {
            logger.debug(TAG, "Smart Album Identifier is null");
            return null;
        }
        Cursor cursor = null;
        List<AbstractDescriptionItem> items = new ArrayList<>();
        try {
            cursor = queryBySmartAlbum(smartAlbumId);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                while (cursor.moveToNext()) {
                    FileNode node = nodeMapper.cursorToFileNode(cursor);
                    items.add(descriptionItemFactory.createDescriptionItem(node, true, localFileDao));
                }
            }
        } finally {
            closeCursor(cursor);
        }
        return items;
    }

    public DescriptionItem constructDescriptionItem(final String mediaId) {
        logger.debug(TAG, "constructDescriptionItem, mediaId: %s", mediaId);
        return constructDescriptionItemWithTitle(mediaId, false);
    }

    /**
     * Example: "repo1:%2FDCIM:a%20b.jpg" becomes the selection arguments "repo1", "/DCIM" and "a
     * b.jpg", and only the first matching row is used. A null id returns null.
     */
    public DescriptionItem constructDescriptionItemWithTitle(final String mediaId,
                                                             final boolean showTitleIfPossible) {
        logger.debug(TAG, "constructDescriptionItem, mediaId: %s, showTitleIfPossible: %b", mediaId,
                showTitleIfPossible);
        DescriptionItem result = null;
        if (mediaId == null) {
            logger.debug(TAG, "Media Id cannot be null");
        } else {
            final SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
            String[] selectionArgs = new String[3];
            try {
                // mediaId is "repository:parentPath:name", each part URL-encoded
                final String[] split = mediaId.split(":");
                // Parts beyond the third are ignored. Fewer than three parts match no row, so the
                // result stays null.
                if (split.length < 3) {
                    return result;
                }
                for (int i = 0; (i < split.length) && (i < 3); ++i) {
                    // A '%' not followed by two hex digits is escaped to "%25" so that URLDecoder
                    // does not reject it; "50%off" decodes back to "50%off". URLDecoder also turns
                    // '+' into a space.
                    selectionArgs[i] = URLDecoder.decode(split[i].replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                return result;
            }
            // try-with-resources closes the cursor on every path out of this block.
            try (Cursor cursor = readableDatabase
                    .query("file", VaultCache.columnNames, "repository=? and parentPath=? and name=?",
                            selectionArgs, null, null, null)) {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    FileNode node = nodeMapper.cursorToFileNode(cursor);
                    result = descriptionItemFactory.createDescriptionItem(node, showTitleIfPossible,
                            localFileDao);
                }
            }
        }
        return result;
    }

    /**
     * Ids that resolve to nothing, including null ids, are dropped from the result, so result
     * positions need not match the input positions. A null list throws NullPointerException at
     * size().
     */
    public List<DescriptionItem> constructDescriptionItemsFromMediaItems(final List<String> mediaIdList) {
        logger.debug(TAG, "constructDescriptionItemsFromMediaItems, mediaIdList.size(): %d", mediaIdList.size());
        final ArrayList<DescriptionItem> result = new ArrayList<>();
        final ArrayList<String> toDeleteList = new ArrayList<>();
        for (final String mediaId : mediaIdList) {
            final DescriptionItem descriptionItem = constructDescriptionItem(mediaId);
            if (descriptionItem != null) {
                result.add(descriptionItem);
            } else {
                toDeleteList.add(mediaId);
            }
        }
        // Deletion runs only when uploads are allowed and at least one id failed. The returned
        // list is the same either way.
        if (storyCapabilities.isUploadAllowed() && (!toDeleteList.isEmpty())) {
            logger.debug(TAG, "constructDescriptionItemsFromMediaItems(), toDeleteList.size(): %d", toDeleteList.size());
            mediaDeleter.deleteStories(toDeleteList);
        }
        return result;
    }

    /**
     * Uses only the first matching row and closes the cursor before returning on both paths.
     */
    public DescriptionItem getDescriptionItemByContentToken(final String contentToken) {
        if (contentToken == null) {
            logger.debug(TAG, "contentToken cannot be null");
            return null;
        }
        final SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        Cursor cursor = readableDatabase
                .query("file", VaultCache.columnNames, "contentToken=?", new String[]{contentToken}, null, null,
                        null);
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            FileNode node = nodeMapper.cursorToFileNode(cursor);
            closeCursor(cursor);
            return descriptionItemFactory.createDescriptionItem(node, false, localFileDao);
        }
        closeCursor(cursor);
        return null;
    }

    /**
     * Keeps one slot per input id, filled with null for null or unresolved ids, so index i of the
     * result matches index i of the input. Nothing is deleted.
     */
    public List<DescriptionItem> constructDescriptionItemsPreservingOrder(final List<String> mediaIdList) {
        final ArrayList<DescriptionItem> items = new ArrayList<>();
        for (final String mediaId : mediaIdList) {
            DescriptionItem item = null;
            if (mediaId != null) {
                item = constructDescriptionItem(mediaId);
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Fields with no FlashbackDto source get fixed values: no content token, not auto-date-based,
     * story type 0, and no generated type, template or template title. A null story returns null.
     */
    public StoryDescriptionItem convertStoryToDescriptionItem(final FlashbackDto story) {
        if (story != null) {
            final StoryDescriptionItem storyDescriptionItem = new StoryDescriptionItem();
            storyDescriptionItem.setStoryId(story.getStoryId());
            storyDescriptionItem.setStoryStartDate(story.getStartDate());
            storyDescriptionItem.setStoryEndDate(story.getEndDate());
            storyDescriptionItem.setStoryTitle(story.getTitle());
            storyDescriptionItem.setContentToken(null);
            storyDescriptionItem.setIsAutoDateBased(false);
            storyDescriptionItem.setStoryType(0);
            storyDescriptionItem.setRenamedTitle(story.getRenamedTitle());
            storyDescriptionItem.setTotalStoryItemsCount(story.getTotalItemsCount());
            storyDescriptionItem.setTotalSavedVideosCount(story.getTotalSavedVideosCount());
            storyDescriptionItem.setStoryMediaIdList(story.getMediaIdList());
            storyDescriptionItem.setStoryFormattedDate(story.getFormattedDate());
            storyDescriptionItem.setFlashback(story.isFlashback());
            storyDescriptionItem.setGeneratedType(null);
            storyDescriptionItem.setStoryTemplate(null);
            storyDescriptionItem.setTemplateTitle(null);
            return storyDescriptionItem;
        }
        return null;
    }


    /**
     * A null list gives an empty list that cannot be modified. Null entries are skipped, so the
     * result can be shorter than the input.
     */
    public List<StoryDescriptionItem> convertStoriesToDescriptionItems(final List<FlashbackDto> storiesItems) {
        if (storiesItems != null) {
            final ArrayList<StoryDescriptionItem> items = new ArrayList<>();
            for (final FlashbackDto story : storiesItems) {
                if (story != null) {
                    items.add(convertStoryToDescriptionItem(story));
                }
            }
            return items;
        }
        return Collections.emptyList();
    }

    public int getCount() {
        return count;
    }

    /**
     * Runs the same query and row conversion as loadSmartAlbumItems, with the elements typed as
     * DescriptionItem.
     */
    public List<DescriptionItem> loadSmartAlbumDescriptionItems(String smartAlbumId) {
        if (smartAlbumId == null) {
            logger.debug(TAG, "Smart Album Identifier is null");
            return null;
        }
        Cursor cursor = null;
        List<DescriptionItem> items = new ArrayList<>();
        try {
            cursor = queryBySmartAlbum(smartAlbumId);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                while (cursor.moveToNext()) {
                    FileNode node = nodeMapper.cursorToFileNode(cursor);
                    items.add(descriptionItemFactory.createDescriptionItem(node, true, localFileDao));
                }
            }
        } finally {
            closeCursor(cursor);
        }
        return items;
    }

    /**
     * count, title and storyItems are set and read only through the accessors below.
     */
    private int count;
    private String title;
    private List<StoryItemDescription> storyItems;

    private final Logger logger;
    private final VaultDatabaseHelper databaseHelper;
    private final VaultCache nodeMapper;
    private final UrlEncoder urlCodec;
    private final RemoteDescriptionFactory descriptionItemFactory;
    private final StoryRepository mediaDeleter;
    private final StoryCapabilities storyCapabilities;
    private final LocalFileDao localFileDao;

    public String getTitle() {
        return title;
    }

    public List<StoryItemDescription> getStoryItems() {
        return storyItems;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStoryItems(List<StoryItemDescription> storyItems) {
        this.storyItems = storyItems;
    }

    /**
     * The month (0 to 11) that the stories search text starts with, or -1 when the text names no
     * month. Kept beside the search title.
     */
    private int month = -1;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
