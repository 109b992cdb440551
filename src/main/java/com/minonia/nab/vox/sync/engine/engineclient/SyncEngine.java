/*
 * Runs a synchronization pass, either on the caller's thread or on a low-priority background
 * thread, and reports progress through a SyncEventMarker. start() stores the listener, connector
 * factory and flags in fields that performSync() then reads, and activeCount counts the passes in
 * progress. performSync() builds a SyncManager, either resumes saved per-database state or starts
 * fresh engines, counts pending changes and may stop before syncing. Otherwise it calls sync() and
 * loops again, with the resume flag set, while the server asks to stop. The static runSync() only
 * counts pending changes, without syncing.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;

import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.nab.vox.sync.config.CoreConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class SyncEngine implements Runnable {

    /**
     * Set during setup when any engine reports suspended; it lets the pass go on to sync even when
     * the change count is zero.
     */
    protected boolean                  hasSuspended;

    protected NetworkManager           networkManager;

    protected BSyncInfos               syncInfos;

    protected Logger                   logger;

    protected ConnectorFactory         connectorFactory;

    protected SyncEventMarker          eventListener;

    /**
     * True from start() until performSync ends on any path.
     */
    protected boolean                  syncing;

    protected SyncManager              syncManager;

    protected Thread                   syncThread;

    /**
     * Bit flags from start(): 4 runs on the caller's thread, 1 resumes saved state, 2 ends early
     * when nothing is pending and no engine is suspended, and 8 turns off saving of suspend info.
     */
    protected int                      syncFlags;

    /**
     * A value of -1 means the SyncManager must be rebuilt on the next loop pass; otherwise it
     * holds the summed per-engine counts.
     */
    protected int                      changeCount;

    /**
     * Incremented by start() and decremented on every exit of performSync; start() refuses a
     * background pass with 8219 once it is above 1.
     */
    protected int                      activeCount;

    public SyncEngine(NetworkManager networkManager, BSyncInfos syncSettings, Logger log) {
        logger = log;
        this.networkManager = networkManager;
        syncInfos = syncSettings;
        syncThread = null;
        // Starts at -1 so the first performSync pass creates the SyncManager.
        changeCount = -1;
    }

    /**
     * Counts pending changes without syncing. Returns -1 if the data manager cannot be opened or
     * checked, and close still runs whenever the manager was created.
     */
    public static int runSync(Context context, Logger log, ConnectorFactory connectorFactory, Object notifier,
            int syncFlags) {
        int numChanges = -1;
        HashMap<String, Object> exchangeParams;
        SyncDataManager dataManager = null;
        exchangeParams = new HashMap<String, Object>();
        // These entries go to the data manager as exchange parameters; the notifier is added only
        // when one is given.
        exchangeParams.put("SYNC", Boolean.FALSE);
        if (notifier != null) {
            exchangeParams.put("UI", notifier);
        }
        try {
            dataManager = new SyncDataManager(log, connectorFactory, null, syncFlags, exchangeParams, null, context,
                    false);
            dataManager.open(200, false);
            dataManager.checkModifications(false, false);
            numChanges = dataManager.changeCount;
        } catch (Exception ex) {
            log.e(CoreConfig.LOG_TAG, "SYNC", ex);
        }
        if (dataManager != null) {
            // Runs outside the try, so the manager is closed even when open or checkModifications
            // threw, as long as construction succeeded.
            dataManager.close(2, null, null, null);
        }
        return numChanges;
    }

    private int performSync() {

        int ret = 0;
        EventInfo eventInfo;
        int[] databaseIds;

        do {
            // Setup runs only when the manager must be rebuilt: on the first call, or after a
            // server stop request has reset changeCount.
            if (changeCount == -1 || syncManager == null) {
                if (eventListener != null) {

                    eventListener.onSyncEvent(0, 0, null);

                    changeCount = 0;

                    // Collects the ids of databases whose type is neither 2001 nor 2002, but only
                    // to report how many there are with event 18; three databases, one of type
                    // 2001, give a count of 2.
                    ArrayList<Integer> dbs = new ArrayList<Integer>();
                    Iterator<DatabaseInfo> iteratorDbs = syncInfos.getLastSyncInfos().getDatabases();
                    DatabaseInfo currentDbInfo;
                    if (iteratorDbs != null && iteratorDbs.hasNext()) {
                        while (iteratorDbs.hasNext()) {
                            currentDbInfo = iteratorDbs.next();
                            if (currentDbInfo.databaseType != 2001
                                    && currentDbInfo.databaseType != 2002) {
                                dbs.add(currentDbInfo.databaseId);
                            }
                        }

                        if (dbs.size() > 0) {
                            databaseIds = new int[dbs.size()];

                            Iterator<Integer> iteratorInteger = dbs.iterator();
                            int cpt = 0;
                            while (iteratorInteger.hasNext()) {
                                databaseIds[cpt] = iteratorInteger.next().intValue();
                                cpt++;
                            }
                        } else {
                            databaseIds = null;
                        }
                    } else {
                        databaseIds = null;
                    }
                    int count = 0;
                    if (databaseIds != null) {
                        for (int i = 0; i < databaseIds.length; i++) {
                            count++;
                        }
                    }

                    eventListener.onSyncEvent(18, count, null);
                }

                // A new manager is built on each setup pass; on later loop passes without setup
                // the same manager is reused.
                syncManager = new SyncManager(networkManager, connectorFactory, eventListener, syncInfos, logger);

                if ((syncFlags & 8) > 0) {
                    syncManager.saveSuspendInfos = false;
                }

                // Resume path: saved payloads are keyed by database id, entries without a payload
                // are dropped, the last-sync record is emptied, and the manager restores its
                // engines from the map.
                if ((syncFlags & 1) > 0) {
                    logger.d(CoreConfig.LOG_TAG, "SYNC - previous sync was stopped, so resume the sync");
                    Iterator<DatabaseInfo> iterator = syncInfos.getLastSyncInfos().getDatabases();
                    DatabaseInfo currentDatabase;
                    Hashtable<Integer, Object> dbIdToState = new Hashtable<Integer, Object>(syncInfos
                            .getLastSyncInfos().getNbDatabases());
                    while (iterator.hasNext()) {
                        currentDatabase = iterator.next();
                        if (currentDatabase != null && currentDatabase.payload != null) {
                            dbIdToState.put(currentDatabase.databaseId, currentDatabase.payload);
                        }
                    }
                    syncInfos.getLastSyncInfos().freeDataBases();
                    ret = syncManager.resumeSync(dbIdToState);
                } else {
                    ret = syncManager.initEngines();
                }

                if (ret == 0) {

                    logger.d(CoreConfig.LOG_TAG, "SYNC - SyncLauncher.checkNumberOfChanges");

                    // Sums each engine's state value; engines reporting 3 and 0 give a changeCount
                    // of 3, and each engine's value is also sent as event 11.
                    changeCount = 0;

                    int[] dbIds = syncManager.getEngineIds();
                    if (dbIds != null) {
                        eventInfo = new EventInfo();
                        String engineStateStr = "";
                        for (int i = 0; i < dbIds.length; i++) {
                            eventInfo.itemCount = syncManager.getEngineState(dbIds[i]);
                            changeCount += eventInfo.itemCount;
                            engineStateStr = engineStateStr + "SYNC - SyncLauncher.checkNumberOfChanges: dbId=" + dbIds[i] + ", # = " + changeCount;
                            if (eventListener != null) {
                                eventListener
                                        .onSyncEvent(11, dbIds[i], eventInfo);
                            }
                        }

                        logger.d(CoreConfig.LOG_TAG, engineStateStr);
                    }
                    // One suspended engine is enough, so the loop stops at the first one.
                    hasSuspended = false;
                    dbIds = syncManager.getEngineIds();
                    if (dbIds != null) {
                        for (int i = 0; i < dbIds.length; i++) {
                            boolean b = syncManager.isEngineSuspended(dbIds[i]);
                            if (b) {
                                hasSuspended = b;
                                break;
                            }
                        }
                    }
                    // If the manager stopped during setup, 8197 is recorded as the last error, the
                    // manager is finished and the method returns without syncing.
                    if (syncManager.stopped) {
                        syncInfos.getLastSyncInfos().setLastSyncError(8197);
                        if (eventListener != null) {
                            eventListener.onSyncEvent(7,
                                    8197, null);
                        }
                        syncing = false;
                        syncManager.finishSync(2);
                        syncManager = null;
                        changeCount = -1;
                        activeCount--;
                        return 8197;
                    } else if (hasSuspended || changeCount != 0) {
                    } else if ((syncFlags & 2) > 0) {
                        // Nothing to do and flag 2 set: the manager is finished and 8214 is
                        // returned without calling sync().
                        syncManager.finishSync(2);
                        syncManager = null;
                        changeCount = -1;
                        if (eventListener != null) {
                            eventListener.onSyncEvent(8,
                                    8214, null);
                        }
                        syncing = false;
                        activeCount--;
                        return 8214;
                    }
                    if (eventListener != null) {
                        eventListener.onSyncEvent(16, syncFlags, null);
                    }

                } else {
                    // A nonzero init result leaves the loop without calling sync() and goes to the
                    // common ending, which returns that code.
                    logger.d(CoreConfig.LOG_TAG, "SYNC - interrupting sync due to incorrect initialization: " + ret);
                    break;
                }
            }

            // Reached on every loop pass, either after setup or straight away when the manager was
            // kept.
            ret = syncManager.sync();

            // The server asked to stop: the resume flag is set and a rebuild is forced, so the
            // next pass restores saved state before syncing again.
            if (syncManager.serverStopRequested) {
                syncFlags |= 1;
                changeCount = -1;
            }
        } while (syncManager.serverStopRequested);
        syncing = false;
        changeCount = -1;
        activeCount--;
        // The HTTP status is attached to the final event only when it is positive.
        if (syncManager.httpStatusCode > 0)
            eventInfo = new EventInfo(syncManager.httpStatusCode);
        else
            eventInfo = null;

        // Event 7 is sent when suspend info exists after the pass and event 8 otherwise; both
        // carry the result code.
        if (syncManager.suspendInfos.alreadyExist()) {
            syncManager = null;
            if (eventListener != null) {
                eventListener.onSyncEvent(7, ret, eventInfo);
            }
        } else {
            syncManager = null;
            if (eventListener != null) {
                eventListener.onSyncEvent(8, ret, eventInfo);
            }
        }

        return ret;
    }

    /**
     * With flag 4 the pass runs on the caller's thread and its result is returned; otherwise a
     * background thread is started and 0 is returned at once, or 8219 when activeCount is already
     * above 1.
     */
    public int start(ConnectorFactory connector, SyncEventMarker listener, int flags) {

        int ret;

        if ((flags & 4) > 0) {
            syncing = true;
            eventListener = listener;
            connectorFactory = connector;
            syncFlags = flags;
            activeCount++;
            ret = performSync();
        } else {
            if (activeCount <= 1) {
                activeCount++;
                // Blocks until the previous background thread ends before replacing the reference.
                if (syncThread != null) {
                    try {
                        syncThread.join();
                    } catch (Exception e) {
                        logger.e(CoreConfig.LOG_TAG, "SYNC", e);
                    }
                    syncThread = null;
                }
                // These fields are set before the thread starts, because run() reads them through
                // performSync.
                syncing = true;
                eventListener = listener;
                connectorFactory = connector;
                syncFlags = flags;
                syncThread = new Thread(this);
                syncThread.setPriority(Thread.MIN_PRIORITY);
                syncThread.start();
                ret = 0;
            } else {
                ret = 8219;
            }
        }
        return ret;
    }

    @Override
    public void run() {
        // The result code is dropped here; callers learn the outcome from the events sent to the
        // listener.
        performSync();
    }
}
