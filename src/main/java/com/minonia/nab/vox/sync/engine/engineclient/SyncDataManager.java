package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;
import android.text.TextUtils;

import app.core.util.CoreUtils;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.engine.parser.CommandRequest;
import com.minonia.nab.vox.sync.engine.parser.ExtensionProperty;
import com.minonia.nab.vox.sync.engine.parser.SyncOperation;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * The data manager is the bridge between the connector and the sync client.
 * It reads and writes items through the connector, posts progress events to
 * the sync event marker and keeps the mapping between local and server ids.
 * It is initialized with a stream reference for the suspend/resume sequence.
 */
public class SyncDataManager {

    /**
     * Events are posted through onSyncEvent; a null marker disables them.
     */
    private SyncEventMarker listener;

    /** The connector options. */
    private SyncOptions options;

    /** Refresh mode flag. */
    protected boolean refreshMode;
    /**
     * Set only by reset. It makes configureConnector pass 0 as the last date.
     */
    protected boolean forceRefresh;

    /** Returned by isChanged(), set when the connector is opened in refresh mode. */
    private boolean needsRefresh;
    protected EngineClient connector;
    protected SyncMappingStore mapping;
    protected Logger logger;

    /** Number of changes. */
    protected int changeCount;

    /** Number of locally deleted items. */
    private int deletedCount;
    private int dbId;
    /**
     * Set by open and saved by close as the start date of the mapping.
     */
    private long startTime;

    /** The end date of the previous sync. */
    private long lastModificationDate;

    /** The modified items iterator. */
    private Iterator<SyncItem> replacedIterator;

    /** The local deleted items iterator. */
    private Iterator<SyncItem> nextIterator;
    private boolean suspendEnabled;
    /**
     * Set when the constructor could not resume the saved state; open then forces a refresh.
     */
    private boolean slowSyncRequired;

    /** The current sync task. */
    private int syncTask;
    private boolean resume;

    /** The batch state variable (only used in batch mode). */
    private EventInfo batchState;

    /** The cancellation flag. */
    private boolean cancelled;

    /** The save status. */
    private boolean saveSucceeded = false;
    private boolean cacheEnabled;

    /**
     * Creates a new data manager.
     *
     * @param log
     *            the log
     * @param factory
     *            the class factory for the data connectors
     * @param marker -
     *            the sync event marker
     * @throws SyncException if the connector cannot be initialized
     */
    public SyncDataManager(final Logger log,
							final ConnectorFactory factory,
							final SyncEventMarker marker,
							final int dbId,
							final HashMap state,
							final DataInputStream stream,
							final Context context,
							final boolean cache)
								throws SyncException {
        logger = log;
        cacheEnabled = cache;
        this.dbId = dbId;
        listener = marker;
        connector = factory.createConnector(dbId, context);

        if (connector != null) {
            try {
                if (stream != null) {
                    // The suspend flag comes first in the stream because close writes it before
                    // the connector state. The two orders must stay the same.
                    suspendEnabled = stream.readBoolean();
                }
                connector.readFrom(state, stream);
            } catch (SyncException ex) {
            	// Type 26 is not fatal. The saved state is given up for a refresh, which open
            	// applies and reports through its return value.
            	if (ex.getExceptionType() == 26) {
            		logger.warn("NabCoreServices", "SYNC DataManager: error while resuming the database. Slow sync requested.");
            		slowSyncRequired = true;
            	} else {
            		logger.error("NabCoreServices", "SYNC DataManager: sync exception while initializing connector." ,ex);
            		throw ex;
            	}
            } catch (Exception ex) {
                // Any other failure leaves the connector null, which becomes the SyncException
                // below.
                connector = null;
                logger.error("NabCoreServices", "SYNC DataManager: error while initializing connector." ,ex);
            }
        }

        /*
        * No connector => sync error
        */
        if (connector == null) {
            logger.error("NabCoreServices", "SYNC -  BDataManager: failed to initialise connector for db " + dbId);
            throw new SyncException(22);
        }

        mapping = new SyncMappingStore(context, log, dbId, cache);
        this.changeCount = 0;
        // Options are read once here; the getters below return their fields.
        options = connector.getState();
    }

    /**
     * Cancels the opened connector.
     */
    public void cancel() {
        // The flag is never cleared in this class; only the mapping-based scan in
        // checkModifications reads it.
        cancelled = true;
    }

    /**
     * Tells if the connector uses a batch mode.
     * 
     * @return true if batch mode is enabled
     */
    public boolean isBatchEnabled() {
        return options.batchEnabled;
    }

    /**
     * Passes the added and removed items to the connector.
     * 
     * @param added the added items
     * @param removed the removed items
     */
    public void sendModifications(final List<ClientEntry> added,
                                  final Map<SyncParams, SyncItem> removed) {
        // Nothing is passed when both are null or empty. Otherwise both go through, and one of
        // them may be null.
        if (((added != null) && (added.size() > 0)) ||
            ((removed != null) && (removed.size() > 0))) {
            connector.applyAdded(added, removed);

            // applyRemoved is called only for hash-code connectors, with the same two arguments.
            if (options.hashCodeEnabled) {
                connector.applyRemoved(added, removed);
            }
        }
    }

    /**
     * Detects added/removed items in the data connector and sets/updates the
     * mapping table
     */
    public void checkModifications(final boolean hasGetChangesSupport, 
                                   final boolean needMappingReset) {
        // There are three paths. With a mapping, connector items are compared with the stored
        // rows. Without one, the kinds reported by the connector decide. In refresh mode without a
        // mapping, every item counts.
        if (options.mappingEnabled) {
            // needed to compute the duration of current method
            long start = System.currentTimeMillis();
            logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping, Start at : " + start);

            // In refresh mode the rows were cleared by open or reset, so every item counts and
            // nothing is compared.
            if (refreshMode) {
                // the connector is configured before it is counted and iterated, here too
                configureConnector();
                changeCount = connector.getCount();
                logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping, Refresh (" +
                                        (refreshMode ? "_refresh" : "no mapping") + ")");
            } else {
                if (needMappingReset) {
                    logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping, reload mapping ");
                    // The in-memory rows are dropped and reloaded from storage before comparing.
                    mapping.removeAll();
                    mapping.load();
                }

                List<String> idMap = new ArrayList<String>();
                List<SyncItem> maps = new ArrayList<SyncItem>();
                SyncItem item;
                SyncItem map = null;
                EventInfo info = null;

                // The connector must be configured before it is counted and iterated.
                configureConnector();
                logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping, Last modification date = " +
                                        lastModificationDate);

                info = new EventInfo();
                info.itemCount = connector.getCount();

                if (listener != null) {
                    listener.onSyncEvent(19,
                                        dbId,
                                        info);
                }

                // Cancellation stops the scan and also skips deletion detection below.
                while (connector.isRunning() && !cancelled) {
                    item = connector.nextItem(false);
                    // The counter also counts the final null read. With 12 items there are 13
                    // reads, progress events at 5 and 10, and the closing event reports 13.
                    ++info.sentItems;

                    /*
                    * Each 5 items, update event listener.
                    */
                    if ((info.sentItems % 5) == 0) {
                        if (listener != null) {
                            listener.onSyncEvent(20,
                                                dbId,
                                                info);
                        }
                    }

                    if (item == null) {
                        /*
                        * No more items => end of loop.
                        */
                        break;
                    }

                    boolean hasChanged = true;
                    // Every id read is recorded, changed or not, so that unchanged items are not
                    // taken for deletions.
                    idMap.add(item.localId);

                    /*
                    * Detects update.
                    */
                    if (mapping.notLoaded) {
                        mapping.add(item, true);
                        item.kind = 1;
                        logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping() - "  +
                                                "Id = " +
                                                item.localId +
                                                " Modification date = " +
                                                item.modificationDate +
                                                " STATE_NEW");
                    } else {
                        HashMap<String, SyncItem> known = mapping.loadedItems;
                        // Matched entries are removed. When the loop ends, the map holds only rows
                        // whose local id the connector did not return.
                        map = (known == null) ? null : known.remove(item.localId);

                        if (map != null) {
                            item.serverId = map.serverId;
                            if (options.hashCodeEnabled) {
                                logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping() - "  +
                                                        "Id = " +
                                                        item.localId +
                                                        " Old hash code = " +
                                                        map.hashCode +
                                                        " New hash code = " +
                                                        item.hashCode);
                            }
                        } else if (options.hashCodeEnabled) {
                            logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping() - "  +
                                                    "New Id = " +
                                                    item.localId +
                                                    " New hash code = " +
                                                    item.hashCode);
                        }

                        if (options.hashCodeEnabled) {
                            if (map == null) {
                                // new item
                                mapping.add(item, true);
                                item.kind = 1;
                                hasChanged = true;
                            } else if (map.hashCode != item.hashCode){
                                logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping() - " +
                                                       map.localId +
                                                       " UPDATED, Old hashcode = " +
                                                       map.hashCode +
                                                       ", new hashcode = " +
                                                       item.hashCode);
                                mapping.updateItem(item, true);
                                item.kind = 2;
                                hasChanged = true;
                            } else if (map.status == 2) {
                                mapping.updateItem(item, true);
                                item.kind = 2;
                                hasChanged = true;
                                logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping() - "  +
                                                        "Id = " +
                                                        item.localId +
                                                        " hashcode = " +
                                                        item.hashCode +
                                                        " STATE_UPDATED (TRY AGAIN)");
                            } else {
                                item.kind = 0;
                                hasChanged = false;
                            }
                        } else {
                            if (map == null) {
                                mapping.add(item, true);
                                item.kind = 1;
                                logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping() - "  +
                                                        "Id = " +
                                                        item.localId +
                                                        " Modification date = " +
                                                        item.modificationDate +
                                                        " STATE_NEW");
                                hasChanged = true;
                            } else if (item.modificationDate > lastModificationDate) {
                                mapping.updateItem(item, true);
                                item.kind = 2;
                                logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping() - "  +
                                                        "Id = " +
                                                        item.localId +
                                                        " Modification date = " +
                                                        item.modificationDate +
                                                        " STATE_UPDATED");
                                hasChanged = true;
                            } else if (map.status == 2) {
                                mapping.updateItem(item, true);
                                item.kind = 2;
                                hasChanged = true;
                                logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping() - "  +
                                                        "Id = " +
                                                        item.localId +
                                                        " Modification date = " +
                                                        item.modificationDate +
                                                        " STATE_UPDATED (TRY AGAIN)");
                            } else {
                                item.kind = 0;
                                hasChanged = false;
                                logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping() - "  +
                                                        "Id = " +
                                                        item.localId +
                                                        " Modification date = " +
                                                        item.modificationDate +
                                                        " STATE_NO_CHANGE");
                            }
                        }
                    }

                    if ((item.inFilter) && (hasChanged)) {
                        ++this.changeCount;

                        // With get-changes support one change is enough. The scan stops here,
                        // leaves both iterators as they were and skips the closing progress event.
                        if (hasGetChangesSupport) {
                            mapping.loadItems();
                            return;
                        } else {
                            maps.add(item);
                        }
                    }
                }

                if (maps.size() > 0) {
                    replacedIterator = maps.iterator();
                } else {
                    replacedIterator = null;
                }

                if (listener != null) {
                    listener.onSyncEvent(20,
                                        dbId,
                                        info);
                }

                if (!cancelled) {
                    // Deletion detection needs loaded rows and is skipped when a created-status
                    // task is resumed.
                    if ((!mapping.notLoaded) &&
                        ((!resume) ||
                        (!CoreUtils.isCreatedStatus(syncTask)))) {
                        ArrayList<SyncItem> sync = new ArrayList<SyncItem>();
                        Iterator<SyncItem> it = null;
                        HashMap<String, SyncItem> items = mapping.loadedItems;

                        if ((items != null) && (items.size() != 0)) {
                            it = items.values().iterator();
                            // Detaching the map keeps later lookups from seeing these rows; the
                            // iterator still walks the detached values.
                            mapping.loadedItems = null;
                        }

                        if (it != null) {
                            final int nIdMap = idMap.size();

                            String[] ids = new String[nIdMap];
                            String id;
                            boolean exists;
                            int n;

                            idMap.toArray(ids);

                            while (it.hasNext()) {
                                item = it.next();
                                exists = false;

                                /*
                                * Is the mapping item still in the connector?
                                */
                                for (n = 0; n < nIdMap; ++n) {
                                    id = ids[n];

                                    // A matched id is cleared so it cannot match a second mapping
                                    // row.
                                    if ((id != null) &&
                                        (id.compareTo(item.localId) == 0)) {
                                        ids[n] = null;
                                        exists = true;
                                        break;
                                    }
                                }

                                /*
                                * Not in the connector anymore, in this case it means it
                                * has been deleted
                                */
                                if (!exists) {
                                    ++this.changeCount;

                                    if (hasGetChangesSupport) {
                                        mapping.loadItems();
                                        return;
                                    } else {
                                        sync.add(item);
                                        // Deleted items are buffered as kind 3 so that commit
                                        // removes their mapping row once the server confirms.
                                        item.kind = 3;
                                        mapping.pendingAdds.put(item.localId, item);
                                        mapping.logger.debug("NabCoreServices", "SYNC - BMapping - delete() - Buffered, Delete Id = " +
                                                        item.localId +
                                                        " Hash code = " +
                                                        item.hashCode);
                                    }
                                }
                            }
                        }

                        deletedCount = sync.size();

                        if (sync.size() > 0) {
                            // The connector is told of deletions only when it asks for deletion
                            // reports, but they are queued for nextDeleted either way.
                            if (options.reportDeletions) {
                                connector.addItems(sync);
                            }

                            nextIterator = sync.iterator();
                        }
                    }
                }

                long end = System.currentTimeMillis();
                logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping, end at : " + end);
                logger.debug("NabCoreServices", "SYNC -  checkModificationsWithMapping, Duration (in ms) : " + (end - start));
            }
        } 

        else if (!refreshMode) {
            /*
             * no mapping
             */

            List<SyncItem> created = new ArrayList<SyncItem>();
            List<SyncItem> replaced = new ArrayList<SyncItem>();
            SyncItem item;

            configureConnector();

            EventInfo info = new EventInfo();
            info.itemCount = connector.getCount();

            if (listener != null) {
                listener.onSyncEvent(19,
                                    dbId,
                                    info);
            }

            // Unlike the mapping scan, this loop does not check the cancellation flag.
            while (connector.isRunning()) {
                item = connector.nextItem(false);
                ++info.sentItems;

                /*
                * Each 5 items, update event listener.
                */
                if ((info.sentItems % 5) == 0) {
                    if (listener != null) {
                        listener.onSyncEvent(20,
                                            dbId, 
                                            info);
                    }
                }

                if (item == null) {
                    break;
                }

                // Non-syncable items, and kinds other than 1, 2, 3 and 5, are neither queued nor
                // counted.
                if (item.inFilter) {
                    // new or updated items are sent as replaced, deleted ones are queued apart
                    switch (item.kind) {
                        case 1:
                        case 2:
                            replaced.add(item);
                            ++this.changeCount;
                                break;
                        case 3: 
                        case 5:
                            created.add(item);
                            ++this.changeCount;
                                break;
                    }
                }
                
            }
            
            if (replaced.size() > 0) {
                replacedIterator = replaced.iterator();
            } else {
                replacedIterator = null;
            }

            if (listener != null) {
                listener.onSyncEvent(20,
                                    dbId, 
                                    info);
            }

            deletedCount = created.size();

            if (created.size() > 0) {
                nextIterator = created.iterator();
            } else {
                nextIterator = null;
            }
        } else {
            //
            // Refresh mode: all items of the connector are counted as changes.
            //
            if (!resume) {
                // A resumed refresh keeps the change count it already had.
                changeCount = connector.getCount();
            }

            logger.debug("NabCoreServices", "SYNC -  checkModificationsWithConnector, Refresh");
        }

        // Every path reaches this line except the two early returns, which load the items
        // themselves.
        mapping.loadItems();
    }

    /**
     * Tells if the connector still has pending data after close.
     * 
     * @return false if nothing is pending
     */
    public boolean isSaved() {
        return saveSucceeded;
    }

    /**
     * Closes the connection and saves, clears or keeps the mapping table
     * depending on the status.
     *
     * @param status the close status
     * @param suspendAddItems the suspended add items
     * @param suspendDelItems the suspended delete items
     * @param stream the stream where the result is saved
     */
    public void close(final int status,
            final HashMap<String, 
            DbMapping> suspendAddItems,
            final HashMap<String, 
            DbMapping> suspendDelItems,
            final DataOutputStream stream) {

        if (mapping != null) {
            // Status 1 clears the mapping, 2 releases it unsaved and 0 saves it. Any other status
            // leaves it untouched.
            switch (status)
            {
                case 1:
                {
                    logger.debug("NabCoreServices", "SYNC -  BDataManager close(): CLEAR");
                    mapping.removeAll();
                    break;
                }

                case 2:
                {
                    logger.debug("NabCoreServices", "SYNC -  BDataManager close(): NOTHING");
                    mapping.release();
                    break;
                }

                case 0:
                {
                    HashMap<String, DbMapping> map;
                    Iterator<String> itr;

                    if (suspendAddItems != null) {
                        DbMapping item;

                        logger.debug("NabCoreServices", "SYNC -  close(): SAVE: suspend info");
                        map = suspendAddItems;
                        itr = map.keySet().iterator();

                        while (itr.hasNext()) {
                            item = map.get(itr.next());

                            if ((item.end == 2) ||
                                (item.end == 213)) {
                                logger.debug("NabCoreServices", "SYNC -  close(): SAVE: suspend info: remove " +
                                                        item.table);
                                mapping.removeItem(item.table, false);
                            }
                        }
                    }

                    if (suspendDelItems != null) {
                        DbMapping item;
                        map = suspendDelItems;
                        itr = map.keySet().iterator();

                        while (itr.hasNext()) {
                            item = map.get(itr.next());

                            if ((item.end == 2) ||
                                (item.end == 213)) {
                                mapping.removeItem(item.table, false);
                            }
                        }
                    }

                    // The next open reads the start date saved here to choose between an
                    // incremental sync and a refresh.
                    mapping.lastStartSync = this.startTime;
                    mapping.lastEndSync = System.currentTimeMillis();

                    mapping.flush();
                    break;
                }
            }
        }

        try {
            if (stream != null) {
                // Written before the connector state so the constructor can read it back in the
                // same order.
                stream.writeBoolean(suspendEnabled);
            }

            connector.writeTo(stream);

            // isSaved reports this value. After an exception it keeps the false set by open.
            saveSucceeded = connector.hasPending();
        } catch (SyncException ex) {
            logger.error("NabCoreServices", "SYNC", ex);
        } catch (IOException ex) {
            logger.error("NabCoreServices", "SYNC", ex);
        }

        // The connector is reset and the suspend flag cleared even when writing the state failed.
        connector.reset();
        suspendEnabled = false;
    }

    /**
     * Applies the change of a pending item to the mapping table.
     *
     * @param id the local item id
     * @param sid the server item id
     */
    protected void commit(final String id,
                           final String sid) {
        mapping.logger.debug("NabCoreServices", "SYNC - BMapping, commit() - Id = " + id);

        // Null or empty ids are ignored without touching pendingAdds.
        if ((id == null) || (id.length() == 0)) {
            return;
        }

        // Removing the pending entry makes a second commit for the same id a no-op.
        SyncItem item = mapping.pendingAdds.remove(id);

        if (item == null) {
            mapping.logger.debug("NabCoreServices", "SYNC - BMapping, commit() - Id = " +  id + " doesn't exist");
            return;
        }

        item.creationTime = System.currentTimeMillis();
        item.serverId = sid;

        switch (item.kind) {
            case 1: {
                mapping.insertItem(item, true);
                break;
            }
            case 2: {
                mapping.updateRow(item.localId, sid, (int) item.hashCode,
                                        item.status, item.creationTime, item.label, true);
                break;
            }
            case 5:
            case 3: {
                mapping.removeItem(item.localId, true);
                break;
            }
            // Kind 0, set by applyResponse for status 420, ends here. The item leaves the pending
            // set, but its mapping row is not changed.
            default: {
                mapping.logger.debug("NabCoreServices", "SYNC - BMapping, commit() - unknown state");
            }
        }
    }

    /**
     * Commits the batch commands after these have been (succesfully) sent to
     * the server. That will remove the entries from the mapping table and remove
     * them (in case of delete) or add them (in case of add) to the connector.
     *
     * @param batch the batch commands to be commited
     * @param info the database info
     * @param itemCount the number of items
     * @return the connector summary
     */
    public EngineStats.Summary commitBatch(final BatchCommands batch,
                                        final DatabaseInfo info,
                                        final int itemCount) {
        SyncItem item;

        // Created once and kept. sentItems keeps growing across batches, while itemCount is
        // replaced on every call.
        if (batchState == null) {
            batchState = new EventInfo();
        }

        
        // All deletions go to the connector in one call before the per-entry loop; the loop then
        // handles each delete entry on its own.
        batch.collectDeleteIds();
        connector.removeItems(batch.getDeleteIds());

        batchState.itemCount = itemCount;

        logger.debug("NabCoreServices", "SYNC -  Commiting commands in batch mode");

        /*
         * Do the modifications because the commands have been successfully sent
         * to the server.
         */
        for (SyncContext context : batch.getEntries()) {
            if (context.entry == null) { continue; }
            
            ClientEntry entry = context.entry;

            if ((entry.type == 3) &&
                (entry.value != null)) {
                // delete
                try {
                    logger.debug("NabCoreServices", "SYNC -  batch-delete item with client id " + entry.value);
                    connector.setKey(entry.value);
                    entry.sequence = 200;
                } catch (SyncException ex) {
                    logger.error("NabCoreServices", "commitBatchCmds: sync exception while batch-deleting item "
                                            + entry.value, ex);
                    entry.sequence = 8200;
                } catch (IOException ex) {
                    logger.error("NabCoreServices", "commitBatchCmds: io exception while batch-deleting item "
                                            + entry.value, ex);
                    entry.sequence = 8200;
                }
                
                // The mapping row is removed whether or not setKey succeeded.
                mapping.removeItem(entry.value, true);
            } else if (entry.params != null) {
                if ((entry.type == 1) ||
                    (entry.type == 2)) {
                    // 8212 is set below once an add or replace failed with error type 18
                    if (info.itemCount == 8212) {
                        // Nothing in this class resets the marker, so it also skips add and
                        // replace entries in later calls made with the same info.
                        entry.sequence = 420;
                    } else {
                        try {
                            // Preset so that an exception type other than 18 or 19 leaves the
                            // entry at 500.
                            entry.sequence = 500;

                            if (entry.type == 1) {
                                logger.debug("NabCoreServices", "SYNC -  batch-add item with server id " +
                                                       entry.params.url);
                                item = connector.getItem(entry.params);
                                entry.item = item;

                                // Server id and label are copied only when both are present.
                                if ((entry.params.url != null) && (entry.params.appId != null)) {
                                    item.label = entry.params.appId;
                                    item.serverId = entry.params.url;
                                }

                                entry.sequence = 201;
                                entry.name = entry.item.localId;
                            } else if (entry.type == 2){
                                long revision = 0;

                                logger.debug("NabCoreServices", "SYNC -  batch-replace item with client id " +
                                                       entry.params.title);
                                // The title is the client id of the replaced item, and the new
                                // revision becomes its hash code.
                                item = new SyncItem(entry.params.title, 0L, 0L);
                                entry.item = item;
                                item.serverId = entry.params.url;
                                item.label = entry.params.appId;

                                revision = connector.getRevision(item, entry.params);
                                entry.item.hashCode = revision;
                                entry.item.modificationDate = System.currentTimeMillis();

                                logger.debug("NabCoreServices", "SYNC -  batch-replace item with client id " +
                                                       entry.params.title + ", new hashcode = " +
                                                       revision);
                                entry.sequence = 200;
                            }
                        } catch (SyncException ex) {
                            logger.error("NabCoreServices", "SYNC -  SyncException when " +
                                                   (entry.type == 1 ?
                                                   "add" : "replace") + " in batch mode" +
                                                   " with type " + ex.getExceptionType(), ex);
                            if (ex.getExceptionType() == 18) {
                                entry.sequence = 420;
                                info.itemCount = 8212;
                            } else if (ex.getExceptionType() == 19) {
                                entry.sequence = 424;
                            }
                        } catch (IOException ex) {
                            logger.error("NabCoreServices", "SYNC -  IOException when " +
                                                   (entry.type == 1 ?
                                                   "add" : "replace") + " in batch mode" ,
                                                    ex);
                            entry.sequence = 500;
                        }
                    }

                    // Set for every add or replace entry, including those skipped by the marker.
                    batchState.display = entry.params.version;
                }
            }

            // Every non-null entry counts as sent and posts an event, whatever its type or
            // outcome.
            ++batchState.sentItems;

            if (listener != null) {
                listener.onSyncEvent(5, dbId, batchState);
            }
        }

        logger.debug("NabCoreServices", "SYNC -  BDataManager - batchModeEnd");

        return connector.getSummary();
    }

    /**
     * Returns the request for the item whose id is as parameter.
     *
     * @param id the item id
     * @return the request
     */
    public SyncParams getItem(final String id,
                            final int addAction)
            throws SyncException {
        // When the connector is valid the id is ignored. It is used only after an invalid
        // connector or a failed request.
        if (connector.isValid()) {
            try {
                return connector.createRequest(null,
                                               addAction,
                                               false);
            } catch (SyncException ex) {
                logger.error("NabCoreServices", "SYNC", ex);
            }
        }

        return connector.createRequest(new SyncItem(id, true), addAction, false);
    }

    /**
     * Return the pending count.
     *
     * @return the count
     */
    public int getPendingCount() {
        // This is the number of local deletions found by the last checkModifications that reached
        // its deletion step.
        return deletedCount;
    }

    /**
     * Returns the database name.
     *
     * @return the db name
     */
    public String getDbName() {
        return connector.getToken();
    }

    /**
     * Returns the sync start time.
     *
     * @return the start time
     */
    public long getStartTime() {
        return this.startTime;
    }

    /**
     * Returns the next item deleted on the local side.
     *
     * @return the next deleted item, or null if there is none
     */
    public SyncItem nextDeleted() {
        Iterator<SyncItem> it = nextIterator;

        // Refresh mode never reports deletions. The iterator is dropped as soon as it yields
        // nothing.
        if ((it != null) && !refreshMode && it.hasNext()) {
            return nextIterator.next();
        }

        nextIterator = null;
        return null;
    }

    /**
     * Returns the request for the next added or modified item on the local side.
     *
     * @return the request, or null if there is no more item
     */
    public SyncParams getNextReplaced(final int addAction)
            throws SyncException {
        SyncParams param;

        // A valid connector supplies its own request first, marked with mode 4.
        if (connector.isValid()) {
            try {
                param = connector.createRequest(null, addAction, false);
                param.mode = 4;
                return param;
            } catch (SyncException ex) {
                logger.error("NabCoreServices", "SYNC", ex);
            }
        }
        param = null;

        if (refreshMode) {
            SyncItem item;

            // Refresh mode reads the connector directly instead of the replaced list, and records
            // every syncable item as new in the mapping.
            while (connector.isRunning()) {
                item = connector.nextItem(true);

                if ((item != null) && (item.inFilter)) {
                    if (listener != null) {
                        EventInfo info;

                        info = new EventInfo();
                        info.message = item.localId;

                        listener.onSyncEvent(15, dbId, info);
                    }

                    param = connector.createRequest(item, addAction, suspendEnabled);

                    if (param != null) {
                        item.kind = 1;
                        mapping.add(item, true);
                        param.mode = 1;
                    }

                    // Returns after the first syncable item, even when no request was built for
                    // it.
                    return param;
                }
            }
        } else if (replacedIterator != null) {
            Iterator<SyncItem> it;
            SyncItem item;
            EventInfo info;

            it = replacedIterator;

            while (it.hasNext()) {
                item = it.next();

                if (listener != null) {
                    info = new EventInfo();
                    info.message = item.localId;

                    listener.onSyncEvent(15, dbId, info);
                }

                param = connector.createRequest(item, addAction, suspendEnabled);

                // Items without a request are skipped and the next one is tried.
                if (param != null) {
                    // The mode carries the kind set by checkModifications (1 new, 2 updated), and
                    // the server id comes from the mapping.
                    param.mode = item.kind;
                    param.url = item.serverId;
                    return param;
                }
            }
        }

        logger.debug("NabCoreServices", "SYNC -  getNextReplaced - no more id");
        // Cleared once used up, so later calls return null until checkModifications builds a new
        // list.
        replacedIterator = null;
        return null;
    }

    /**
     * Returns the connector parameters.
     *
     * @return the parameters
     */
    public String getParameters() {
        return connector.getParameters();
    }

    /**
     * Returns the token for this connector.
     *
     * @return the token
     */
    public String getDbInfo() {
        return connector.getToken();
    }

    /**
     * Returns true if connector allows sync operation.
     *
     * @return true if allowed otherwise false
     */
    public boolean isSyncAllowed() {
        return options.syncAllowed;
    }

    /**
     * Tells if the id is known: with a mapping it must exist in the mapping table.
     *
     * @param id the local id
     * @return true if the id is valid
     */
    public boolean isIdValid(final String id) {
        boolean res = false;

        if (!TextUtils.isEmpty(id)) {
            // Without a mapping every non-empty id is accepted, so processItem treats it as a
            // replace.
            if (options.mappingEnabled) {
                res = mapping.exists(id);
            } else {
                res = true;
            }
        }

        return res;
    }

    /**
     * Applies a server response to the connector and the mapping. Deletes (command type 3) are
     * committed without a server id. Other commands use the pending item, or a fresh kind 1 item
     * when none is pending.
     */
    public void applyResponse(final CommandRequest response) {
        if (response.type == 3) {
            SyncItem item = new SyncItem(response.clientId, 3, null);
            connector.setItemStatus(item,
                                    response.serverId,
                                    response.statusCode);
            // For a pending item of kind 3 or 5 this removes its mapping row.
            commit(response.clientId, null);
        } else {
            HashMap<String, SyncItem> pending = mapping.pendingAdds;
            SyncItem item = (pending == null) ? null : pending.get(response.clientId);

            if (item == null) {
                // This item is not in pendingAdds, so the commit below finds nothing and only
                // logs.
                item = new SyncItem(response.clientId, null);
                item.kind = 1;
            } else {
                if (refreshMode) {
                    // In refresh mode open or reset cleared the mapping, so the commit must
                    // insert the row.
                    item.kind = 1;
                }
            }

            // Checked before the 500 range, which 611 would also match. Status 2 makes the next
            // checkModifications send the item again.
            if (response.statusCode == 611) {
                item.status = 2;
            } else if (response.statusCode >= 500) {
                item.status = 1;
            }

            // For 215 and 213 the item stays pending and the mapping is not changed.
            if ((response.statusCode != 215) &&
                (response.statusCode != 213)) {
                // With 420 the commit only drops the item from the pending set.
                if (response.statusCode == 420) {
                    item.kind = 0;
                }

                commit(response.clientId, response.serverId);
            }

            if ((response.items != null) && (response.items.length > 0)) {
                SyncOperation[] operations = response.items;
                SyncOperation operation;
                ExtensionProperty p;

                /*
                 * Decodes the stream hashes of the response; the value is not kept.
                 */
                for (int j = 0; j < operations.length; ++j) {
                    operation = operations[j];

                    if (operation != null) {
                        p = operation.meta;

                        if ((p != null) && (p.type != null) &&
                            (p.type.equals("voxmobili/stream-hash"))) {
                            if (operation.rawBytes != null) {
                                try {
                                    new String(operation.rawBytes, "UTF-8");
                                } catch (NumberFormatException ex) {
                                    logger.error("NabCoreServices", "SYNC", ex);
                                } catch (UnsupportedEncodingException ex) {
                                    logger.error("NabCoreServices", "SYNC", ex);
                                }
                            }
                        }
                    }
                }
            }

            connector.setItemStatus(item,
                                    response.serverId,
                                    response.statusCode);
        }
    }

    /**
     * Returns true if connector allows refresh operation.
     *
     * @return true if allowed otherwise false
     */
    public boolean isRefreshAllowed() {
        return options.refreshAllowed;
    }

    /**
     * Opens the connector for the sync and decides whether refresh mode is used.
     *
     * @param task the current task
     * @param doResume true if the sync is resumed
     * @return true if a slow sync was requested while resuming the connector
     * @throws SyncException 
     */
    public boolean open(final int task,
                         final boolean doResume)
							throws SyncException {
        saveSucceeded = false;
        resume = doResume;
        syncTask = task;

        logger.debug("NabCoreServices", "SYNC -  open() begin for dbids " +
                               dbId + ", syncTask=" +
                               task + ", resume=" +
                               doResume);

        if (connector == null) {
            throw new SyncException(5);
        }

        boolean initOpen = false;
        boolean opened = false;
        int updateStatus = 0;

        // Refresh is chosen when starting a fresh created-status task or when the constructor
        // could not resume the saved state.
        if ((resume != true) &&
            (CoreUtils.isCreatedStatus(task))) {
            refreshMode = true;
        } else if (slowSyncRequired) {
	        logger.debug("NabCoreServices", "SYNC -  DataManager open(): force refresh.");
	        // slowSyncRequired is set only by the constructor, so every later open of this
	        // instance lands here unless the first condition holds. This path is the only way
	        // open returns true.
	        initOpen = true;
	        refreshMode = true;
        } else {
            refreshMode = false;
        }

        startTime = System.currentTimeMillis();
        long lastStartSyncDate = 0;

        if (!refreshMode) {
            mapping.load();

            lastStartSyncDate = mapping.lastStartSync;

            // A zero start date means no earlier sync reached a saving close, so the stored rows
            // are dropped and everything is sent again.
            if (lastStartSyncDate == 0) {
                // no start date of a previous sync: force a refresh
                refreshMode = true;

                mapping.removeAll();

                logger.debug("NabCoreServices", "SYNC -  DataManager open(): force refresh. lastStartSyncDate " +
                                        lastStartSyncDate);
            } else {
                //
                // lastModificationDate takes the end date of the previous sync;
                // it is passed to the connector when not in refresh mode.
                //
                lastModificationDate = mapping.lastEndSync;
            }

            // saves a zero start date, then restores it in memory
            mapping.lastStartSync = 0;

            // Until close saves a real start date, the stored start date stays zero. A sync that
            // stops before a saving close therefore makes the next open force a refresh.
            mapping.flush();

            mapping.lastStartSync = lastStartSyncDate;
        } else {
            mapping.lastStartSync = 0;
        }

        if (refreshMode) {
            updateStatus = CoreUtils.mapHttpStatus(task);
        }
        else {
            // The status passed to shouldRetry depends on the mode. A resumed incremental sync
            // always uses 225.
            updateStatus = (resume)
                                  ? 225
                                  : task;
        }

        try {
            boolean refreshRequired = connector.shouldRetry(updateStatus);
            // Only an incremental open can be switched to refresh by the connector, and opened
            // records that it was.
            if (!refreshMode) {
            	// the connector asks for refresh mode
            	refreshMode = refreshRequired;
            	opened = refreshRequired;
            }
        } catch (Exception e) {
            // Any failure of the connector here aborts the open.
            logger.error("NabCoreServices", " Error opening database " + connector.getToken(), e);
            throw new SyncException(5);
        }

        if (refreshMode) {
            // During refresh, batch connectors enable suspend only for task 205.
            if (options.batchEnabled && (task == 205)) {
                suspendEnabled = true;
            }

            if (opened) {
                // A refresh asked for by the connector is reported by isChanged only when a
                // mapping had been loaded.
                needsRefresh = mapping.notLoaded == false;
            } else {
                needsRefresh = true;
            }

            // Every refresh starts from an empty mapping, so all items are sent as new.
            mapping.removeAll();
        }

        // Connectors that support suspend always enable it, whatever the mode.
        if (options.suspendSupported) {
            suspendEnabled = true;
        }

        return initOpen;
    }

    /**
     * Passes the refresh flags and the last modification date to the connector.
     */
    public void configureConnector() {
        // Example: with lastModificationDate 1000 the connector gets 1000, or 0 when refreshMode
        // or forceRefresh is set.
        long last = (refreshMode) || (forceRefresh) ? 0 : lastModificationDate;
        connector.configure(refreshMode, forceRefresh, last);
    }

    /**
     * Switches to a forced refresh: clears the mapping and counts every connector item as a
     * change. forceRefresh is never cleared in this class. nextIterator is left as is because
     * nextDeleted returns nothing in refresh mode.
     */
    public void reset() {
        refreshMode = true;
        forceRefresh = true;
        changeCount = 0;
        deletedCount = 0;

        if (replacedIterator != null) {
            replacedIterator = null;
        }

        mapping.removeAll();

        changeCount = connector.getCount();
    }

    /**
     * True when open chose refresh mode, under the condition set there.
     */
    public boolean isChanged() {
        return needsRefresh;
    }

    /**
     * Replaces or adds an item in the connector.
     *
     * @param item the item parameters
     * @return the status code
     */
    @SneakyThrows(IOException.class)
    public int processItem(final SyncParams item) {
        int res = 200;

        /*
        * Replace a known item.
        */
        if (isIdValid(item.title)) {
            try {
                long revision = connector.getRevision(null, item);

                // The row is rewritten with status 0, which clears the retry mark left by a 611
                // response.
                if ((options != null) && (options.hashCodeEnabled)) {
                    mapping.updateRow(item.title, item.url,
                            revision, 0, System.currentTimeMillis(), item.appId, false);
                }
            } catch (SyncException ex) {
                logger.error("NabCoreServices", "SYNC", ex);
                if (ex.getExceptionType() == 18) {
                    return 420;
                }
                if (ex.getExceptionType() == 21) {
                    // Type 21 drops the mapping row before 500 is returned.
                    mapping.removeItem(item.title, false);
                }

                return 500;
            }
        } else {
            /*
             * Unknown id: add the item.
             */
            SyncItem local = null;

            try {
                local = connector.getItem(item);
            } catch (SyncException ex) {
                logger.error("NabCoreServices", "SYNC", ex);
                if (ex.getExceptionType() == 18) {
                    res = 420;
                } else {
                    res = 500;
                }

                return res;
            }

            if (local != null) {
                // The caller sees the new local id through the rewritten title.
                item.title = local.localId;
                res = 201;

                local.creationTime = System.currentTimeMillis();
                mapping.insertItem(local, false);
            } else {
                // A null result is accepted with 213 only for auto-sync items.
                if (item.autoSync) {
                    res = 213;
                } else {
                    res = 500;
                }
            }
        }

        return res;
    }

    /**
     * Returns the notify option of the connector.
     * 
     * @return true if the option is enabled.
     */
    public boolean isNotifyEnabled() {
        return options.notifyEnabled;
    }

    /**
     * Gets the flagL.
     * 
     * @return true if the flagL has been enabled.
     */
    public boolean isFlagL() {
        return options.flagL;
    }

    /**
     * Gets the flagK.
     * 
     * @return true if the flagK has been enabled.
     */
    public boolean isFlagK() {
        return options.flagK;
    }

    /** The connector sends and receives large items in chunks itself. */
    public boolean supportsLargeObjects() {
        return options.largeObjects;
    }

    /** Every command carries the server id of its item. */
    public boolean useServerIds() {
        return options.fullIdList;
    }

    /** Without a server-side mapping the server knows deleted items only by its own ids. */
    public boolean useServerIdsForDelete() {
        return !options.mappingEnabled;
    }

    /** Reads the stored mapping rows back into memory before the items are sent. */
    public void loadSyncState() {
        mapping.loadItems();
    }
}
