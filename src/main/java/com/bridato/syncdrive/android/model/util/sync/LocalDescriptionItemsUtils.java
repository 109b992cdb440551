/*
 * Gathers the local items a sync should upload. prepareLocalItems walks
 * SyncSettingsManager.MEDIA_SYNC_KEYS in order and, for each key that is enabled (or for every key
 * when all is true), builds a ListQueryDto typed from the key and the API config. For
 * "document.sync" it runs a LocalFileBrowser search and stops the walk. For the other keys it
 * reads a cursor from LocalDescriptionSource, turns the rows into DescriptionItems, drops excluded
 * items and repeated file names, and replaces an item's size with the media store's value when
 * that value is positive. Unless all is true, the shared SyncState is checked during the work, and
 * a cancel pauses uploads through the BackupManager.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalFileBrowser;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalFileBrowserFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionSource;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.minonia.android.logging.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LocalDescriptionItemsUtils {

    /**
     * Used only to look up an item's real size while cursor rows are read.
     */
    private MediaStoreHelper mediaStoreHelper;

    private final Logger log;
    private final ExcludePathsHelper excludePaths;
    private final SyncSettingsManager settings;
    private final ApiConfigManager apiConfig;
    private final LocalDescriptionSource cursorReader;
    private final MediaUriHelper cursorCloser;
    private final LocalFileBrowserFactory fileSearcher;
    private final BackupManager syncController;
    private final Context context;
    /**
     * Shared cancellation state, left package-visible so that LocalItemsCancelCheck can poll it
     * during the document search.
     */
    final SyncState cancellation;



    public LocalDescriptionItemsUtils(Logger log, ExcludePathsHelper excludePaths,
                                      SyncSettingsManager settings, ApiConfigManager apiConfig,
                                      LocalDescriptionSource cursorReader, MediaUriHelper cursorCloser, SyncState cancellation,
                                      LocalFileBrowserFactory fileSearcher,
                                      BackupManager syncController, Context context, MediaStoreHelper mediaStoreHelper) {
        this.log = log;
        this.excludePaths = excludePaths;
        this.settings = settings;
        this.apiConfig = apiConfig;
        this.cursorReader = cursorReader;
        this.cursorCloser = cursorCloser;
        this.cancellation = cancellation;
        this.fileSearcher = fileSearcher;
        this.syncController = syncController;
        this.context = context;
        this.mediaStoreHelper = mediaStoreHelper;
    }

    /**
     * Called each time a cancel is noticed. The settings loop keeps running after a cursor cancel,
     * so every later setting with rows can call this again.
     */
    void handleCancel() {
        log.debug("LocalDescriptionItemsUtils", "Sync was cancelled!");
        syncController.pauseUploads();
    }

    /**
     * Collects the local items of the enabled sync settings.
     *
     * @param all if true ignores the sync settings, the exclude rules and cancellation
     * @return list of DescriptionItem from local file system, or null
     */
    public List<DescriptionItem<?>> prepareLocalItems(boolean all) {
        log.debug("LocalDescriptionItemsUtils", "prepareLocalItems start");

        // Stays null until the first setting is processed, so the method returns null when no
        // setting is enabled. An enabled media setting whose cursor is empty or null leaves an
        // empty list instead.
        List<DescriptionItem<?>> items = null;
        ListQueryDto queryDto = new ListQueryDto();

        // Exclude rules are loaded only when they will be consulted; with all set, isExcluded is
        // never called.
        if (!all) {
            excludePaths.loadRules();
        }

        for (int i = 0; i < SyncSettingsManager.MEDIA_SYNC_KEYS.length; i++) {
            String setting = SyncSettingsManager.MEDIA_SYNC_KEYS[i];
            log.debug("LocalDescriptionItemsUtils", "prepareLocalItems - setting name: %s", setting);
            if (all || settings.isSettingEnabled(setting)) {
                log.debug("LocalDescriptionItemsUtils", "prepareLocalItems - entering for i = %d, %s", i, setting);
                if (items == null) {
                    items = new ArrayList<>();
                }

                log.debug("LocalDescriptionItemsUtils", "setItemTypeForQuery");
                queryDto = new ListQueryDto();
                // If the API config disables the type for this setting, the new dto keeps the type
                // it was created with.
                if ("photos.sync".equals(setting) && apiConfig.isPictureTypeEnabled()) {
                    queryDto.setTypeOfItem("PICTURE");
                } else if ("videos.sync".equals(setting) && apiConfig.isMovieTypeEnabled()) {
                    queryDto.setTypeOfItem("MOVIE");
                } else if ("music.sync".equals(setting) && apiConfig.isSongTypeEnabled()) {
                    queryDto.setTypeOfItem("SONG");
                } else if ("document.sync".equals(setting) && apiConfig.isDocumentTypeEnabled()) {
                    queryDto.setTypeOfItem("DOCUMENT");
                }
                log.debug("LocalDescriptionItemsUtils", "setItemTypeForQuery result: %s", queryDto.getTypeOfItem());

                // The document search does not use queryDto. The break ends the whole settings
                // loop, so keys after "document.sync" in MEDIA_SYNC_KEYS are never processed.
                if ("document.sync".equals(setting)) {
                    log.debug("LocalDescriptionItemsUtils", "getLocalDocs start");
                    // The cancel check takes all as its skip flag, so a run with all set can never
                    // be cancelled from inside the search.
                    LocalFileBrowser fileBrowser = fileSearcher.create(new LocalItemsCancelCheck(this, all), true);
                    List<DescriptionItem<?>> fileList = fileBrowser.search2(null);
                    // A cancel during the search throws away the search results, but items
                    // gathered from earlier settings are kept.
                    if (!all && cancellation.isCanceled()) {
                        handleCancel();
                        log.verbose("LocalDescriptionItemsUtils", "fileBrowser.search() was cancelledByUser");
                        fileList = null;
                    } else {
                        log.verbose("LocalDescriptionItemsUtils", "all document files count=%d", fileList.size());
                    }
                    if (fileList != null) {
                        items.addAll(fileList);
                    }

                    // The list turns into null only when no earlier setting added anything either.
                    // For example, photos enabled with zero rows plus a cancelled document search
                    // yields null rather than an empty list.
                    if (items.isEmpty()) {
                        items = null;
                    }
                    break; // no further settings are processed after the documents query
                }

                // The break above keeps documents from reaching this point, so DOCUMENTS here
                // covers only keys other than the photo, video and music ones.
                ExcludePathsHelper.ContentType contentType;
                if ("photos.sync".equals(setting)) {
                    contentType = ExcludePathsHelper.ContentType.PICTURES;
                } else if ("videos.sync".equals(setting)) {
                    contentType = ExcludePathsHelper.ContentType.VIDEOS;
                } else if ("music.sync".equals(setting)) {
                    contentType = ExcludePathsHelper.ContentType.MUSIC;
                } else {
                    contentType = ExcludePathsHelper.ContentType.DOCUMENTS;
                }
                log.debug("LocalDescriptionItemsUtils", "getExcludeContentTypeForSetting result: %s", contentType.toString());

                log.debug("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor start");
                Cursor cursor = null;
                try {
                    // A ModelException is logged and leaves cursor null, so this setting adds
                    // nothing and the loop moves on to the next key.
                    cursor = cursorReader.queryCursor(context, queryDto);
                } catch (ModelException e) {
                    log.debug("LocalDescriptionItemsUtils", "e: %s", e.getMessage());
                }
                boolean cancelled = false;
                try {
                    if (cursor != null && cursor.getCount() > 0) {
                        log.debug("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor cursor size: %d", cursor.getCount());
                        cursor.moveToNext();
                        DescriptionItem<?> item;
                        // Names are de-duplicated per setting only. The set is new for each
                        // cursor, so the same file name can appear once under photos and again
                        // under videos.
                        HashSet<String> uniqueNamesList = new HashSet<>();
                        while (!cursor.isAfterLast()) {
                            // Polled before each row, so a cancel stops reading partway through a
                            // cursor; rows already added stay in items.
                            if (!all && cancellation.isCanceled()) {
                                log.debug("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor cancelled by user");
                                handleCancel();
                                cursorCloser.closeCursor(cursor);
                                cancelled = true;
                                break;
                            }
                            item = cursorReader.createDescriptionItem(cursor, queryDto, context, false);
                            // Rows that yield no item, or an item without a local path, are
                            // skipped without touching the name set.
                            if (item != null && !TextUtils.isEmpty(item.getLocalFilePath())) {
                                log.debug("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor description item has local file path");
                                if (all || !excludePaths.isExcluded(item, contentType)) {
                                    log.debug("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor item is not excluded");
                                    long realSize = mediaStoreHelper.getItemSize(item);
                                    log.debug("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor item real size: %d", realSize);

                                    // Only a positive size replaces the size read from the cursor;
                                    // 0 or a negative value keeps the original.
                                    if (0 < realSize) {
                                        item.getContentType().setSize(realSize);
                                    }

                                    // The name check runs after the exclude check, so an excluded
                                    // file does not block a later row with the same name. Of two
                                    // kept rows both named a.jpg, only the first is added.
                                    if (!uniqueNamesList.contains(item.getFileName())) {
                                        log.debug("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor item is not in unique names set");
                                        items.add(item);
                                        uniqueNamesList.add(item.getFileName());
                                    }
                                }
                            }
                            cursor.moveToNext();
                        }
                        if (!cancelled) {
                            log.debug("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor cursor loop end");
                        }
                    }
                } finally {
                    log.debug("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor close cursor");
                    // Runs on every exit from the try, including a failing row conversion; cursor
                    // can be null here when the query failed.
                    cursorCloser.closeCursor(cursor);
                }
                if (!cancelled) {
                    log.debug("LocalDescriptionItemsUtils", "loadDescriptionItemsFromCursor end");
                }
            }
        }
        log.debug("LocalDescriptionItemsUtils", "prepareLocalItems end");
        return items;
    }
}
