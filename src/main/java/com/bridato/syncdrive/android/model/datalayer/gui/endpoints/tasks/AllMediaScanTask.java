/*
 * Fetches one page of remote file nodes and keeps those whose repository matches the configured
 * one. Each kept node becomes a description item, which is sorted into SyncItemBuckets by its type
 * after a check against local items by a name-and-size key. doInBackground builds the local key
 * map lazily on the first matching node, then passes each item to scanEntry, which calls
 * isDuplicateFile and createKey. Items already present locally stay out of their bucket and are
 * queued to the thumbnail cache with their local path instead. onPostExecute hands the buckets to
 * the callback's onSuccess, or the stored exception to onFailure when the scan returned null.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CursorFolderDetailSource;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FileNodePage;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.model.util.sync.LocalDescriptionItemsUtils;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import app.platform.tools.android.compat.LooperUtils;
import javax.inject.Provider;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class AllMediaScanTask extends ConfigurableAsyncTask<Void, Void, SyncItemBuckets> {

    private final LocalDescriptionItemsUtils localDescriptionItemsUtils;
    private final RemoteDescriptionFactory descriptionItemBuilder;
    /**
     * Only file nodes whose getRepository() equals this string are scanned; nodes with a null
     * repository are skipped as well.
     */
    private final String repository;
    private final Provider<CursorFolderDetailSource> cursorFolderDetailSourceProvider;
    private final TaskResultCallback<SyncItemBuckets> callback;
    /**
     * Set only in doInBackground's catch and stays null when the scan completes; onPostExecute
     * reads it when the result is null.
     */
    private Exception exception;
    /**
     * A document item is accepted only if its extension equals one entry here, ignoring case.
     */
    private final String[] supportedExtensions;
    private final MediaTypeResolver fileTypeHelper;
    /**
     * Resolved with get() once per duplicate item, at the moment its thumbnail request is
     * enqueued.
     */
    private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    private final LocalFileDao localFileDao;

    public AllMediaScanTask(Logger logger, LooperUtils looperUtils, ApiConfigManager configurator,
            Provider<CursorFolderDetailSource> cursorFolderDetailSourceProvider,
            RemoteDescriptionFactory descriptionItemBuilder,
            LocalDescriptionItemsUtils localDescriptionItemsUtils,
            Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
            MediaTypeResolver fileTypeHelper, String repository,
            LocalFileDao localFileDao, TaskResultCallback<SyncItemBuckets> callback) {
        super(logger, looperUtils, configurator);
        this.cursorFolderDetailSourceProvider = cursorFolderDetailSourceProvider;
        this.descriptionItemBuilder = descriptionItemBuilder;
        this.localDescriptionItemsUtils = localDescriptionItemsUtils;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        this.fileTypeHelper = fileTypeHelper;
        this.repository = repository;
        this.callback = callback;
        // Read once at construction, so later changes to the configured extensions do not reach a
        // task that is already built.
        this.supportedExtensions = configurator.getSupportedExtensions();
        this.localFileDao = localFileDao;
    }

    @Override
    protected SyncItemBuckets doInBackground(Void... params) {
        // A scan that throws returns null, so onPostExecute reports the stored exception instead
        // of partly filled buckets.
        SyncItemBuckets syncItems = new SyncItemBuckets();
        try {
            // Both arguments are null, and only this single returned page is walked; there is no
            // loop over further pages here.
            FileNodePage fileNodePage = cursorFolderDetailSourceProvider.get().getFolderWithContext(null, null);
            // The total comes from the page, so it can exceed the number of nodes actually scanned
            // when some belong to another repository or the task is cancelled.
            syncItems.setTotalCount(fileNodePage.getTotal());
            // Stays null until the first node that passes the repository filter, so
            // prepareLocalItems runs at most once, and not at all when no node matches.
            HashMap<String, String> localItems = null;
            if (!fileNodePage.getFiles().isEmpty()) {
                for (FileNode fileNode : fileNodePage.getFiles()) {
                    // Cancellation is checked per node: once cancelled, the remaining nodes are
                    // skipped, but the loop still runs to its end and the partly filled buckets
                    // are returned.
                    if (!isCancelled() && fileNode.getRepository() != null
                            && fileNode.getRepository().equals(repository)) {
                        mLog.d(AllMediaScanTask.class.getSimpleName(), "Processing file %d of %d",
                                syncItems.getPageSize(), syncItems.getTotalCount());
                        DescriptionItem descriptionItem = descriptionItemBuilder.createDescriptionItem(fileNode,
                                false, localFileDao);
                        if (localItems == null) {
                            localItems = new HashMap<>();
                            List<DescriptionItem<?>> localList =
                                    localDescriptionItemsUtils.prepareLocalItems(true);
                            // A null local list leaves the map empty, so every item is treated as
                            // not present locally.
                            if (localList != null) {
                                for (DescriptionItem localItem : localList) {
                                    // Keys are "name:size", for example "a.jpg:2048". Local files
                                    // sharing a key collapse into one entry, and the last path
                                    // wins. An IllegalArgumentException from createKey here is
                                    // not caught per item, so it ends the whole scan.
                                    localItems.put(createKey(localItem), localItem.getLocalFilePath());
                                }
                            }
                        }
                        scanEntry(syncItems, localItems, descriptionItem);
                        // Counted only for nodes that passed the filter and came back from
                        // scanEntry; a RuntimeException thrown there goes to the catch below and
                        // ends the scan.
                        syncItems.setPageSize(syncItems.getPageSize() + 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Kept for onPostExecute, which reports it to onFailure when the result is null.
            exception = e;
            return null;
        }
        return syncItems;
    }

    @Override
    protected void onPostExecute(SyncItemBuckets result) {
        // With a null callback, both the result and any failure are dropped after a warning is
        // logged.
        if (callback != null) {
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(exception);
            }
        } else {
            mLog.w(AllMediaScanTask.class.getSimpleName(), "callback is null");
        }
    }

    /**
     * Picks the bucket by the item's class, adding the item only when isDuplicateFile returns
     * false: pictures go to pending, movies to sent, songs to received, and documents with a
     * supported extension to failed. Unsupported items are only logged, and any other class
     * throws.
     */
    private void scanEntry(SyncItemBuckets syncItems, HashMap<String, String> localFilesMap, DescriptionItem item) {
        boolean duplicate = false;
        if (item instanceof PictureDescriptionItem) {
            try {
                // An IllegalArgumentException from createKey leaves the item out of every bucket,
                // and duplicate stays false.
                duplicate = isDuplicateFile(localFilesMap.keySet(), item);
                if (!duplicate) {
                    syncItems.getPendingItems().add(item);
                }
            } catch (IllegalArgumentException iae1) {
                mLog.d(AllMediaScanTask.class.getSimpleName(), "scanEntry error", iae1);
            }
        } else if (item instanceof MovieDescriptionItem) {
            try {
                duplicate = isDuplicateFile(localFilesMap.keySet(), item);
                if (!duplicate) {
                    syncItems.getSentItems().add(item);
                }
            } catch (IllegalArgumentException iae2) {
                mLog.d(AllMediaScanTask.class.getSimpleName(), "scanEntry error", iae2);
            }
        } else if (item instanceof SongDescriptionItem) {
            try {
                duplicate = isDuplicateFile(localFilesMap.keySet(), item);
                if (!duplicate) {
                    syncItems.getReceivedItems().add(item);
                }
            } catch (IllegalArgumentException iae3) {
                mLog.d(AllMediaScanTask.class.getSimpleName(), "scanEntry error", iae3);
            }
        } else if (item instanceof DocumentDescriptionItem) {
            mLog.d(AllMediaScanTask.class.getSimpleName(), "Found document: %s", item.getFileName());
            boolean validDocumentFound = false;
            // Both branches yield lastIndexOf(46), so extensionIndex is -1 when that character is
            // absent and its last position otherwise.
            int extensionIndex = -1 >= item.getFileName().lastIndexOf(46)
                    ? -1 : item.getFileName().lastIndexOf(46);
            if (extensionIndex != -1) {
                // The extension is everything after that last position; a name ending in the
                // character gives an empty extension, which matches only an empty entry in
                // supportedExtensions.
                String extension = item.getFileName().substring(extensionIndex + 1);
                String[] arr$ = supportedExtensions;
                int len$ = arr$.length;
                int i$ = 0;
                // Linear search over supportedExtensions that stops at the first case-insensitive
                // match; with an empty array, no document is ever accepted.
                while (true) {
                    if (i$ >= len$) {
                        break;
                    }
                    String ex = arr$[i$];
                    if (extension.equalsIgnoreCase(ex)) {
                        mLog.d(AllMediaScanTask.class.getSimpleName(), "Found document with supported extension: %s", item.getFileName());
                        validDocumentFound = true;
                        try {
                            duplicate = isDuplicateFile(localFilesMap.keySet(), item);
                            if (!duplicate) {
                                syncItems.getFailedItems().add(item);
                            }
                        } catch (IllegalArgumentException iae4) {
                            mLog.d(AllMediaScanTask.class.getSimpleName(), "scanEntry error", iae4);
                        }
                        break;
                    } else {
                        i$++;
                    }
                }
            }
            // Reached both for a name without the character and for an extension missing from the
            // list; such documents land in no bucket.
            if (!validDocumentFound) {
                mLog.d(AllMediaScanTask.class.getSimpleName(), "Found document without supported extension: %s", item.getFileName());
            }
        } else if (item instanceof NotSupportedDescriptionItem) {
            // Goes into no bucket and duplicate stays false, so no thumbnail request follows.
            mLog.w(AllMediaScanTask.class.getSimpleName(), "NotSupportedDescriptionItem: %s, %s, %s", item.getFileName(), item.getFileType(), item.getDownloadUrl(configManager));
        } else {
            // Any class not handled above stops the whole scan: this exception reaches
            // doInBackground's catch, which returns null.
            throw new RuntimeException(new StringBuilder("Unhandled descriptionItem class: %s").append(item.getClass().getName()).toString());
        }
        // The item already exists locally: hand its local copy to the thumbnail cache
        if (duplicate) {
            // createKey already succeeded for this item inside isDuplicateFile, so the key is
            // present and the lookup returns the last local path stored under it.
            String fullLocalPath = localFilesMap.get(createKey(item));
            ThumbnailCacheManagerImpl.ValueLoadRequest request = new ThumbnailCacheManagerImpl.ValueLoadRequest(item.getItemUid(), fileTypeHelper.getValueType(item.getExtension()), ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE, fullLocalPath, item.getSize(), null, localFileDao);
            thumbnailCacheManagerProvider.get().enqueue(request);
        }
    }

    /**
     * True when the item's name:size key is among the local keys; an IllegalArgumentException from
     * createKey is passed on to the caller.
     */
    private boolean isDuplicateFile(Set<String> localFileKeys, DescriptionItem item) {
        boolean result;
        mLog.d(AllMediaScanTask.class.getSimpleName(), "isDuplicateFile: %s, %d", item.getFileName(), item.getFileSize());
        String key = createKey(item);
        result = localFileKeys.contains(key);
        mLog.d(AllMediaScanTask.class.getSimpleName(), "isDuplicateFile: %s", result);
        return result;
    }

    /**
     * Builds the file name, a colon and the file size, for example "b.mp4:0" for an empty file. A
     * null name or a negative size throws IllegalArgumentException. Two different files with the
     * same name and size get the same key.
     */
    private String createKey(DescriptionItem item) {
        if (item.getFileName() == null) {
            throw new IllegalArgumentException("name == null");
        }
        long length = item.getFileSize();
        if (0 > length) {
            throw new IllegalArgumentException("length < 0");
        }
        String result = item.getFileName() + ":" + length;
        mLog.v(AllMediaScanTask.class.getSimpleName(), "createKey(name=\"%s\", length=%d, result=%s", item.getFileName(), length, result);
        return result;
    }
}
