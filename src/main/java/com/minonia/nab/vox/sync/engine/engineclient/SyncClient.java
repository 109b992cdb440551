/*
 * Wraps a SyncEngine for the application. The constructor builds a SyncConfig, loads the persisted
 * BSyncInfos from it and hands that same object to a new engine, so both share one set of sync
 * settings. startSync fills those settings with connector parameters and one entry per database,
 * then starts the engine, resuming when suspended data exists. The client passes itself to the
 * engine as the event marker, so onSyncEvent receives progress and can clear first-sync flags or
 * stop the sync. resumePendingItems replays and discards persisted suspend records, and
 * removeMappings deletes stored rows for given database ids.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.ContentResolver;
import android.content.Context;

import device.factory.DeviceFactory;
import app.core.util.CoreUtils;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.nab.vox.sync.config.SyncConfig;
import com.minonia.nab.vox.sync.provider.SyncIdsColumns;
import com.minonia.nab.vox.sync.provider.SyncInfoColumns;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class SyncClient implements SyncEventMarker {
    protected SyncEngine engine;
    protected ConnectorFactory connectorFactory;
    protected Context context;
    protected Logger logger;
    protected SyncListener listener;
    /**
     * The same object is passed to the SyncEngine constructor, and startSync configures it before
     * every start.
     */
    protected BSyncInfos bSyncInfos;

    public SyncClient(Context context, Logger logger, NetworkManager networkHelper, int maxRetries, boolean debugEnabled,
            String clientId, int connectionTimeout, ConnectorFactory connectorFactory, SyncListener listener,
            boolean traceEnabled, boolean resetSessionCount) {
        this.connectorFactory = connectorFactory;
        this.listener = listener;
        this.context = context;
        this.logger = logger;
        // The result is discarded; resumePendingItems later reads the device with peekInstance and
        // checks it for null.
        DeviceFactory.getInstance(logger);
        // The app's version name with a fixed suffix, e.g. "3.2.1" becomes "3.2.1/0.00".
        String version = CoreUtils.getVersionName(context, logger) + "/0.00";
        logger.info("NabCoreServices", "VersionTools - getVersion: " + version);
        SyncConfig config = new SyncConfig();
        config.name = "";
        config.version = version;
        config.clientId = clientId;
        config.enabled = true;
        config.mode = 0;
        config.debugEnabled = debugEnabled;
        config.traceEnabled = traceEnabled;
        // the caller hands the network service id of the sync requests here (NabServiceConfig.getErrorCode)
        config.networkConfig = maxRetries;
        // sessionCount is static, so resetting it affects every SyncConfig, not just this one.
        if (resetSessionCount) {
            SyncConfig.sessionCount = 0;
        }
        // Must be loaded before the engine is created, because the engine takes it as a
        // constructor argument.
        this.bSyncInfos = BSyncInfos.load(config, context, logger);
        this.engine = new SyncEngine(networkHelper, this.bSyncInfos, logger);
    }

    /**
     * Clears the current sync state, then replays each stored suspend record into its connector so
     * the connector can restore and reset itself, and finally drops the suspend data.
     */
    public void resumePendingItems() {
        this.bSyncInfos.clean();
        this.bSyncInfos.resetFirstSync();
        this.bSyncInfos.getLastSyncInfos().clean();
        BSuspendInfos suspendInfos = BSuspendInfos.load(this.bSyncInfos.getContext(), this.logger);
        if (suspendInfos.alreadyExist()) {
            try {
                // Each element is one byte array holding one database's suspend record.
                ArrayList byteArrays = suspendInfos.getByteArrays();
                // With no records, the suspend data is cleaned at once and nothing is replayed.
                if (byteArrays == null) {
                    suspendInfos.clean();
                    return;
                }
                Iterator iterator = byteArrays.iterator();
                while (iterator.hasNext()) {
                    byte[] bytes = (byte[]) iterator.next();
                    DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
                    // Record layout read in order: database id, an int passed on as "CR", a UTF
                    // string that is read and dropped, then resume state, then connector data.
                    int dbId = stream.readInt();
                    int cr = stream.readInt();
                    stream.readUTF();
                    // Context handed to the connector's readFrom; "DEVICE" is added only when a
                    // device instance exists.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("CR", cr);
                    if (DeviceFactory.peekInstance(this.logger) != null) {
                        map.put("DEVICE", DeviceFactory.peekInstance(this.logger));
                    }
                    Context context = this.bSyncInfos.getContext();
                    EngineClient engineClient = this.connectorFactory.createConnector(dbId, context);
                    if (engineClient != null) {
                        // A failure in one connector is logged and the loop moves on to the next
                        // record.
                        try {
                            // Moves the stream past the engine's resume state so readFrom starts
                            // at the connector's own data.
                            BSyncEngine.skipResumeState(this.logger, stream);
                            engineClient.readFrom(map, stream);
                            engineClient.reset();
                        } catch (Exception e) {
                            this.logger.error("NabCoreServices", "SYNC", e, new Object[0]);
                        }
                    }
                    stream.close();
                    // The database's mappings are removed after each record, even when no
                    // connector was created for it.
                    new SyncMappingStore(this.bSyncInfos.getContext(), this.logger, dbId, true).removeAll();
                }
            } catch (Exception e) {
                this.logger.error("NabCoreServices", "SYNC", e, new Object[0]);
            } catch (OutOfMemoryError outOfMemoryError) {
                this.logger.error("NabCoreServices", "SYNC", outOfMemoryError, new Object[0]);
            }
            // Reached after any caught error, so suspend data is discarded even when a replay
            // failed.
            suspendInfos.clean();
        }
    }

    /**
     * Logs every event, then reacts only to states 7, 8 and 25; states 4 and 5 are just logged,
     * and every path returns true.
     */
    public boolean onSyncEvent(int syncState, int dbId, EventInfo eventInfo) {
        StringBuffer buffer = new StringBuffer("event(");
        buffer.append("a_nSyncState=");
        buffer.append(syncState);
        buffer.append(", _nDbId=");
        buffer.append(dbId);
        if(eventInfo != null) {
            buffer.append(", EventInf: ");
            buffer.append("SendedItem=");
            buffer.append(eventInfo.sentItems);
            buffer.append(", ItemCount=");
            buffer.append(eventInfo.itemCount);
            buffer.append(", SendedSize=");
            buffer.append(eventInfo.sentSize);
            buffer.append(", Size=");
            buffer.append(eventInfo.size);
            buffer.append(", Display=");
            buffer.append(eventInfo.display);
            buffer.append(", HttpStatusCode=");
            buffer.append(eventInfo.httpStatusCode);
        }
        else {
            buffer.append(", a_EventInf=null");
        }

        buffer.append(")");
        this.logger.debug("NabCoreServices", "SYNC - " + buffer.toString());
        if (syncState != 4 && syncState != 5) {
            if (syncState == 7 || syncState == 8) {
                int nbDatabases = this.bSyncInfos.getLastSyncInfos().getNbDatabases();
                for (int i = 0; i < nbDatabases; i++) {
                    // Only an event for database id 0 clears flags: e.g. state 7 with id 0 and
                    // three last-sync databases unsets first sync on all three, while state 7 with
                    // id 2 changes nothing.
                    if (dbId == 0) {
                        DatabaseInfo lastDatabase = this.bSyncInfos.getLastSyncInfos().getLastDatabase(i);
                        this.bSyncInfos.unsetDatabaseFirstSync(lastDatabase.databaseId);
                    }
                }
            } else if (syncState == 25) {
                // State 25 stops the sync only for database id 1; for other ids it is just logged.
                if (dbId == 1) {
                    this.logger.error("NabCoreServices", "SYNC - Alert error on SYNC_ACCOUNT => stop sync");
                    this.stopSync(true, 8197);
                }
                return true;
            }
        }
        return true;
    }

    public BSyncInfos getSyncInfos() {
        return this.bSyncInfos;
    }

    /**
     * Deletes sync info rows and id mapping rows whose dbId is in the array, e.g. {1, 2, 3} builds
     * the clause "dbId IN (1,2,3)"; the deleted counts are only logged.
     */
    public void removeMappings(int[] dbIds) {
        ContentResolver contentResolver = this.context.getContentResolver();
        this.logger.debug("NabCoreServices", "SYNC - BMapping, removeAll() with dbIds = " + Arrays.toString(dbIds));
        StringBuilder sb = new StringBuilder();
        sb.append(" IN (");
        // Puts a comma before every id except the first.
        boolean first = true;
        for (int dbId : dbIds) {
            if (first) {
                first = false;
            }
            else {
                sb.append(",");
            }

            sb.append(dbId);
        }

        sb.append(")");
        String query = sb.toString();
        this.logger.verbose("NabCoreServices", "SYNC - BMapping, removeAll() - query = %s", query);
        int nbDeletedLastSyncInf = contentResolver.delete(SyncInfoColumns.CONTENT_URI, "dbId" + query, null);
        int nbDeletedMapping = contentResolver.delete(SyncIdsColumns.CONTENT_URI, "dbId" + query, null);
        this.logger.verbose("NabCoreServices", "SYNC - BMapping, removeAll() - deleted entries: lastsyncinf = %d, mapping = %d", nbDeletedLastSyncInf, nbDeletedMapping);
    }

    /**
     * Returns the engine's start result. syncModes is indexed in parallel with dbIds, so it needs
     * at least as many entries.
     */
    public int startSync(int[] dbIds, int[] syncModes, String[][] credentials, boolean passedExtra,
            boolean isIncrementalSync, boolean isMlLightSync, boolean dumpLastSyncTime, boolean isForcedSync,
            String networkType, int lastSyncListSize, String appId, String serverUrls, int journalSize) {
        // One connector parameter object per database, in the same order as dbIds.
        Object[] dbParams = new Object[dbIds.length];
        for (int i = 0; i < dbIds.length; i++) {
            boolean firstSync = this.bSyncInfos.isDatabaseFirstSync(dbIds[i]);
            // Database id 2 always gets first sync false; every other id uses its stored
            // first-sync flag.
            if (dbIds[i] != 2) {
                dbParams[i] = this.connectorFactory.createConnectorParameters(dbIds[i], this.context, null, firstSync, this.connectorFactory.getConfig(dbIds[i]));
            }
            else {
                dbParams[i] = this.connectorFactory.createConnectorParameters(dbIds[i], this.context, null, false, this.connectorFactory.getConfig(dbIds[i]));
            }
        }

        this.logger.verbose("NabCoreServices", "SYNC -  StartSync");
        // base start flag, plus incremental and forced flags
        int flags = (isIncrementalSync ? 2 : 0) | 4;
        // E.g. an incremental, forced sync gives 2|4|8 = 14, and a resume below adds 1 to make 15.
        if (isForcedSync) {
            flags |= 8;
        }

        this.bSyncInfos.setSequential(true);
        this.bSyncInfos.setNetworkType(networkType);
        this.bSyncInfos.setSyncMlLight(isMlLightSync);
        // The same URL string is passed for both server URL arguments.
        this.bSyncInfos.setServerURLs(serverUrls, serverUrls);
        // Runs before the addDatabase loop, which then registers this call's databases.
        this.bSyncInfos.getLastSyncInfos().freeDataBases();
        this.bSyncInfos.setAppId(appId);
        for (int i = 0; i < dbIds.length; i++) {
            // With passedExtra each mode is translated through CoreUtils.mapHttpStatus; otherwise
            // it is used as given.
            int syncMode = passedExtra ? CoreUtils.mapHttpStatus(syncModes[i]) : syncModes[i];
            this.bSyncInfos.addDatabase(dbIds[i], syncMode, dbParams[i], null);
        }

        // Start sync mode 3 marks the last sync as not automatic; any other mode marks it
        // automatic.
        if (this.bSyncInfos.getStartSyncMode() == 3) {
            this.bSyncInfos.getLastSyncInfos().setLastSyncAuto(false);
        }
        else {
            this.bSyncInfos.getLastSyncInfos().setLastSyncAuto(true);
        }

        this.bSyncInfos.getLastSyncInfos().setSyncLastOperationsListSize(lastSyncListSize);
        this.bSyncInfos.getLastSyncInfos().setSyncJournalSize(journalSize);
        this.bSyncInfos.setNewVersion(null);
        // The resume check is skipped when either dumpLastSyncTime or passedExtra is set, so those
        // calls always start fresh.
        if (!dumpLastSyncTime && !passedExtra) {
            // A running engine answers from its manager. Otherwise a temporary SyncManager reads
            // the persisted suspend infos.
            // resume when suspended sync data is available
            if (this.engine.syncing ? this.engine.syncManager.hasSuspendInfos
                    : new SyncManager(null, null, null, this.engine.syncInfos, this.logger).suspendInfos.alreadyExist()) {
                this.logger.verbose("NabCoreServices", "SYNC -  Resume");
                // Flag 1 tells the engine to resume from the suspended state.
                return this.engine.start(this.connectorFactory, this, flags | 1);
            }
        }

        this.logger.verbose("NabCoreServices", "SYNC -  Start");
        return this.engine.start(this.connectorFactory, this, flags);
    }

    /**
     * Does nothing when the engine has no sync manager; a failure while stopping is logged, not
     * thrown.
     */
    public void stopSync(boolean fromApp, int errorCode) {
        this.logger.verbose("NabCoreServices", "SYNC -  StopSync - errorCode : " + errorCode);
        SyncManager manager = this.engine.syncManager;
        if (manager != null) {
            try {
                // The second argument is always false here.
                manager.stopSync(fromApp, false, errorCode);
            }
            catch (Exception e) {
                this.engine.logger.error("NabCoreServices", "SYNC", e, new Object[0]);
            }
        }
    }

    /**
     * Has no methods; it is only the type of the stored listener.
     */
    public interface SyncListener {
    }

}
