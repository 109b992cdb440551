/*
 * Answers requests for last-sync information and pending-item counts for contacts. The work runs
 * on SyncDispatcher's executor, and the replies come back on the main thread. The constructor
 * builds a ContactsObserver on the main looper and registers it. Each registration and each
 * contact change calls setUpdatedContactCount, which raises the synchronizing flag.
 * retrieveLastSyncInformation queues callbacks in pendingContactCallbacks and may start one sync,
 * guarded by inFlight. sendPendingSyncInfo then posts one shared result to every queued callback
 * and empties the queue. Subclasses supply the sync itself, the pending count, the permission
 * check and the stored result.
 */
package app.backup.observer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.platform.tools.android.compat.LooperUtils;
import app.permission.base.PermissionBase;
import com.minonia.android.logging.Logger;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractSyncSource implements SyncSource, ContactsObserver.Listener {
    /**
     * Callbacks waiting for the next result. Every access locks the list itself.
     * sendPendingSyncInfo and free empty it.
     */
    protected final List<SyncInformationCallback> pendingContactCallbacks = new ArrayList<>();
    protected final List<Object> pendingContacts = new ArrayList<>();
    protected final Context context;
    protected final Logger logger;
    protected final PermissionBase permissionChecker;
    /**
     * Claimed with compareAndSet before startSync, so only the claiming caller starts a sync.
     * sendPendingSyncInfo releases it while holding the callback lock.
     */
    protected AtomicBoolean inFlight = new AtomicBoolean();
    protected ContactsObserver observer;
    /**
     * Raised by setUpdatedContactCount when the observer registers or sees a change. It is cleared
     * in sendPendingSyncInfo once isSynchronizing() reports false. A sync starts only while this
     * is true and isSynchronizing() is false.
     */
    protected boolean synchronizing;
    protected SyncDispatcher syncDispatcher;

    public AbstractSyncSource(Logger logger, Context context, SyncDispatcher dispatcher, LooperUtils common, PermissionBase permissionBase) {
        this.context = context;
        this.permissionChecker = permissionBase;
        this.logger = logger;
        syncDispatcher = dispatcher;
        // The LooperUtils is only null-checked and is not kept.
        Objects.requireNonNull(common);
        // The observer's Handler is bound to the main looper, so onChange is delivered on the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper(), null);
        observer = new ContactsObserver(handler, logger, context, permissionBase, this);
        ContactsObserver callbackHandler = observer;
        // Registration succeeds only if contact permissions are already granted;
        // retrieveLastSyncInformation retries it on every call.
        callbackHandler.register();
    }

    @Override
    public void retrievePendingContacts(final PendingContactsCallback pendingResult, final String macAddress) {
        logger.debug("g", "retrievePendingContacts, pendingResult = %s", pendingResult);
        // Reuses the last-sync path and passes on only the pending count. If either pendingResult
        // or the result is null, nothing is reported. A blocking caller such as
        // SyncHelper.fetchPendingCount then waits out its timeout and gets -1.
        retrieveLastSyncInformation(new SyncInformationCallback() {
            @Override
            public void onSyncInformation(SyncInformation result) {
                AbstractSyncSource.this.logger.debug("g", "retrievePendingContacts, onSyncInformationResult = %s", result);
                if (pendingResult != null && result != null) {
                    pendingResult.onResult(result.getPendingItemCount());
                }
            }
        }, macAddress);
    }

    @Override
    public void free() {
        // Stops observing and drops the queued callbacks, so callbacks queued before this call are
        // never answered.
        observer.unregister();
        pendingContacts.clear();
        synchronized (pendingContactCallbacks) {
            pendingContactCallbacks.clear();
        }
    }

    @Override
    public void retrieveLastSyncInformation(final SyncInformationCallback callback, final String deviceId) {
        logger.debug("g", "retrieveLastSyncInformation, lastSyncResult = %s", callback);
        // Registration is retried on each request, so permissions granted after construction start
        // observation here. register does nothing if the observer is already registered.
        observer.register();
        // The decision below runs on the dispatcher's executor, not on the caller's thread.
        // Replies go out later through the main-thread handler.
        syncDispatcher.post(new Runnable() {
            @Override
            public void run() {
                logger.debug("g", "retrieveLastSyncInformation, run = %b", hasPermissions());
                // Without permissions, a flagged change with no sync running queues the callback
                // and may start a sync. Otherwise the caller gets an immediate reply of (status 0,
                // time -1, synced -1, total -1, pending count).
                if (!hasPermissions()) {
                    if (!isSynchronizing() && synchronizing) {
                        if (callback != null) {
                            synchronized (pendingContactCallbacks) {
                                pendingContactCallbacks.add(callback);
                            }
                        }

                        // Only the caller that flips inFlight from false to true runs startSync. A
                        // caller that loses the race leaves its callback queued for a later
                        // sendPendingSyncInfo.
                        if (inFlight.compareAndSet(false, true)) {
                            startSync();
                            sendPendingSyncInfo();
                        }
                    } else {
                        int pendingCount = getPendingItemCount();
                        if (callback != null) {
                            syncDispatcher.postSyncResult(callback, new SyncInformation(0, -1, -1, -1, pendingCount));
                        }
                    }
                } else {
                    // With permissions the callback is queued first, so the same
                    // sendPendingSyncInfo call answers it whether or not a sync starts.
                    if (callback != null) {
                        synchronized (pendingContactCallbacks) {
                            pendingContactCallbacks.add(callback);
                        }
                    }

                    if (!isSynchronizing() && synchronizing) {
                        if (AbstractSyncSource.this.inFlight.compareAndSet(false, true)) {
                            AbstractSyncSource.this.startSync();
                            sendPendingSyncInfo();
                        }
                    } else {
                        // If a sync is already running, or no change is flagged, queued callbacks
                        // are answered at once with the stored result.
                        sendPendingSyncInfo();
                    }
                }
            }
        });
    }

    /**
     * Called on the executor thread after inFlight is claimed. sendPendingSyncInfo runs directly
     * after it returns.
     */
    protected abstract void startSync();

    /**
     * Used only in the no-permission reply, as its pending count.
     */
    protected abstract int getPendingItemCount();

    /**
     * Chooses between the two branches of retrieveLastSyncInformation, and is called twice per
     * request.
     */
    protected abstract boolean hasPermissions();

    /**
     * Read once per sendPendingSyncInfo call, and only when a callback is waiting. The same object
     * goes to every queued callback.
     */
    protected abstract SyncInformation getLastSyncInformation();

    protected void postResult(int status, int count) {
        // Sent as a what-3 message. HandlerCallback maps status 0 to 3 onto the store's notify
        // methods.
        syncDispatcher.postResult(status, count);
    }

    protected void postFinish() {
        // Sent as a what-2 message that carries no payload object.
        syncDispatcher.postFinish();
    }

    protected void sendPendingSyncInfo() {
        // The flag is cleared only when no sync is running, so a change seen during a sync keeps
        // it set for the next request.
        if (!isSynchronizing()) {
            synchronizing = false;
        }

        synchronized (pendingContactCallbacks) {
            // inFlight is reset under the same lock as the queue, so the next claim cannot
            // interleave with this hand-off.
            inFlight.set(false);
            if (!pendingContactCallbacks.isEmpty()) {
                SyncInformation result = getLastSyncInformation();
                for (SyncInformationCallback callback : pendingContactCallbacks) {
                    if (callback != null) {
                        logger.debug("g", "readAndSendLastSyncInformation, postLastSyncInformation");
                        syncDispatcher.postSyncResult(callback, result);
                    }
                }
                // Clearing after the loop gives each queued callback exactly one reply per call.
                pendingContactCallbacks.clear();
            }
        }
    }

    protected void setUpdatedContactCount() {
        logger.debug("g", "setUpdatedContactCount, synchronizing = %b", isSynchronizing());
        // Called by ContactsObserver on registration and on each contact change.
        synchronizing = true;
    }

}
