/*
 * Decides, per content type or across all enabled sync settings, whether local content exists and
 * how much of it is still to be backed up. Pictures, songs and movies are read row by row from a
 * cursor given by localDescriptionReader. Each row becomes an item, is dropped when it has no path
 * or matches an exclude rule, and is deduplicated by file name; documents come from a file browser
 * search instead. getLocalContentsInfo and hasContentOf reset the cancelled flag and record
 * partOfSync before working, the cursor loops poll cancelled, and cancelIfSync then pauses uploads
 * when the work belongs to a sync. Collected lists pass through itemFilter to get the
 * still-pending subset.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper.ContentType;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CancelableEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalFileBrowser;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalFileBrowserFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto.QueryDensity;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionSource;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.gui.description.local.DetailCache.ItemStats;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.MediaItemFilter;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import app.backup.observer.SyncHelper;
import app.backup.observer.SyncSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Checks which local contents exist and which of them are still to be synced.
 */
public class LocalSyncChecker {

    /**
     * Log tag passed to every logger call in this class.
     */
    private static final String TAG = "SyncServiceChecker";

    private Context context;
    
    /**
     * Decides in cancelIfSync whether a cancel pauses uploads; it is true until
     * getLocalContentsInfo or hasContentOf sets it. It is volatile, so a value written on one
     * thread is visible to another.
     */
    private volatile boolean partOfSync = true;
    
    private final ExcludePathsHelper excludePathsHelper;

    /**
     * Used here only to close cursors opened through localDescriptionReader.
     */
    private final MediaUriHelper cursorCloser;

    private final Logger logger;

    private final javax.inject.Provider<BackupManager> backupManagerProvider;

    /**
     * Builds LocalFileBrowser instances, each given a CancelableEndPoint that reads cancelled, so
     * a cancel reaches the browser's search.
     */
    private final LocalFileBrowserFactory fileBrowser;
    
    private final LocalDescriptionSource localDescriptionReader;
    
    /**
     * Source of stored counts, supported types and enabled state for call logs, SMS, MMS and RCS.
     */
    private final MessageManager messageCounter;

    /**
     * Read in hasItemsToSync to drop items whose file name is already queued for upload.
     */
    private final UploadQueue uploadQueue;

    private final SyncSettingsManager syncSettings;
    
    private final SyncSource syncSource;
    
    private final RcsSupportChecker rcsSupport;
    
    /**
     * Supplies the account name used for the pending contacts count.
     */
    private final SellaLio sellaLio;
    
    /**
     * saves the local items that may eventually need an update
     */
    private List<DescriptionItem<?>> localItems;

    /**
     * getLocalDocuments and getLocalContentsInfo throw ModelException with
     * err_no_permission_granted when a group is missing, while hasContentOf returns false for call
     * logs and messages instead.
     */
    private final PermissionManager permissionChecker;
    
    /**
     * Static, so one lock is shared by every instance; it is held around filterItems in
     * getLocalContentsInfo.
     */
    private static final Object syncLock = new Object();
    
    /**
     * Reduces a list of local items to those still to be synced; getLocalContentsInfo treats a
     * null result as having no page values.
     */
    private final MediaItemFilter itemFilter;
    
    /**
     * Gives a size per media item; only positive sizes are stored on the item and added to totals.
     */
    private MediaStoreHelper itemSizeResolver;

    /**
     * Set when the running check should stop
     */
    volatile boolean cancelled;

    /**
     * Only stores the collaborators; no query or permission check runs until a public method is
     * called.
     */
    public LocalSyncChecker(Context context, ExcludePathsHelper excPathsHelper, MediaUriHelper uriHelper,
            Logger logger, javax.inject.Provider<BackupManager> backupManagerProvider, LocalFileBrowserFactory fileBrowserFactory,
            LocalDescriptionSource localDescriptionReader, MessageManager messageCounter, UploadQueue uploadQueue,
            SyncSettingsManager syncSettingsManager, SyncSource syncSource, RcsSupportChecker rcsSupport,
            SellaLio sellaLio, PermissionManager permissionChecker, MediaItemFilter itemFilter,
            MediaStoreHelper itemSizeResolver) {
        this.context = context;
        excludePathsHelper = excPathsHelper;
        this.cursorCloser = uriHelper;
        this.logger = logger;
        this.backupManagerProvider = backupManagerProvider;
        fileBrowser = fileBrowserFactory;
        this.localDescriptionReader = localDescriptionReader;
        this.messageCounter = messageCounter;
        this.uploadQueue = uploadQueue;
        this.syncSettings = syncSettingsManager;
        this.syncSource = syncSource;
        this.rcsSupport = rcsSupport;
        this.sellaLio = sellaLio;
        this.permissionChecker = permissionChecker;
        this.itemFilter = itemFilter;
        this.itemSizeResolver = itemSizeResolver;
    }

    /**
     * Finds documents through a fresh LocalFileBrowser whose cancel check reads cancelled, so
     * setting cancelled can cut the search short. Throws ModelException when extended storage
     * permission is missing, and returns null after cancelIfSync when cancelled is set once
     * search2 returns.
     */
    private List<DescriptionItem<?>> getLocalDocuments() throws ModelException {
        logger.debug(TAG, "getLocalDocs start");
        LocalFileBrowser localFileBrowser = fileBrowser.create(new CancelableEndPoint() {
            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        }, true);
        if (!permissionChecker.allPermissionsGranted(context,
                PermissionGroups.EXTENDED_STORAGE_PERMISSIONS)) {
           throw new ModelException("err_no_permission_granted");
        }
        List<DescriptionItem<?>> items = localFileBrowser.search2(null);
        logger.verbose(TAG, "all document files count=%d", items.size());
        // Checked after the search, so a cancel at any point during search2 discards its result
        // and gives null.
        if (cancelled) {
            cancelIfSync();
            logger.verbose(TAG, "fileBrowser.search() was cancelledByUser");
            return null;
        }
        return items;
    }

    /**
     * Appends each usable query row to outList and returns the sum of positive sizes. A
     * ModelException from the query is only logged and leaves the cursor null, giving 0 and an
     * untouched list. Rows with no item, an empty local path or an exclude match are skipped. On
     * cancel it returns the size summed so far, with outList holding the items added up to then.
     */
    private long collectItems(List<DescriptionItem<?>> outList, ListQueryDto dto,
            ContentType contentType) {
        long totalSize = 0l;
        Cursor cursor = null;
        try {
            cursor = localDescriptionReader.queryCursor(context, dto);
        } catch (ModelException e) {
            logger.debug(TAG, "e: %s", e.getMessage());
        }
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // A fresh cursor sits before the first row, so this moveToNext lands on row 0; the
                // loop then walks until isAfterLast.
                cursor.moveToNext();
                // file names already added, to skip duplicates
                HashSet<String> duplicateFiles = new HashSet<>();
                while (!cursor.isAfterLast()) {
                    // Polled once per row, so a cancel takes effect before the next row is turned
                    // into an item.
                    if (cancelled) {
                        cancelIfSync();
                        cursorCloser.closeCursor(cursor);
                        return totalSize;
                    }
                    DescriptionItem<?> item = localDescriptionReader.createDescriptionItem(cursor,
                            dto, context, false);
                    if (item != null && !TextUtils.isEmpty(item.getLocalFilePath())
                            && !excludePathsHelper.isExcluded(item, contentType)) {
                        // Sizes of zero or below are neither stored nor counted; for example,
                        // sizes -1, 12 and 30 give a total of 42.
                        long size = itemSizeResolver.getItemSize(item);
                        if (0L < size) {
                            item.getContentType().setSize(size);
                            totalSize += size;
                        }
                        // Deduplication is by file name only, so two files named a.jpg in
                        // different folders give one list entry, the first one reached.
                        if (!duplicateFiles.contains(item.getFileName())) {
                            outList.add(item);
                            duplicateFiles.add(item.getFileName());
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            // Runs on every exit, including the early return on cancel.
            cursorCloser.closeCursor(cursor);
        }
        return totalSize;
    }

    /**
     * On a cancel, pauses uploads only when the running check was started as part of a sync;
     * otherwise it only logs. get() is called on backupManagerProvider only at this point.
     */
    void cancelIfSync() {
        if (partOfSync) {
            logger.debug(TAG, "Sync was cancelled!");
            backupManagerProvider.get().pauseUploads();
        } else {
            logger.debug(TAG, "operation is not part of sync, ignore");
        }
    }

    /**
     * Counts the local items of the given type and those of them still to be backed up.
     * Returns null when the check got cancelled.
     */
    public ItemStats getLocalContentsInfo(String typeOfItem, boolean partOfSync) throws ModelException {
        // Both fields are reset on each call, so a cancel from an earlier check does not carry
        // over, and partOfSync decides what cancelIfSync does for this run.
        this.partOfSync = partOfSync;
        cancelled = false;
        // Contacts, call logs and messages are counted by their own sources and get only a page
        // count, never totals; a missing permission group throws instead of returning null.
        if ("CONTACTS".equals(typeOfItem)) {
            if (!permissionChecker.allPermissionsGranted(context,
                    PermissionGroups.ACCOUNTS_CONTACTS_GROUP)) {
               throw new ModelException("err_no_permission_granted");
            }
            ItemStats backupStatus = new ItemStats(typeOfItem);
            // The pending contact count for the account named by sellaLio becomes the page count.
            backupStatus.setPageCount(SyncHelper.fetchPendingCount(syncSource, sellaLio.getAccountName()));
            return backupStatus;
        } else if ("CALL_LOGS".equals(typeOfItem)) {
            if (!permissionChecker.allPermissionsGranted(context, PermissionGroups.CALL_LOG_GROUP)) {
                throw new ModelException("err_no_permission_granted");
            }
            ItemStats backupStatus = new ItemStats(typeOfItem);
            // A MessageException leaves the page count unset, and the stats are still returned
            // rather than null.
            try {
                backupStatus.setPageCount(messageCounter.getStoredCount(MessageType.CALL));
            } catch (MessageException e) {
                logger.error(TAG, "ERROR in loadPendingCallLogs() ", e);
            }
            return backupStatus;
        } else if ("MESSAGES".equals(typeOfItem)) {
            if (!permissionChecker.allPermissionsGranted(context, PermissionGroups.SMS_GROUP)) {
                throw new ModelException("err_no_permission_granted");
            }
            ItemStats backupStatus = new ItemStats(typeOfItem);
            try {
                final int countSms = messageCounter.getStoredCount(MessageType.SMS);
                final int countMms = messageCounter.getStoredCount(MessageType.MMS);
                // Example: 40 SMS and 5 MMS give 45; with RCS enabled and 3 RCS messages stored
                // the page count becomes 48.
                int pageCount = countSms + countMms;
                if (rcsSupport.isRcsEnabled()) {
                    final int countRcs = messageCounter.getStoredCount(MessageType.RCS);
                    pageCount += countRcs;
                }
                backupStatus.setPageCount(pageCount);
            } catch (MessageException e) {
                logger.error(TAG, "There was a problem meanwhile counting the messages: ", e);
            }
            return backupStatus;
        } else {
            // success starts false and decides at the end whether the stats or null are returned.
            boolean success = false;
            ItemStats localContentsInfo = new ItemStats(typeOfItem);

            // cancelled was reset above, so this fires only if another thread cancels between that
            // reset and here.
            if (cancelled) {
                cancelIfSync();
            } else {
                ContentType contentType;
                // Any type other than PICTURE, SONG or MOVIE uses the DOCUMENTS exclude rules,
                // including unknown type strings.
                if ("PICTURE".equals(typeOfItem)) {
                    contentType = ContentType.PICTURES;
                } else if ("SONG".equals(typeOfItem)) {
                    contentType = ContentType.MUSIC;
                } else if ("MOVIE".equals(typeOfItem)) {
                    contentType = ContentType.VIDEOS;
                } else {
                    contentType = ContentType.DOCUMENTS;
                }
                // This local list shadows the localItems field, so this method never changes the
                // list that hasItemsToSync stores.
                List<DescriptionItem<?>> localItems = new ArrayList<DescriptionItem<?>>();
                // special treatment for documents
                ListQueryDto dto = new ListQueryDto();
                dto.setTypeOfItem(typeOfItem);
                dto.setQueryDensity(QueryDensity.SLIM_QUERY);
                // Anything but DOCUMENT, unknown types included, is queried through the cursor;
                // only DOCUMENT goes through the file browser.
                if (!"DOCUMENT".equals(typeOfItem)) {
                    long size = collectItems(localItems, dto, contentType);
                    localContentsInfo.setTotalSize(size);
                    localContentsInfo.setTotalCount(localItems.size());
                } else {
                    // Null after a cancel; then no totals are set and success below becomes false.
                    localItems = getLocalDocuments();
                    if (localItems != null) {
                        long size = 0L;
                        // Document sizes come straight from each item's content type rather than
                        // from itemSizeResolver.
                        for (DescriptionItem item : localItems) {
                            size += item.getContentType().getSize();
                        }
                        localContentsInfo.setTotalSize(size);
                        localContentsInfo.setTotalCount(localItems.size());
                    }
                }
                // An empty result counts as a success with no counts set. A cancelled document
                // search, or a cancel seen after collecting a non-empty result, gives null.
                success = localItems != null;
                if (localItems != null && !localItems.isEmpty()) {
                    if (!cancelled) {
                        // Because the lock is static, filterItems never runs from two
                        // getLocalContentsInfo calls at once, even across instances.
                        synchronized (syncLock) {
                            localItems = itemFilter.filterItems(localItems);
                        }
                        if (localItems != null) {
                            // Page values describe the filtered, still-to-sync part, and total
                            // values describe all found items; for example, 10 photos of which 4
                            // pass the filter give total count 10 and page count 4.
                            localContentsInfo.setPageCount(localItems.size());
                            long size = 0l;
                            for (DescriptionItem item : localItems) {
                                size += item.getContentType().getSize();
                            }
                            localContentsInfo.setPageSize(size);
                        } else {
                            logger.debug(TAG, "item is null!");
                        }
                        logger.debug(TAG, "localContentsInfo: %s", localContentsInfo);
                    } else {
                        // A cancel seen after collecting discards the totals as well, since
                        // success is cleared and null is returned.
                        cancelIfSync();
                        success = false;
                    }
                }
            }
            if (!success) {
                logger.warn(TAG, "checking get canceled!");
                localContentsInfo = null;
            }
            return localContentsInfo;
        }
    }
    
    /**
     * Returns false when no sync option is enabled.
     * @return true if there are local items, call logs or messages
     * that will be uploaded for the next sync
     */
    public boolean hasItemsToSync() {
        if (!syncSettings.isAnySyncEnabled()) {
            return false;
        }
        boolean success = false;
        // cancelled is not reset here, so a cancel left from an earlier check skips media and goes
        // straight to the call log and message test below.
        if (!cancelled) {
            logger.debug(TAG, "prepareLocalItems start");
            ListQueryDto dto = new ListQueryDto();
            dto.setQueryDensity(QueryDensity.SLIM_QUERY);
            List<DescriptionItem<?>> localItems = null;
            // Called once before the settings loop, ahead of any isExcluded check in collectItems.
            excludePathsHelper.loadRules();
            // Settings are visited in MEDIA_SYNC_KEYS order, and one dto is reused with its type
            // overwritten on each pass.
            for (String settingName : SyncSettingsManager.MEDIA_SYNC_KEYS) {

                if (!syncSettings.isSettingEnabled(settingName)) {
                    continue;
                }
                logger.debug(TAG, "prepareLocalItems - entering for %s",
                        settingName);
                // The list is created only when an enabled setting is reached, so with none
                // enabled it stays null and media count as nothing to sync.
                if (localItems == null) {
                    localItems = new ArrayList<DescriptionItem<?>>();
                }

                // A key other than the four named ones keeps the DOCUMENTS rules and whatever type
                // the previous pass left in dto, or none on the first pass.
                ContentType contentType = ContentType.DOCUMENTS;
                if ("photos.sync".equals(settingName)) {
                    dto.setTypeOfItem("PICTURE");
                    contentType = ContentType.PICTURES;
                } else if ("videos.sync".equals(settingName)) {
                    dto.setTypeOfItem("MOVIE");
                    contentType = ContentType.VIDEOS;
                } else if ("music.sync".equals(settingName)) {
                    dto.setTypeOfItem("SONG");
                    contentType = ContentType.MUSIC;
                } else if ("document.sync".equals(settingName)) {
                    dto.setTypeOfItem("DOCUMENT");
                }
                // Every key except document.sync goes through the cursor; the size collectItems
                // returns is not used here.
                if (!"document.sync".equals(settingName)) {
                    collectItems(localItems, dto, contentType);
                } else {
                    List<DescriptionItem<?>> docs = null;
                    try {
                        docs = getLocalDocuments();
                    } catch (ModelException e) {
                        logger.error(TAG, "ERROR in prepareLocalItems()",e);
                    }
                    if (docs != null) {
                        localItems.addAll(docs);
                    }
                    // Turning an empty list into null skips the filtering step below.
                    if (localItems.isEmpty()) {
                        localItems = null;
                    }
                    // no further settings are checked after documents
                    break;
                }
            }

            // Only this path stores a list in the localItems field, and that list is the filtered
            // one minus the names already queued.
            if (localItems != null && !localItems.isEmpty()) {
                if (cancelled) {
                    cancelIfSync();
                } else {
                    this.localItems = itemFilter.filterItems(localItems);
                    if (!uploadQueue.isQueueEmpty()) {
                        // Remove items already in upload queue from syncList
                        List<DescriptionItem> queueList = uploadQueue
                        .getAllItems();
                        // Each remaining item is compared by file name with every queued item. On
                        // a match the item is removed and i is stepped back, so the element
                        // shifted into its slot is checked next. Example: with items a, b, c and b
                        // queued, b is removed, i returns to 1, and c is checked.
                        for (int i = 0; i < this.localItems.size(); i++) {
                            for (int j = 0; j < queueList.size(); j++) {
                                DescriptionItem itemsQ = queueList.get(j);
                                if (itemsQ != null) {
                                    String nameQ = itemsQ.getFileName();
                                    if (nameQ != null
                                            && this.localItems.get(i) != null
                                            && nameQ.equals(this.localItems.get(i)
                                                    .getFileName())) {
                                        logger.verbose(
                                                TAG,"remove syncList item: %s, queueList.size: %d", 
                                                this.localItems
                                                .get(i).getFileName(), queueList.size());
                                        this.localItems.remove(i);
                                        i--;
                                        break;
                                    }
                                }

                            }
                        }
                    }
                    // success needs at least one item left after filtering and queue removal.
                    if (this.localItems != null && !this.localItems.isEmpty()) {
                        success = true;
                    }
                }
            }
        } else {
            cancelIfSync();
        }
        // Clears only the local variable; this.localItems keeps the filtered list.
        localItems = null;
        // call logs and messages still to sync count as well
        if (!success) {
            SharedPreferences pref = context.getSharedPreferences("sync.prefs",
                    Context.MODE_PRIVATE);
            // && binds tighter than ||, so this is true when any one of these holds: call logs are
            // enabled and calls.synced is false or CALL is enabled in messageCounter; messages are
            // enabled with the same test for SMS, or for MMS; or RCS is enabled, messages are
            // enabled and the RCS test holds. Example: messages.sync on, sms.synced true, SMS not
            // enabled, mms.synced false gives true.
            if (syncSettings.isSettingEnabled("calllogs.sync")
                    && (!pref.getBoolean("calls.synced", false)
                            || this.messageCounter.isEnabled(MessageType.CALL))
                    || syncSettings.isSettingEnabled("messages.sync")
                    && (!pref.getBoolean("sms.synced", false)
                            || this.messageCounter.isEnabled(MessageType.SMS))
                    || syncSettings.isSettingEnabled("messages.sync")
                    && (!pref.getBoolean("mms.synced", false)
                            || this.messageCounter.isEnabled(MessageType.MMS))
                    || this.rcsSupport.isRcsEnabled()
                    && syncSettings.isSettingEnabled("messages.sync")
                    && (!pref.getBoolean("rcs.synced", false)
                            || this.messageCounter.isEnabled(MessageType.RCS))) {
                success = true;
            }
        }

        return success;
    }
    
    /**
     * Reports whether at least one item of the type exists, without counting. The media scan stops
     * at the first usable row, documents ask the file browser, contacts count as present, and call
     * logs and messages need their permission group and a supported type. Other types return
     * false.
     */
    public boolean hasContentOf(String typeOfItem, boolean partOfSync) {
        this.partOfSync = partOfSync;
        cancelled = false;
        ContentType contentType;

        boolean mediaItem = false;
        if ("PICTURE".equals(typeOfItem)) {
            contentType = ContentType.PICTURES;
            mediaItem = true;

        } else if ("SONG".equals(typeOfItem)) {
            contentType = ContentType.MUSIC;
            mediaItem = true;
        } else if ("MOVIE".equals(typeOfItem)) {
            contentType = ContentType.VIDEOS;
            mediaItem = true;
        } else {
            contentType = ContentType.DOCUMENTS;
        }

        boolean success = false;
        if (mediaItem) {
            ListQueryDto dto = new ListQueryDto();
            dto.setTypeOfItem(typeOfItem);
            dto.setQueryDensity(QueryDensity.SLIM_QUERY);
            Cursor cursor = null;
            try {
                cursor = localDescriptionReader.queryCursor(context, dto);
                // Same row rules as collectItems: a row counts only if it gives an item with a
                // non-empty path that no exclude rule matches.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToNext();
                    while (!cursor.isAfterLast()) {
                        // On cancel the loop ends with success still false, so a cancelled check
                        // reports no content.
                        if (cancelled) {
                            cancelIfSync();
                            cursorCloser.closeCursor(cursor);
                            break;
                        }
                        DescriptionItem<?> item = localDescriptionReader.createDescriptionItem(
                                cursor, dto, context, false);
                        if (item != null && !TextUtils.isEmpty(item.getLocalFilePath())
                                && !excludePathsHelper.isExcluded(item, contentType)) {
                            logger.debug(TAG, "item: %s", item.getLocalFilePath());
                            success = true;
                            break;
                        }
                        cursor.moveToNext();
                    }
                }
                if (success)
                    logger.debug(TAG, "hasDescriptionItemsFromCursor, type: %s", dto.getTypeOfItem());
            } catch (ModelException e) {
                logger.debug(TAG, "e: %s", e.getMessage());
            } finally {
                cursorCloser.closeCursor(cursor);
            }
            logger.debug(TAG, "typeOfItem: %s, hasContent: %b", typeOfItem, success);
            return success;
        } else if ("DOCUMENT".equals(typeOfItem)) {
            LocalFileBrowser localFileBrowser = fileBrowser.create(new CancelableEndPoint() {
                @Override
                public boolean isCancelled() {
                    return cancelled;
                }
            }, true);
            // The browser gets the same cancel check as in getLocalDocuments.
            success = localFileBrowser.hasFiles();
        } else if ("CONTACTS".equals(typeOfItem)) {
            // Contacts are reported as present without any permission or count check.
            success = true;
        } else if ("CALL_LOGS".equals(typeOfItem)) {
            // Without the call log permission group the result stays false instead of throwing.
            if (permissionChecker.allPermissionsGranted(context,
                    PermissionGroups.CALL_LOG_GROUP)) {
                try {
                    if (this.messageCounter
                            .supportsType(MessageType.CALL)) {
                        success = true;
                    }
                } catch (MessageException ex) {
                    logger.error(TAG, "Exception while fetching call logs "
                            + "content %s", ex, ex);
                    success = false;
                }

            }
        } else if ("MESSAGES".equals(typeOfItem)) {
            if (permissionChecker.allPermissionsGranted(context,
                    PermissionGroups.SMS_GROUP)) {
                try {
                    if (this.messageCounter.supportsType(MessageType.SMS)
                            || this.messageCounter.supportsType(MessageType.MMS)) {
                        success = true;
                    }
                    // RCS is asked about only when RCS is enabled and neither SMS nor MMS is
                    // supported.
                    if (!success && this.rcsSupport.isRcsEnabled()) {
                        success = this.messageCounter.supportsType(MessageType.RCS);
                    }
                } catch (MessageException ex) {
                    logger.error(TAG, "Exception while fetching mms content %s",
                            ex, ex);
                    success = false;
                }

            }
        } else {
            logger.debug(TAG, "hasContentsOf, not supported: %s", typeOfItem);
        }
        
        logger.debug(TAG, "typeOfItem: %s, hasContent: %b", typeOfItem, success);
        return success;
    }

}
