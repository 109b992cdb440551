/*
 * Collects the files for a download batch off the main thread and starts them. With a query, it
 * asks the owner's data cache for all matching items, but only when that cache is a
 * FileControllerImpl, and drops folders. With an item list, it expands group items into their
 * members through playlistQuery and keeps other items unchanged. In both cases a notification
 * tagged with the current time in ms is shown on the main thread during the fetch and cancelled
 * afterward. processItems then reports a sync state change for an empty list, or submits each item
 * under one new batch id until the batch is cancelled or a submit fails.
 */
package com.bridato.syncdrive.android.model.actions;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.bridato.syncdrive.android.model.query.FileControllerImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PrepareItemsTask implements Runnable {
    /**
     * refresh and notifyOnly are passed unchanged to every download request and to the start or
     * sync callbacks.
     */
    final boolean refresh;
    final boolean notifyOnly;
    /**
     * Used only when query is null, because the query path takes priority.
     */
    final List items;
    final QueryDto query;
    final DownloadAction owner;

    PrepareItemsTask(DownloadAction owner, QueryDto query, boolean refresh, boolean notifyOnly, List items) {
        this.owner = owner;
        this.query = query;
        this.refresh = refresh;
        this.notifyOnly = notifyOnly;
        this.items = items;
    }

    /**
     * The whole batch start runs under DownloadAction.LOCK. An empty list only reports a sync state
     * change. Size and count cover the full list even if the loop stops early.
     */
    void processItems(List<DescriptionItem> descriptionItems, boolean refresh, boolean notifyOnly) {
        synchronized (DownloadAction.LOCK) {
            if (!descriptionItems.isEmpty()) {
                boolean singleItem;
                if (2 > descriptionItems.size()) {
                    singleItem = true;
                } else {
                    singleItem = false;
                }
                long totalSize = this.owner.getOverallDownloadSize(descriptionItems);
                int count = descriptionItems.size();
                // One id is taken per call, even for a single item, and every request made in this
                // call shares it.
                long batchId = this.owner.downloadQueue.nextBatchId();
                if (count > 0) {
                    Iterator iterator = descriptionItems.iterator();
                    // first is true only for the first item submitted; with three items, only the
                    // first request gets first=true.
                    boolean first = true;
                    while (iterator.hasNext()) {
                        DescriptionItem item = (DescriptionItem) iterator.next();
                        // Items are submitted while the queue reports the batch as not cancelled.
                        // A failed submit stops the rest without logging, and a cancelled batch
                        // logs and stops.
                        if (this.owner.downloadQueue.isAfterCancelledBatch(batchId)) {
                            if (!owner.submitDownloadRequest(batchId, item, first, totalSize, count, refresh, notifyOnly)) {
                                return;
                            }
                            first = false;
                            continue;
                        } else {
                            this.owner.log.debug("i", "Batch %d cancelled", Long.valueOf(batchId));
                            break;
                        }
                    }
                    return;
                } else {
                    this.owner.onDownloadStarted(refresh, singleItem);
                }
            } else {
                this.owner.onSyncStateChanged(refresh);
            }
        }
    }

    @Override
    public void run() {
        List fileDescriptionItems = null;
        ArrayList list;
        // A query takes priority over the item list; with neither, nothing happens and no callback
        // is made.
        if (this.query != null) {
            this.owner.onReset();
            String networkId = String.valueOf(System.currentTimeMillis());
            this.owner.postToMainThread(() -> this.owner.notificationController.showNotificationWithTag(networkId, 6559523));
            DescriptionQueryService descriptionQueryService = this.owner.getDataCache();
            // Any other cache type leaves the list null, so no batch is started and no sync state
            // change is reported.
            if (descriptionQueryService instanceof FileControllerImpl) {
                FileControllerImpl fileControllerImpl = (FileControllerImpl) descriptionQueryService;
                try {
                    fileDescriptionItems = fileControllerImpl.getAllItems(this.query);
                } catch (ModelException e) {
                    this.owner.log.error("i", "ERROR in prepare()", e, new Object[0]);
                    // On failure the error goes to the owner and fileDescriptionItems stays null,
                    // which also skips processItems.
                    this.owner.onException(e);
                }
            }
            // The notification is cancelled whether or not the fetch succeeded.
            if (networkId != null) {
                this.owner.postToMainThread(() -> this.owner.notificationController.cancelNotificationWithTag(networkId, 6559523));
            }
            if (fileDescriptionItems != null) {
                List fileItems = new ArrayList();
                for (DescriptionItem item : (List<DescriptionItem>) fileDescriptionItems) {
                    if (!(item instanceof FolderDescriptionItem)) {
                        fileItems.add(item);
                    }
                }
                processItems(fileItems, this.refresh, this.notifyOnly);
            }
        } else if (this.items != null) {
            // Group items are replaced by their fetched members; all other items go to the batch
            // unchanged.
            List groupDescriptionItems = new ArrayList();
            List otherDescriptionItems = new ArrayList();
            for (DescriptionItem descriptionItem : (List<DescriptionItem>) this.items) {
                if (descriptionItem instanceof GroupDescriptionItem) {
                    groupDescriptionItems.add((GroupDescriptionItem) descriptionItem);
                } else {
                    otherDescriptionItems.add(descriptionItem);
                }
            }
            // Reset and the notification happen only when there is at least one group to expand.
            if (!groupDescriptionItems.isEmpty()) {
                list = new ArrayList();
                this.owner.onReset();
                String networkId = String.valueOf(System.currentTimeMillis());
                this.owner.postToMainThread(() -> this.owner.notificationController.showNotificationWithTag(networkId, 6559523));
                try {
                    for (GroupDescriptionItem groupDescriptionItem : (List<GroupDescriptionItem>) groupDescriptionItems) {
                        // Groups with a non-empty share uid are skipped and contribute no members.
                        if (TextUtils.isEmpty(groupDescriptionItem.getShareUid())) {
                            ListQueryDto listQueryDto = new ListQueryDto();
                            SortInfoDto sortInfoDto = new SortInfoDto();
                            sortInfoDto.setField("name");
                            sortInfoDto.setSortType("asc");
                            listQueryDto.setSorting(sortInfoDto);
                            listQueryDto.setStartItem(Integer.valueOf(1));
                            listQueryDto.setCollectionName(groupDescriptionItem.getCollectionName());
                            listQueryDto.setCollectionName(groupDescriptionItem.getGroupUID());
                            listQueryDto.setAlbumName(groupDescriptionItem.getCollectionName());
                            // The group subclass picks the query type. A group of none of these
                            // four types leaves the type empty and is not fetched.
                            if (groupDescriptionItem instanceof SongGroupsDescriptionItem) {
                                listQueryDto.setTypeOfItem("SONG_WITH_SPECIFIC_PLAYLIST");
                            } else if (groupDescriptionItem instanceof VideoCollectionsDescriptionItem) {
                                listQueryDto.setTypeOfItem("MOVIES_WITH_SPECIFIC_COLLECTION");
                            } else if (groupDescriptionItem instanceof PictureAlbumsDescriptionItem) {
                                listQueryDto.setTypeOfItem("PICTURES_WITH_SPECIFIC_ALBUM");
                            } else if (groupDescriptionItem instanceof GalleryAlbumsDescriptionItem) {
                                listQueryDto.setTypeOfItem("GALLERY_WITH_SPECIFIC_ALBUM");
                            }
                            if (!TextUtils.isEmpty(listQueryDto.getTypeOfItem())) {
                                List<DescriptionItem> fetchedItems = this.owner.playlistQuery.fetchAll(listQueryDto);
                                if (!fetchedItems.isEmpty()) {
                                    list.addAll(fetchedItems);
                                }
                            }
                        }
                    }
                } catch (ModelException e) {
                    // A ModelException stops expansion of the remaining groups, but members
                    // fetched so far are kept and the batch still starts.
                    this.owner.log.error("i", "ERROR in preparePlaylists()", e, new Object[0]);
                    this.owner.onException(e);
                }
                this.owner.postToMainThread(() -> this.owner.notificationController.cancelNotificationWithTag(networkId, 6559523));
                // Fetched members go after the non-group items, so they are submitted last.
                otherDescriptionItems.addAll(list);
            }
            // Runs even when every list is empty, in which case processItems reports only a sync
            // state change.
            processItems(otherDescriptionItems, this.refresh, this.notifyOnly);
        }
    }
}
