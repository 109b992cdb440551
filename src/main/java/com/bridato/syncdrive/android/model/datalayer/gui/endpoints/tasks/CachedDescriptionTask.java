/*
 * Runs list-description requests on a pool of low-priority daemon threads and reports each outcome
 * to the request's callback and to a request queue. submit wraps a request in a RequestRunnable,
 * records its Future in tasks and prunes finished entries; cancel finds a matching entry, cancels
 * its callback and interrupts its future. RequestRunnable lets only one of several equal requests
 * query at a time through pendingRequests, and for non-media queries it waits on this object until
 * a vault sync ends; the two sync listener methods wake those waiters. The queue listener is cast
 * to RequestsQueue whenever it is used, so one of that type must be set.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.bridato.syncdrive.android.model.requestqueue.RequestQueueBase;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue.ModelRequest;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue.RequestState;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.minonia.android.logging.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CachedDescriptionTask implements VaultSyncManager.SyncEventListener {

    final DescriptionQueryService dataManager;
    final Logger logger;
    /**
     * When false, RequestRunnable skips the wait for a vault sync and queries at once.
     */
    boolean enabled;
    final SelectionHandler appSettings;
    final VaultSyncManager vaultSyncManager;
    SellaLio sellaLio;

    /**
     * Receives FINISHED and CANCELED reports; while null, requests still run but no queue is told.
     */
    RequestQueueBase<DescriptionContainer<DescriptionItem>, ListQueryDto> queueListener;

    /**
     * Submitted requests with their futures, guarded by the list's own monitor; entries are pruned
     * on each submit and removed on a successful cancel.
     */
    private final ArrayList<RequestEntry> tasks;

    /**
     * Requests now inside a query, guarded by the set's own monitor; a runnable waits while an
     * equal request is present, so equal requests never query at the same time.
     */
    final Set<ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>> pendingRequests =
            new HashSet<ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>>();

    /**
     * activeCount covers a runnable from the start of call, including time spent waiting for an
     * equal request, while runningCount covers only time inside query.
     */
    final AtomicInteger activeCount = new AtomicInteger(0);
    final AtomicInteger runningCount = new AtomicInteger(0);

    /**
     * A cached pool makes a new thread whenever none is idle, so each blocked runnable holds a
     * thread of its own.
     */
    ExecutorService executor = Executors.newCachedThreadPool(new DaemonThreadFactory());

    public CachedDescriptionTask(DescriptionQueryService dataManager,
            VaultSyncManager vaultSyncManager, SelectionHandler appSettings, Logger logger,
            boolean enabled, SellaLio sellaLio) {
        this.dataManager = dataManager;
        this.logger = logger;
        this.enabled = enabled;
        this.vaultSyncManager = vaultSyncManager;
        // Registration happens before the constructor finishes, so sync events can reach this
        // object from this point on.
        this.vaultSyncManager.addSyncListener(this);
        this.appSettings = appSettings;
        tasks = new ArrayList<RequestEntry>();
        this.sellaLio = sellaLio;

    }

    /**
     * Daemon threads don't keep the JVM running; every thread is named CDT and runs at minimum
     * priority.
     */
    private static class DaemonThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setDaemon(true);
            t.setName("CDT");
            t.setPriority(Thread.MIN_PRIORITY);
            return t;
        }
    }

    @Override
    public void onSyncSucceed(long timestamp, long syncToken, boolean isImmediate) {
        logger.d("CachedDescriptionTask", "onSyncSucceed.called");
        // Waiters are woken only once local data is in sync; otherwise they keep waiting for a
        // later sync event.
        if (vaultSyncManager.isLocalDataInSync()) {
            synchronized (this) {
                this.notifyAll();
            }
        } else {
            logger.d("CachedDescriptionTask", "onSyncSucceed, local data still out of sync");
        }
    }

    @Override
    public void onSyncFailed() {
        logger.d("CachedDescriptionTask", "sync failed!, notifyAnyway");
        // Waiters are woken even though the sync failed; their loop rechecks isSyncInProgress and
        // goes on once the sync has stopped.
        synchronized(this) {
            this.notifyAll();
        }
    }

    public int getTaskCount() {
        // Counts entries that may still hold finished futures until the next submit prunes them.
        return tasks.size();
    }

    public int getActiveCount() {
        return activeCount.get();
    }

    /**
     * Pairs a request with its Future; two entries are equal when their requests are equal.
     */
    static class RequestEntry {
        Future<ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>> future;

        ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request;

        RequestEntry(ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request,
                Future<ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>> future) {
            this.request = request;
            this.future = future;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof RequestEntry)) {
                return false;
            }
            return this.request.equals(((RequestEntry)o).request);
        }
    }

    /**
     * Returns true for the first entry whose request equals the given one and whose future could
     * be cancelled; a matching entry whose future is already done is passed over and the search
     * goes on.
     */
    public boolean cancel(
            ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                RequestEntry entry = tasks.get(i);
                if (cancelEntry(request, i, entry)) {
                    return true;
                }
            }
            return false;
        }

    }

    boolean cancelEntry(
            ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request, int i,
            RequestEntry entry) {
        if (entry.request.equals(request)) {
            ((AbstractListGuiCallback) request.getCallback()).cancel();
            request.setRequestState(RequestState.CANCELING);
            // cancel(true) interrupts a running RequestRunnable, whose interrupt handler only
            // logs, so the queue hears of the cancel only from here.
            if (entry.future.cancel(true)) {
                // Removing by index inside the caller's loop works because the caller returns at
                // once on true.
                tasks.remove(i);
                if (queueListener != null) {
                    request.setRequestState(RequestState.CANCELED);
                    ((RequestsQueue) queueListener).onRequestCanceled(request);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Waking pendingRequests waiters before clearing lets them, once this block exits, find the
     * set empty and go on to query; tasks is cleared without cancelling any future, so running
     * requests still finish.
     */
    public void clear() {
        synchronized (pendingRequests) {
            pendingRequests.notifyAll();
            pendingRequests.clear();
        }
        synchronized (tasks) {
            tasks.clear();
        }
    }

    public void submit(
            ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {

        // Once the executor is shut down the request is only logged, never run or recorded.
        if (!executor.isShutdown()) {
            synchronized (tasks) {
                tasks.add(new RequestEntry(request, executor.submit(new RequestRunnable(this,
                        request))));
            }
        } else {
            logger.d("CachedDescriptionTask", "mExecutor is shutdown!");
        }
        // prune
        synchronized (tasks) {
            // Drops finished or cancelled entries; for example with [A done, B running], A is
            // removed at i = 0, i drops to -1, and the next pass checks B, now at index 0.
            for (int i = 0; i < tasks.size(); i++) {
                RequestEntry entry = tasks.get(i);
                if (entry != null && entry.future != null){
                    if(entry.future.isDone() || entry.future.isCancelled()) {
                        tasks.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * True when the query's item type is one of seven selection types; those are paged from
     * appSettings instead of the description service and skip the sync wait.
     */
    static boolean isMediaSelection (CachedDescriptionTask cdt, ListQueryDto dto) {
        return "PICTURE_SELECTED".equals(dto.getTypeOfItem())
                || "PICTURE_ALBUMS_SELECTED".equals(dto.getTypeOfItem())
                || "VIDEO_SELECTED".equals(dto.getTypeOfItem())
                || "VIDEO_PLAYLIST_SELECTED".equals(dto.getTypeOfItem())
                || "SONG_SELECTED".equals(dto.getTypeOfItem())
                || "SONG_PLAYLIST_SELECTED".equals(dto.getTypeOfItem())
                || "DOCUMENT_SELECTED".equals(dto.getTypeOfItem());
    }

    public void setQueueListener(
            RequestQueueBase<DescriptionContainer<DescriptionItem>, ListQueryDto> listener) {
        this.queueListener = listener;
    }

    /**
     * Runs one request submitted to a CachedDescriptionTask. Equal requests run one at a time. Media
     * selections are paged from the local selection table; other queries wait for a running vault
     * sync to end first. A null query result means the result comes through the callback.
     */
    static class RequestRunnable implements Callable<ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto>> {

        private final CachedDescriptionTask owner;

        private final ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request;

        RequestRunnable(CachedDescriptionTask owner,
                ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
            this.owner = owner;
            this.request = request;
        }

        @Override
        public ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> call() {
            // Counted before any waiting, so getActiveCount includes runnables blocked behind an
            // equal request.
            owner.activeCount.incrementAndGet();
            try {
                synchronized (owner.pendingRequests) {
                    // A loop is needed because notifyAll wakes every waiter, and only one of
                    // several equal waiters gets to add the request.
                    while (owner.pendingRequests.contains(request)) {
                        owner.pendingRequests.wait();
                    }
                    owner.pendingRequests.add(request);
                }
                try {
                    query();
                } finally {
                    synchronized (owner.pendingRequests) {
                        owner.pendingRequests.remove(request);
                        owner.pendingRequests.notifyAll();
                    }
                }
            } catch (InterruptedException e) {
                // Interrupted by cancelEntry, which reports the cancel to the queue itself.
                owner.logger.d("CachedDescriptionTask", "request interrupted: %s", request);
            } finally {
                owner.activeCount.decrementAndGet();
            }
            // The request is the future's value whether the query succeeded, failed or was
            // interrupted.
            return request;
        }

        private void query() throws InterruptedException {
            ListQueryDto query = request.getParams();
            AbstractListGuiCallback<DescriptionContainer<DescriptionItem>> callback =
                    (AbstractListGuiCallback<DescriptionContainer<DescriptionItem>>) request.getCallback();
            // RUNNING is set only after the wait for an equal request, so a waiting duplicate
            // keeps its earlier state.
            request.setRequestState(RequestState.RUNNING);
            owner.runningCount.incrementAndGet();
            try {
                DescriptionContainer<DescriptionItem> result;
                if (CachedDescriptionTask.isMediaSelection(owner, query)) {
                    result = owner.appSettings.getPage(query, query.getStartItem(), query.getPageSize());
                } else {
                    // onSyncSucceed and onSyncFailed notify this monitor when the sync ends.
                    synchronized (owner) {
                        // Waits only while enabled, a sync is running and local data is out of
                        // sync; any of the three turning false releases the loop on the next wake.
                        while (owner.enabled && owner.vaultSyncManager.isSyncInProgress()
                                && !owner.vaultSyncManager.isLocalDataInSync()) {
                            owner.wait();
                        }
                    }
                    result = owner.dataManager.queryDescriptions(query, callback);
                }
                // A cancelled callback gets no onSuccess, but the queue below is still told
                // FINISHED.
                if (result != null && !callback.isCancelled()) {
                    callback.onSuccess(result);
                }
            } catch (InterruptedException e) {
                // Rethrown so an interrupt never reaches onFailure and skips the FINISHED report
                // below.
                throw e;
            } catch (Exception e) {
                owner.logger.e("CachedDescriptionTask", "query failed: %s", e, new Object[0]);
                // Any other exception goes to onFailure, and the request is still reported
                // FINISHED afterwards.
                callback.onFailure(e);
            } finally {
                owner.runningCount.decrementAndGet();
            }
            if (owner.queueListener != null) {
                request.setRequestState(RequestState.FINISHED);
                ((RequestsQueue<DescriptionContainer<DescriptionItem>, ListQueryDto>) owner.queueListener)
                        .onRequestSuccess(request);
            }
        }
    }
}
