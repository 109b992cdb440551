/*
 * Starts downloads and restores of items, either from an explicit item list or from a query. Each
 * entry point first passes canProceed, which keeps a restore and an ordinary download from running
 * together and reports a refusal through the onDownloadBlocked hook. Lists and queries are
 * prepared on a new thread by PrepareItemsTask, while a single plain item is filtered and
 * submitted on the calling thread. submitDownloadRequest turns one item into a Bundle and hands it
 * to an action from the UploadActionProvider, with this object as its listener. The protected on*
 * methods are empty hooks for subclasses.
 */
package com.bridato.syncdrive.android.model.actions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.common.CommonHelpers;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.upload.UploadActionProvider;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.bridato.syncdrive.android.model.query.PlaylistQuery;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.util.CancelAllDownloadsTask;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.mockable.java.lang.ThreadUtils;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.List;

public class DownloadAction implements ActionListener {
    private final UploadActionProvider uploadActionProvider;
    protected final Context context;
    final NotificationController notificationController;
    final Logger log;
    private final Provider<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider;
    private final Provider<ItemBundleHelper> bundleHelperProvider;
    private final ApiConfigManager apiConfigManager;
    private final DownloadDescriptionItemHolder downloadItemHolder;
    private final DescriptionQueryService descriptionQueryService;
    private final ThreadUtils threadUtils;
    /**
     * Bound to the Looper passed to the constructor, so postToMainThread runs work on that
     * looper's thread.
     */
    private final Handler handler;
    /**
     * Set by submitDownloadRequest and setCurrentRequest, and returned by getCurrentRequest.
     */
    private ActionRequest currentRequest;
    final PlaylistQuery playlistQuery;
    final DownloadQueue downloadQueue;
    static final Object LOCK = new Object();

    public DownloadAction(DownloadDescriptionItemHolder downloadDescriptionItemHolder, Provider<ItemBundleHelper> bundleHelperProvider, UploadActionProvider uploadActionProvider, PlaylistQuery playlistQuery, DescriptionQueryService descriptionQueryService, NotificationController notification, DownloadQueue downloadQueue, Logger log, Provider<CancelAllDownloadsTask> provider, Context ctx, ApiConfigManager configManager, ThreadUtils threadUtils, Looper looper) {
        this.downloadItemHolder = downloadDescriptionItemHolder;
        this.bundleHelperProvider = bundleHelperProvider;
        this.uploadActionProvider = uploadActionProvider;
        this.playlistQuery = playlistQuery;
        this.descriptionQueryService = descriptionQueryService;
        this.notificationController = notification;
        this.downloadQueue = downloadQueue;
        this.log = log;
        this.cancelAllDownloadsTaskProvider = provider;
        this.context = ctx;
        this.apiConfigManager = configManager;
        this.threadUtils = threadUtils;
        this.handler = new Handler(looper);
    }

    /**
     * While the item holder is active, only restores pass. While it is inactive, the only refusal
     * is a restore while the download queue is active. For example, isRestore false with the
     * holder active reports "cant_download_restore_in_progress" and returns false.
     */
    boolean canProceed(boolean isRestore) {
        if (this.downloadItemHolder.isActive()) {
            if (isRestore) {
                return true;
            }
            onDownloadBlocked("cant_download_restore_in_progress");
            return false;
        } else if (!isRestore || !this.downloadQueue.isActive()) {
            return true;
        } else {
            onDownloadBlocked("cant_restore_download_in_progress");
            return false;
        }
    }

    /**
     * Runs a new CancelAllDownloadsTask from the provider only while the download queue is active;
     * otherwise it does nothing.
     */
    public void resumeDownloads() {
        if (this.downloadQueue.isActive()) {
            this.cancelAllDownloadsTaskProvider.get().execute(new Void[0]);
        }
    }

    /**
     * Routes one item by its type. A folder becomes a listing query, a group goes through the
     * threaded list path, and any other item is filtered and submitted on the calling thread.
     */
    public void downloadItem(DescriptionItem descriptionItem, boolean isRestore, boolean isMove) {
        if (canProceed(isRestore)) {
            if (descriptionItem instanceof FolderDescriptionItem) {
                // The query asks for every item type, sorted by name ascending from item 1. The
                // list argument is null, so the task works from the query alone.
                ListQueryDto listQueryDto = new ListQueryDto();
                listQueryDto.setTypeOfItem("ALL");
                SortInfoDto sortInfoDto = new SortInfoDto();
                sortInfoDto.setField("name");
                sortInfoDto.setSortType("asc");
                listQueryDto.setSorting(sortInfoDto);
                listQueryDto.setStartItem(1);
                startDownload(null, listQueryDto, isRestore, isMove);
                return;
            }
            ArrayList singletonArrayList = CommonHelpers.singletonArrayList(descriptionItem);
            if (descriptionItem instanceof GroupDescriptionItem) {
                startDownload(singletonArrayList, null, isRestore, isMove);
                return;
            }
            // This call removes the item from the list if it has no download URL or is already
            // queued. For example, a duplicate URL leaves size 0 and overallSize 0, so
            // onEmptySelection runs instead of a submit.
            long overallSize = getOverallDownloadSize(singletonArrayList);
            int size = singletonArrayList.size();
            if (size > 0) {
                // Each single item gets a fresh batch id. isFirst is true because the item is the
                // whole batch. isMove goes into the last parameter, which submitDownloadRequest
                // stores under "wifiOnly".
                submitDownloadRequest(this.downloadQueue.nextBatchId(), descriptionItem, true, overallSize, size, isRestore, isMove);
            } else {
                onEmptySelection(isRestore);
            }
        }
    }

    public ActionRequest getCurrentRequest() {
        return this.currentRequest;
    }

    DescriptionQueryService getDataCache() {
        return this.descriptionQueryService;
    }

    // Drops items without a download URL or already queued, and returns the total size of the remaining ones.
    long getOverallDownloadSize(List<DescriptionItem> list) {
        // The holder's queued items; the list is locked during each scan below.
        List items = this.downloadItemHolder.getItems();
        long totalSize = 0;
        // Walks backward so that list.remove(size) does not shift the indices still to be visited.
        for (int size = list.size() - 1; size >= 0; size--) {
            DescriptionItem descriptionItem = list.get(size);
            if (descriptionItem != null && !TextUtils.isEmpty(descriptionItem.getDownloadUrl(this.apiConfigManager))) {
                boolean found = false;
                synchronized (items) {
                    for (int size2 = items.size() - 1; size2 >= 0; size2--) {
                        DescriptionItem queuedItem = (DescriptionItem) items.get(size2);
                        // URLs are compared after stripPort. An item whose URL differs from a
                        // queued one only by ":443" or "%3A443" therefore counts as already
                        // queued.
                        if (stripPort(descriptionItem.getDownloadUrl(this.apiConfigManager)).equals(stripPort(queuedItem.getDownloadUrl(this.apiConfigManager)))) {
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    Object[] objArr = new Object[1];
                    objArr[0] = descriptionItem.getDownloadUrl(this.apiConfigManager);
                    this.log.debug("i", "getOverallDownloadSize: skipping item already on the list during descriptionItem is not null : %s", objArr);
                    // Only items not yet queued add their content size to the total.
                    totalSize += descriptionItem.getContentType().getSize();
                    continue;
                }
            }
            // Reached for null items, items with a null or empty download URL, and items already
            // queued. The caller's list is changed in place, so callers see only the kept items
            // afterwards.
            list.remove(size);
        }
        return totalSize;
    }

    protected void postToMainThread(Runnable runnable) {
        this.handler.post(runnable);
    }

    /**
     * Checks canProceed again, then hands the list or the query to PrepareItemsTask on a new
     * thread. The method returns before that work runs.
     */
    void startDownload(List<DescriptionItem> list, QueryDto queryDto, boolean isRestore, boolean isMove) {
        if (canProceed(isRestore)) {
            this.threadUtils.createNewThread(new PrepareItemsTask(this, queryDto, isRestore, isMove, list)).start();
        }
    }

    /**
     * Same path as downloadSelectedItems: both forward the list with a null query.
     */
    public void downloadItems(List<DescriptionItem> items, boolean isRestore, boolean isMove) {
        startDownload(items, null, isRestore, isMove);
    }

    public void downloadSelectedItems(List<DescriptionItem> items, boolean isRestore, boolean isMove) {
        startDownload(items, null, isRestore, isMove);
    }

    public void downloadQuery(QueryDto query, boolean isRestore, boolean isMove) {
        startDownload(null, query, isRestore, isMove);
    }

    /**
     * Wraps the item in a one-element DescriptionContainer inside the download Bundle.
     * "checkSpace" is set only for non-restores. currentRequest is replaced by the action for
     * batchId before execute runs with this object as listener, and execute's result is returned.
     */
    boolean submitDownloadRequest(long batchId, DescriptionItem descriptionItem, boolean isFirst, long overallSize, int batchItemCount, boolean isRestore, boolean wifiOnly) {
        ArrayList singletonArrayList = CommonHelpers.singletonArrayList(descriptionItem);
        DescriptionContainer descriptionContainer = new DescriptionContainer();
        descriptionContainer.setResultList(singletonArrayList);
        Bundle buildDownloadBundle = this.bundleHelperProvider.get().buildDownloadBundle(descriptionItem);
        buildDownloadBundle.putSerializable("description_container", descriptionContainer);
        buildDownloadBundle.putBoolean("is_first", isFirst);
        buildDownloadBundle.putLong("overall_size", overallSize);
        buildDownloadBundle.putInt("batch_item_count", batchItemCount);
        buildDownloadBundle.putBoolean("checkSpace", !isRestore);
        buildDownloadBundle.putBoolean("wifiOnly", wifiOnly);
        this.currentRequest = this.uploadActionProvider.getUploadAction(batchId);
        return this.currentRequest.execute(buildDownloadBundle, this);
    }

    public void resolveDownloadItems(List<DescriptionItem> items, DataCallback<List<DescriptionItem>> callback) {
        ArrayList arrayList = new ArrayList();
        // Runs PrepareAlbumPlaylistsTask on a new thread with the items, a new empty list and the
        // callback; this method returns before the task runs.
        this.threadUtils.createNewThread(new PrepareAlbumPlaylistsTask(this, items, arrayList, callback)).start();
    }

    public void setCurrentRequest(ActionRequest actionRequest) {
        this.currentRequest = actionRequest;
    }

    // Removes the default HTTPS port so equivalent URLs compare equal.
    String stripPort(String url) {
        // Removes every occurrence of the port text anywhere in the string, so "host:443/a" and
        // "host%3A443/a" both become "host/a". A null or empty URL is returned as is.
        return !TextUtils.isEmpty(url) ? url.replace("%3A443", "").replace(":443", "") : url;
    }

    /**
     * As listener, this class lets every request start and be cancelled, and ignores progress and
     * count updates.
     */
    @Override
    public boolean canStartRequest(ActionRequest actionRequest) {
        return true;
    }

    @Override
    public void onRequestProgress(ActionRequest actionRequest, int i) {
    }

    @Override
    public boolean canCancelRequest(ActionRequest actionRequest) {
        return true;
    }

    @Override
    public void onCountChanged(int i) {
    }

    /**
     * Empty hooks for subclasses. onDownloadBlocked receives the key string from canProceed, and
     * downloadItem calls onEmptySelection when nothing is left to submit.
     */
    protected void onDownloadBlocked(String message) {
    }

    protected void onEmptySelection(boolean isRestore) {
    }

    protected void onDownloadStarted(boolean isRestore, boolean isMove) {
    }

    protected void onSyncStateChanged(boolean isSyncEnabled) {
    }

    protected void onReset() {
    }

    protected void onException(ModelException modelException) {
    }
}
