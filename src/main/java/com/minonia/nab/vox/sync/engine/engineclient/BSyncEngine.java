/*
 * Runs one database's share of a two-way sync session: it builds the alert, writes local changes
 * and items the server asked for into outgoing messages through a MessageSerializer, and applies
 * incoming commands through a SyncDataManager. An int state field moves from waiting through
 * sending, receiving and waiting for the map, and ends as completed or error; buildAlert,
 * startMessage, endMessage and handleStatus make most of these moves. A command that does not fit
 * the remaining message space is split or parked in pendingSyncItem and written first in the next
 * message. terminate can save the state and the map entries to a stream, and the constructor and
 * skipResumeState read them back. Counters itemCount, deletedCount, totalItems and sentOffset fill
 * syncStats, which goes to the listener as progress events.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.engine.parser.BaseSyncItem;
import com.minonia.nab.vox.sync.engine.parser.ChangeInfo;
import com.minonia.nab.vox.sync.engine.parser.CommandRequest;
import com.minonia.nab.vox.sync.engine.parser.Encodable;
import com.minonia.nab.vox.sync.engine.parser.ItemNode;
import com.minonia.nab.vox.sync.engine.parser.ItemRef;
import com.minonia.nab.vox.sync.engine.parser.MapItem;
import com.minonia.nab.vox.sync.engine.parser.MessageSerializer;
import com.minonia.nab.vox.sync.engine.parser.SyncCommand;
import com.minonia.nab.vox.sync.engine.parser.SyncContext;
import com.minonia.nab.vox.sync.engine.parser.SyncDescriptor;
import com.minonia.nab.vox.sync.engine.parser.SyncCommand2;
import com.minonia.nab.vox.sync.engine.parser.SyncMapping;
import com.minonia.nab.vox.sync.engine.parser.SyncOperation;
import com.minonia.nab.vox.sync.engine.parser.SyncParserException;

import app.core.util.CoreUtils;
import sync.util.DateUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class BSyncEngine implements SyncStateMarker {
    /**
     * Built once by buildAlert and kept, so a repeated alert reuses the same content and only gets
     * a new command id.
     */
    private SyncContext alert;
    private SyncDataManager dataManager;
    private DatabaseInfo database;
    /**
     * True from the end of the constructor until completeSync or terminate closes the data
     * manager; terminate does nothing while it is false, so the manager is closed at most once by
     * terminate.
     */
    private boolean opened;
    protected Logger logger;
    /**
     * Buffer for an incoming item that arrives in chunks when the data manager has no large-object
     * support; replaceItem creates it on the first chunk and hands it on after the last one.
     */
    private SyncParams partialItem;
    /**
     * Write position inside partialItem.body; it grows by each chunk's length and goes back to 0
     * when the item is finished or dropped.
     */
    private int partialOffset;
    /**
     * Set when a chunked replace matched an entry in resumeMap, so that after its last chunk the
     * 200 status can still be raised to 201.
     */
    private boolean resumedLargeItem;

    /**
     * True unless a resume was accepted or a chunked send is still in progress; handleStatus sets
     * it again on an alert status of 508 or an item status of 418.
     */
    private boolean slowSyncRequired;
    /**
     * True when the saved state read by the constructor was 2 (STATE_RECEIVING_ITEMS);
     * sendModifications then writes only the change header and sends no items.
     */
    private boolean resumingReceive;

    /**
     * Pairs read from saved state, keyed by the second string of each pair; replaceItem removes
     * entries as matching items arrive, sendResumeMap sends what is there once, and the field is
     * set to null once it is empty.
     */
    private HashMap<String, String> resumeMap;
    /**
     * Makes sendResumeMap write its mapping command at most once per engine.
     */
    private boolean mapResumeSent;

    /**
     * Maps a secondary id written in an outgoing replace or delete to the matching local id, so a
     * delete status that carries only the server id can still be matched to its record.
     */
    private HashMap<String, String> pendingIdMap;
    /**
     * Single progress object reused for every event; it is reset after each reported item, and
     * isEmpty on it tells startMessage and handleStatus whether a chunked item is still in
     * progress.
     */
    private EventInfo syncStats;
    private SyncManager syncContext;
    /**
     * Map entries built by handleFailedItem for items answered with 201; sendMap writes them,
     * startMessage clears them unless suspending, and terminate saves them for a resume.
     */
    private ArrayList<MapItem> changedItems;
    /**
     * Value passed to suspend; when false, endMessage may cancel the suspend once the last packet
     * for this database has been received.
     */
    private boolean suspendEnabled;
    /**
     * Set by suspend; the send loops stop at the next item boundary and startMessage keeps
     * changedItems while it is true.
     */
    private boolean suspending;
    /**
     * Requests the server made for specific items; the large-object path removes sent entries from
     * the front, while the other path copies them into pendingRequestArray on its first call and
     * sets this list to null.
     */
    private ArrayList<PendingItem> pendingRequests;
    /**
     * Array form of pendingRequests, indexed by itemCount; a slot is set to null once its item has
     * been written.
     */
    private PendingItem[] pendingRequestArray;
    /**
     * Added to totalItems in progress checks and reported as errorCount; every assignment in this
     * class sets it to 0.
     */
    private int sentOffset;
    /**
     * Item to be written as a command of type 14 after the deletions; it is kept here when that
     * write did not fit, so the next call can retry it.
     */
    private SyncParams deferredItem;
    /**
     * Lets handleSyncStart take the server's change count from the first sync command only.
     */
    private boolean firstSync;
    /**
     * Number of changes expected in the current direction; -1 means not yet counted, which makes
     * checkNumberOfChanges ask the data manager to count.
     */
    private int totalItems;
    private int itemCount;
    /**
     * When true, the next checkNumberOfChanges forces a fresh count; handleSyncStart clears it.
     */
    private boolean checkNumberOfChangeRequired = false;
    /**
     * True until the first sendPendingRequests call, which then resets the counters and sets
     * totalItems to the number of requests.
     */
    private boolean firstBatch;
    private int deletedCount;
    private SyncEventMarker listener;
    /**
     * One of the STATE_ constants below; terminate writes this value into the saved state, and the
     * constructor maps it back to STATE_RESUMING or, for 2, to a resumed receive.
     */
    private int state;
    private static final int STATE_WAITING_FOR_SYNC = 0;
    private static final int STATE_SENDING_ITEMS = 1;
    private static final int STATE_RECEIVING_ITEMS = 2;
    private static final int STATE_WAITING_MAP = 3;
    private static final int STATE_SYNC_COMPLETED = 4;
    private static final int STATE_ERROR = 5;
    private static final int STATE_RESUMING = 6;
    private static final int STATE_SUSPENDED = 7;
    /**
     * Present only when the data manager has batching enabled; incoming commands are then handed
     * to it and its statuses are flushed in endMessage instead of being queued one by one.
     */
    private BatchCommands batchManager;
    /**
     * Next deletion that was taken from the data manager but not written because the message
     * filled or a suspend began; the next sendModifications writes it before asking for more.
     */
    private SyncItem pendingTransfer;
    /**
     * Command that did not fit, or the remainder left by splitItem; the next send call writes it
     * before taking any new item.
     */
    private BaseSyncItem pendingSyncItem;
    /**
     * Tracks the change header: NOT_SENT until sendModifications writes it, then acknowledged by a
     * status of type 2 or, under legacySyncMl, by the next startMessage.
     */
    private FirstSendSyncState firstSendState;
    /**
     * True between handleSyncStart and the next endMessage; isReceiving returns it.
     */
    private boolean messageReceived;
    /**
     * Set by the first handleSyncStart and by every incoming delete, confirm or replace, and
     * cleared by later sync starts; endMessage treats a receiving state with this flag false as a
     * sync that got no commands and sets the error state.
     */
    private boolean resumeFlag;
    /**
     * Remaining serializer capacity below which sendModifications stops taking new items when no
     * adaptive size is in use.
     */
    private static final int MIN_ITEM_SIZE = 200;
    /**
     * Remaining capacity below which sendPendingRequests stops, and the smallest truncation size
     * it will split at; smaller sizes park the command whole.
     */
    private static final int MIN_CMD_SIZE = 170;

    private enum FirstSendSyncState {
        NOT_SENT,
        SENT_NOT_ACKNOWLEDGED,
        SENT_AND_ACKNOWLEDGED
    }

    /**
     * Pairs an outgoing command id with the message counter at the time it was written;
     * removeSentMessage drops an entry, and endMessage checks whether any are left.
     */
    private static class SentMessage {
        public int commandId;
        public int messageId;

        public SentMessage(int commandId, int messageId) {
            this.commandId = commandId;
            this.messageId = messageId;
        }
    }

    private ArrayList<SentMessage> sentMessages;

    /**
     * Reads the engine's own part of any saved state first and then hands the same stream to
     * SyncDataManager, so the manager reads what follows; a resume is turned back into a fresh
     * slow sync when open reports that a refresh was requested.
     */
    public BSyncEngine(Logger logger, SyncManager ctx, DatabaseInfo db, SyncEventMarker listener, DataInputStream stream, String command, boolean firstPage) throws SyncException {
        this.logger = logger;
        syncContext = ctx;
        database = db;
        sentMessages = new ArrayList<SentMessage>();
        changedItems = new ArrayList<MapItem>();
        pendingRequests = new ArrayList<PendingItem>();
        this.listener = listener;
        syncStats = new EventInfo();
        opened = false;
        firstSendState = FirstSendSyncState.NOT_SENT;
        firstSync = true;
        firstBatch = true;
        totalItems = -1;
        resumeFlag = true;
        pendingIdMap = new HashMap<String, String>();

        // Options passed to the data manager: "SYNC" carries firstPage, "SE" the listener and "UI"
        // the database payload, each added only when present.
        HashMap<String, Object> dploader = new HashMap<>();
        dploader.put("SYNC", firstPage ? Boolean.TRUE : Boolean.FALSE);

        if (this.listener != null)
            dploader.put("SE", this.listener);

        if (database.payload != null)
            dploader.put("UI", database.payload);

        // The saved state starts with an int written by terminate: 0 means nothing to resume, any
        // other value is the saved state and is followed by the map pairs.
        if (stream != null) {
            try {
                int readInt = stream.readInt();
                if (readInt == 0) {
                    this.logger.d("NabCoreServices", "SYNC: BSyncEngine - create, with resume info -> state = waiting for sync");
                    state = STATE_WAITING_FOR_SYNC;
                } else {
                    state = STATE_RESUMING;
                    if (readInt == 2) {
                        this.logger.d("NabCoreServices", "SYNC: BSyncEngine - create, with resume info -> state = receiving items");
                        resumingReceive = true;
                    }
                    this.logger.d("NabCoreServices", "SYNC: BSyncEngine - create, with resume info -> load map");
                    resumeMap = loadResumeMap(this.logger, stream);
                }
            } catch (IOException e) {
                this.logger.e("NabCoreServices", "SYNC", e, new Object[0]);
            }
        } else {
            state = STATE_WAITING_FOR_SYNC;
        }
        // Must come after the engine's own reads: the manager gets the same stream positioned just
        // past the engine's prefix.
        dataManager = new SyncDataManager(this.logger, ctx.connectorFactory, this.listener, db.databaseId, dploader, stream, this.syncContext.syncInfos.getContext(), true);
        // Batching is fixed here for the engine's lifetime; every later batchManager != null test
        // depends on this single choice.
        if (dataManager.isBatchEnabled()) {
            batchManager = new BatchCommands(this.logger);
        }
        if (state == STATE_RESUMING) {
            slowSyncRequired = false;
            // open returning true means a refresh was requested. Any resume data is then dropped,
            // and the sync starts over as a slow sync.
            if (dataManager.open(database.databaseType, true)) {
                this.logger.d("NabCoreServices", "SYNC: BSyncEngine - refresh requested");
                state = STATE_WAITING_FOR_SYNC;
                slowSyncRequired = true;
                resumingReceive = false;
                if (resumeMap != null) {
                    resumeMap.clear();
                    resumeMap = null;
                }
            }
        } else {
            // A fresh start always asks for a slow sync, and the return value of open is not used
            // in this branch.
            slowSyncRequired = true;
            dataManager.open(database.databaseType, false);
        }
        opened = true;
        this.logger.d("NabCoreServices", "SYNC -  BDataManager /Open");
    }

    /**
     * Reads past the engine's prefix of a saved state without creating an engine: the state int,
     * the map pairs when that int is non-zero, then one boolean. The layout must match what
     * terminate and the constructor use, or later reads go out of step.
     */
    public static void skipResumeState(Logger logger, DataInputStream stream) {
        try {
            if (stream.readInt() != 0)
                loadResumeMap(logger, stream);
            stream.readBoolean();
        } catch (IOException e) {
            logger.e("NabCoreServices", "SYNC", e, new Object[0]);
        }
    }

    /**
     * Looks up the id in serverItems first and only then in localItems, and writes the status into
     * the first record found; an id that addSyncResult never recorded changes nothing.
     */
    private void updateSyncResult(String id, int error) {
        if (id == null) {
            return;
        }
        logger.d("NabCoreServices", "SYNC -  updateSyncResult() - DbId = " + database.databaseId + " Id = " + id + " Error = " + error);
        DbMapping dmap = null;
        LinkedHashMap<String, DbMapping> linkedHashMap = database.serverItems;
        if (linkedHashMap != null) {
            dmap = linkedHashMap.get(id);
        }
        if (dmap == null) {
            linkedHashMap = database.localItems;
            if (linkedHashMap != null) {
                dmap = linkedHashMap.get(id);
            }
        }
        if (dmap != null) {
            dmap.end = error;
        }
    }

    /**
     * With the flag set, totalItems is forced back to -1 so the data manager recounts with
     * required = true; otherwise it only counts when nothing was counted yet. Either way
     * totalItems is then taken from dataManager.changeCount, so a repeated call without the flag
     * returns the earlier count.
     */
    private void checkNumberOfChanges(boolean hasGetChangesSupport) {
        boolean required = checkNumberOfChangeRequired;
        if (required) {
            logger.d("NabCoreServices", "SYNC - checkNumberOfChanges = _bCheckNumberOfChangeRequired " + checkNumberOfChangeRequired);
            checkNumberOfChangeRequired = false;
            totalItems = -1;
        }
        if (totalItems == -1) {
            dataManager.checkModifications(hasGetChangesSupport, required);
        }
        totalItems = dataManager.changeCount;
        sentOffset = 0;
    }

    /**
     * Sends event 17, stores the pending and per-source counts in the last sync infos when they
     * exist (0 and null without a mapping), closes the data manager with code 0 and marks the
     * engine completed, which makes isTerminated true.
     */
    private void completeSync() {
        if (listener != null) {
            listener.onSyncEvent(17, database.databaseId, null);
        }
        if (syncContext.syncInfos != null && syncContext.syncInfos.getLastSyncInfos() != null) {
            syncContext.syncInfos.getLastSyncInfos().setItemsInSyncCount(database.databaseId, dataManager.mapping != null ? dataManager.mapping.countPending() : 0);
            syncContext.syncInfos.getLastSyncInfos().setItemsInSyncCountBySource(database.databaseId, dataManager.mapping != null ? dataManager.mapping.countBySource() : null);
        }
        dataManager.close(0, null, null, null);
        opened = false;
        state = STATE_SYNC_COMPLETED;
    }

    /**
     * The list form is in use before the first non-large-object batch and for large objects; the
     * array form afterwards, so both must be checked.
     */
    private boolean hasPendingRequests() {
        if (pendingRequests != null && pendingRequests.size() > 0) {
            return true;
        }
        return pendingRequestArray != null && pendingRequestArray.length > 0;
    }

    /**
     * Reads a count followed by that many pairs of strings, storing the second string as key and
     * the first as value. A read error keeps the pairs read so far, and an empty result is
     * returned as null, so callers only need a null test.
     */
    private static HashMap<String, String> loadResumeMap(Logger logger, DataInputStream dataInputStream) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        try {
            int readInt = dataInputStream.readInt();
            for (int i = 0; i < readInt; i++) {
                String readUTF = dataInputStream.readUTF();
                String readUTF2 = dataInputStream.readUTF();
                logger.d("NabCoreServices", "SYNC -  loadMap(), resume - serverId = " + readUTF2 + " clientId = " + readUTF);
                hashMap.put(readUTF2, readUTF);
            }
        } catch (IOException e) {
            logger.e("NabCoreServices", "SYNC", e, new Object[0]);
        }
        if (hashMap.size() == 0) {
            return null;
        }
        return hashMap;
    }

    /**
     * Updates progress after an incoming replace. A finished item raises itemCount; for a chunk
     * the count shown is itemCount, plus one only with large-object support, so the item in
     * progress is shown without being counted twice. Byte progress starts from endTime and adds
     * this chunk's raw size; the stats are kept across chunks and reset only when the item is not
     * chunked.
     */
    private void updateSyncInfo(ItemNode itemNode, SyncParams syncParams) {
        if (!itemNode.items[0].hasMore) {
            itemCount++;
            syncStats.sentItems = itemCount;
        } else {
            syncStats.sentItems = itemCount;
            if (dataManager.supportsLargeObjects())
                syncStats.sentItems++;
        }
        if (itemNode.size > 0L)
            syncStats.sentSize = itemNode.size;

        syncStats.display = syncParams.version;
        syncStats.message = syncParams.url;

        if (syncStats.size == 0L)
            syncStats.size = syncParams.endTime;
        if (itemNode.items[0].rawBytes != null)
            syncStats.size += (long) itemNode.items[0].rawBytes.length;
        syncStats.itemCount = totalItems;
        syncStats.errorCount = sentOffset;
        if (listener != null)
            listener.onSyncEvent(5, database.databaseId, syncStats);
        if (!syncParams.autoSync) syncStats.reset();
    }

    /**
     * The first call builds the alert; any later call only takes a new command id for the same
     * alert. Every call records the command as sent and moves the engine to STATE_SENDING_ITEMS.
     */
    public SyncContext buildAlert() {
        if (alert == null) {
            alert = new SyncContext(logger);
            alert.status = syncContext.nextCmdId();
            alert.addedItems = new ItemRef();
            alert.addedItems.id = dataManager.getDbName();
            alert.deletedItems = new ItemRef();
            // The target id is the data manager's db info with its parameters appended when there
            // are any.
            alert.deletedItems.id = dataManager.getDbInfo();
            if (dataManager.getParameters() != null) {
                alert.deletedItems.id = alert.deletedItems.id + dataManager.getParameters();
            }
            alert.nextAnchor = DateUtils.formatDate(dataManager.getStartTime(), true, false, false);
            String description = dataManager.connector.getDescription();
            com.minonia.nab.vox.sync.engine.parser.SyncItem[] descriptors = dataManager.connector.getDescriptors();
            // A connector description gives an "INCLUSIVE" descriptor; without one, the database
            // name and tables are used when the name is not empty.
            if (description != null) {
                alert.deletedItems.details = new SyncDescriptor();
                alert.deletedItems.details.format = description;
                alert.deletedItems.details.type = "INCLUSIVE";
            } else {
                String databaseName = database.databaseName;
                if (databaseName != null && databaseName.length() > 0) {
                    alert.deletedItems.details = new SyncDescriptor();
                    alert.deletedItems.details.format = database.databaseName;
                    alert.deletedItems.details.children = database.tables;
                }
            }
            // With authentication required and database type 202, the descriptor type becomes
            // "BACKUP", creating the descriptor if neither branch above did.
            if (syncContext.requiresAuth && database.databaseType == 202) {
                if (alert.deletedItems.details == null) {
                    alert.deletedItems.details = new SyncDescriptor();
                }
                alert.deletedItems.details.type = "BACKUP";
            }
            // Connector descriptors take precedence; otherwise the database tables are attached
            // when there are any, both with the same devinf content type.
            if (descriptors != null) {
                if (alert.deletedItems.details == null) {
                    alert.deletedItems.details = new SyncDescriptor();
                }
                alert.deletedItems.details.value = "application/vnd.syncml-devinf+wbxml";
                alert.deletedItems.details.children = descriptors;
            } else {
                com.minonia.nab.vox.sync.engine.parser.SyncItem[] tables = database.tables;
                if (tables != null && tables.length > 0) {
                    if (alert.deletedItems.details == null) {
                        alert.deletedItems.details = new SyncDescriptor();
                    }
                    alert.deletedItems.details.value = "application/vnd.syncml-devinf+wbxml";
                    alert.deletedItems.details.children = database.tables;
                }
            }
            // Sync mode: 225 when resuming; with a forced refresh and a type that
            // CoreUtils.isCreatedStatus rejects, the mapped type is stored back into the database
            // so later rounds use it; otherwise the stored type, plus a cookie from the mapping's
            // last start time when that type is not a created status.
            if (state == STATE_RESUMING) {
                alert.count = 225;
            } else if (dataManager.forceRefresh && !CoreUtils.isCreatedStatus(database.databaseType)) {
                database.databaseType = CoreUtils.mapHttpStatus(database.databaseType);
                alert.count = database.databaseType;
            } else {
                alert.count = database.databaseType;
                if (!CoreUtils.isCreatedStatus(alert.count)) {
                    alert.cookie = DateUtils.formatDate(dataManager.mapping.lastStartSync, true, false, false);
                }
            }
        } else {
            alert.status = syncContext.nextCmdId();
        }
        sentMessages.add(new SentMessage(alert.status, syncContext.msgCounter));
        state = STATE_SENDING_ITEMS;
        logger.d("NabCoreServices", "SYNC -  sendAlert() - Target.LocUri = " + alert.deletedItems.id + " - SyncMode = " + alert.count);
        return alert;
    }

    public boolean isConnectorComplete() {
        return dataManager.connector.isComplete();
    }

    /**
     * Writes the change header for this database, then items from getNextReplaced, then pending
     * deletions, then the deferred item, and closes the tag. It returns true when nothing is left
     * for this database and false when a later message must continue; checked exceptions,
     * including the IOException raised for parser errors, pass through sneakyThrow unchanged.
     */
    public boolean sendModifications(MessageSerializer messageSerializer) {
        try {
            ChangeInfo changeInfo = new ChangeInfo();
            changeInfo.id = syncContext.nextCmdId();
            // Under legacySyncMl the source reference is left out and the flag is set instead.
            if (!syncContext.legacySyncMl) {
                changeInfo.from = new ItemRef();
                changeInfo.from.id = dataManager.getDbName();
            } else {
                changeInfo.flag = true;
            }
            changeInfo.to = new ItemRef();
            changeInfo.to.id = dataManager.getDbInfo();
            boolean stop = false;
            // The number of changes goes only into the first header; later headers carry -1.
            // Example: a count of 12 with sentOffset 0 sends 12, and every following message sends
            // -1.
            if (firstSendState == FirstSendSyncState.NOT_SENT) {
                firstSendState = FirstSendSyncState.SENT_NOT_ACKNOWLEDGED;
                // When resuming a receive, nothing is counted and the counters stay at zero, since
                // no items will be sent.
                if (!resumingReceive) {
                    checkNumberOfChanges(false);
                    changeInfo.numberOfChanges = totalItems + sentOffset;
                    if (CoreUtils.isCreatedStatus(database.databaseType)) {
                        dataManager.loadSyncState();
                    }
                    itemCount = 0;
                    deletedCount = 0;
                    syncStats.itemCount = totalItems;
                    syncStats.errorCount = sentOffset;
                    if (listener != null) {
                        listener.onSyncEvent(12, database.databaseId, syncStats);
                    }
                    syncStats.reset();
                } else {
                    totalItems = 0;
                    sentOffset = 0;
                }
            } else {
                changeInfo.numberOfChanges = -1;
            }
            messageSerializer.writeChange(changeInfo);
            sentMessages.add(new SentMessage(changeInfo.id, syncContext.msgCounter));
            SyncParams syncParams = null;
            boolean complete;
            if (!resumingReceive) {
                ItemNode itemNode;
                int adaptive;
                // Without a parked item the first item is fetched here; with one, the parked node
                // is written again under a new command id.
                if (pendingSyncItem == null) {
                    if (slowSyncRequired)
                        syncStats.reset();
                    adaptive = 0;
                    boolean retry;
                    // A SyncException from getNextReplaced skips that entry: its pending add is
                    // marked with kind 1 (and status 1 under a forced refresh), it is counted, and
                    // the next entry is fetched. The loop ends once a call returns, including with
                    // null.
                    do {
                        try {
                            // With large-object support and an adaptive size above 0, that size
                            // limits the item, or 1024 for a slow sync on type 203; only the
                            // adaptive branch sets adaptive to 1. Otherwise the serializer's
                            // remaining capacity limits it.
                            if (dataManager.supportsLargeObjects() && syncContext.syncInfos.getAdaptativeMaxMsgSize() > 0) {
                                if (slowSyncRequired && database.databaseType == 203) {
                                    syncParams = dataManager.getNextReplaced(1024);
                                } else {
                                    syncParams = dataManager.getNextReplaced(syncContext.syncInfos.getAdaptativeMaxMsgSize());
                                    adaptive = 1;
                                }
                            } else {
                                syncParams = dataManager.getNextReplaced(messageSerializer.remainingCapacity());
                            }
                            retry = false;
                        } catch (SyncException e) {
                            logger.e("NabCoreServices", "SYNC", e, new Object[0]);
                            if (e.getId() != null) {
                                String id = e.getId();
                                if (id != null) {
                                    HashMap<String, SyncItem> entries = dataManager.mapping.pendingAdds;
                                    SyncItem entry;
                                    if (entries == null) {
                                        entry = null;
                                    } else {
                                        entry = entries.get(id);
                                    }
                                    if (entry != null) {
                                        if (dataManager.forceRefresh) {
                                            entry.status = 1;
                                        }
                                        entry.kind = 1;
                                        dataManager.mapping.updateItem(entry, false);
                                    }
                                }
                            }
                            itemCount++;
                            retry = true;
                        }
                    } while (retry);
                    // The first item is counted unless syncStats already describes the same title,
                    // which is the case when the next chunk of the same item arrives; syncMlLight
                    // items go to deletedCount, the others to itemCount.
                    if (syncParams != null && syncParams.title != null) {
                        if (syncStats == null || syncStats.message == null || !syncStats.message.equals(syncParams.title)) {
                            if (syncParams.syncMlLight) {
                                deletedCount++;
                            } else {
                                itemCount++;
                            }
                        }
                    }
                    itemNode = null;
                } else {
                    itemNode = (ItemNode) pendingSyncItem;
                    itemNode.commandId = syncContext.nextCmdId();
                    pendingSyncItem = null;
                    adaptive = 0;
                }
                // Each pass writes one command; the loop ends on a full message, a chunk, a
                // suspend or when getNextReplaced returns null.
                if (syncParams != null || itemNode != null) {
                    while (true) {
                        if (syncParams != null) {
                            // While suspending, no node is built and nothing is written, but the
                            // item's result is still recorded below before the loop stops.
                            if (!suspending) {
                                // Byte progress restarts from the item's endTime only when a new
                                // title begins, so chunks of one item add up.
                                if (syncStats.message == null || !syncStats.message.equalsIgnoreCase(syncParams.title)) {
                                    syncStats.size = syncParams.endTime;
                                }
                                syncStats.display = syncParams.version;
                                syncStats.message = syncParams.title;
                                itemNode = new ItemNode(4);
                                itemNode.commandId = syncContext.nextCmdId();
                                itemNode.sequential = syncParams.sequential;
                                itemNode.items = new SyncOperation[1];
                                itemNode.items[0] = new SyncOperation();
                                itemNode.items[0].hasMore = false;
                                itemNode.items[0].primaryId = new ItemRef();
                                itemNode.items[0].primaryId.id = syncParams.title;
                                // The server id is sent only when the data manager uses server
                                // ids, and the pair is kept so a status with only that id can be
                                // matched later.
                                if (syncParams.url != null && dataManager.useServerIds()) {
                                    itemNode.items[0].secondaryId = new ItemRef();
                                    itemNode.items[0].secondaryId.id = syncParams.url;
                                    pendingIdMap.put(syncParams.url, syncParams.title);
                                }
                                itemNode.items[0].rawBytes = syncParams.body;
                                itemNode.items[0].anchor = syncParams.parserInfo;
                                itemNode.method = syncParams.method;
                                itemNode.type = syncParams.type;
                                if (syncParams.token != null && syncParams.token.length() > 0) {
                                    itemNode.items[0].targetId = new ItemRef();
                                    itemNode.items[0].targetId.id = syncParams.token;
                                }
                                // An autoSync item is a chunk of a larger one: it is sent with
                                // hasMore, size holds the total from startTime, and its progress
                                // size is that total.
                                if (syncParams.autoSync) {
                                    syncStats.sentSize = syncParams.startTime;
                                    itemNode.items[0].hasMore = true;
                                    itemNode.size = syncParams.startTime;
                                    itemNode.endTime = syncParams.endTime;
                                } else if (syncParams.body != null) {
                                    syncStats.sentSize = syncParams.body.length;
                                } else if (syncParams.parserInfo != null) {
                                    syncStats.sentSize = syncParams.parserInfo.getTag();
                                }
                            }
                            // Mode 1 records result type 0, mode 4 records nothing, and any other
                            // mode records type 4; the error value is 2 in both cases.
                            if (syncParams.mode == 1) {
                                addSyncResult(syncParams.title, syncParams.syncMlLight, 0, 2, syncParams.version);
                            } else if (syncParams.mode != 4) {
                                addSyncResult(syncParams.title, syncParams.syncMlLight, 4, 2, syncParams.version);
                            }
                            if (suspending) {
                                stop = true;
                                break;
                            }
                        }
                        // A parser exception of type 7, which the logs call a truncated item,
                        // means the command did not fit; any other type ends the send with an
                        // IOException.
                        try {
                            messageSerializer.writeSyncBatch(itemNode);
                            sentMessages.add(new SentMessage(itemNode.commandId, syncContext.msgCounter));
                            if (itemNode.items[0].rawBytes != null) {
                                syncStats.size += (long) itemNode.items[0].rawBytes.length;
                            } else if (itemNode.items[0].anchor != null) {
                                syncStats.size += (long) itemNode.items[0].anchor.getTag();
                            }
                            syncStats.sentItems = itemCount;
                            syncStats.extra = deletedCount;
                            syncStats.itemCount = totalItems;
                            syncStats.errorCount = sentOffset;
                            if (listener != null) {
                                listener.onSyncEvent(4, database.databaseId, syncStats);
                            }
                        } catch (SyncParserException e) {
                            if (e.getExceptionType() != 7) {
                                logger.e("NabCoreServices", "SYNC", e, new Object[0]);
                                throw new IOException();
                            }
                            // With large-object support the whole node waits for the next message;
                            // otherwise the part that fits is written now and splitItem parks the
                            // rest.
                            if (dataManager.supportsLargeObjects()) {
                                logger.d("NabCoreServices", "SYNC -  truncated item managed by the connector");
                                pendingSyncItem = itemNode;
                            } else {
                                logger.d("NabCoreServices", "SYNC -  truncated item managed by the syncengine");
                                // splitItem returns null when the size is 0 or less; then nothing
                                // is written and the whole node stays parked.
                                ItemNode chunk = (ItemNode) splitItem(itemNode, e.getIntParameter(), new ItemNode(itemNode.commandType));
                                if (chunk != null) {
                                    syncStats.size += (long) chunk.items[0].rawBytes.length;
                                    syncStats.sentItems = itemCount;
                                    syncStats.extra = deletedCount;
                                    syncStats.itemCount = totalItems;
                                    syncStats.errorCount = sentOffset;
                                    if (listener != null) {
                                        listener.onSyncEvent(4, database.databaseId, syncStats);
                                    }
                                    try {
                                        messageSerializer.writeSyncBatch(chunk);
                                    } catch (SyncParserException e2) {
                                        logger.e("NabCoreServices", "SYNC", e, new Object[0]);
                                        throw new IOException();
                                    }
                                    sentMessages.add(new SentMessage(chunk.commandId, syncContext.msgCounter));
                                }
                            }
                            stop = true;
                            break;
                        }
                        // A chunk ends this message, since its next part comes from the data
                        // manager later; slowSyncRequired is cleared only in this case.
                        if (syncParams != null && syncParams.autoSync) {
                            slowSyncRequired = false;
                            stop = true;
                            break;
                        }
                        slowSyncRequired = true;
                        syncStats.reset();
                        // Stops when no adaptive size is used and less than 200 remains, or when
                        // refresh is allowed and the item is neither light nor sequential and is
                        // either a chunk or not the last expected one. Example: refresh allowed,
                        // totalItems 10, 4 counted: the loop stops after this item.
                        if (adaptive == 0 && messageSerializer.remainingCapacity() < MIN_ITEM_SIZE
                                || dataManager.isRefreshAllowed() && syncParams != null && !syncParams.syncMlLight && !syncParams.sequential
                                && (syncParams.autoSync || deletedCount + itemCount < totalItems + sentOffset)) {
                            stop = true;
                            break;
                        }
                        boolean retry;
                        // Follow-up items are fetched against the remaining capacity, never the
                        // adaptive size; a failing entry is counted and skipped as above.
                        do {
                            try {
                                syncParams = dataManager.getNextReplaced(messageSerializer.remainingCapacity());
                                retry = false;
                            } catch (SyncException e2) {
                                logger.e("NabCoreServices", "SYNC", e2, new Object[0]);
                                itemCount++;
                                retry = true;
                            }
                        } while (retry);
                        if (syncParams != null) {
                            if (syncParams.syncMlLight) {
                                deletedCount++;
                            } else {
                                itemCount++;
                            }
                        }
                        // When a suspend began, the fetched item is not written and the loop
                        // stops.
                        if (syncParams != null && suspending) {
                            stop = true;
                            break;
                        }
                        if (syncParams == null) {
                            break;
                        }
                    }
                }
                // When the connector runs out early, itemCount is raised so progress can finish.
                // Example: totalItems 10, getPendingCount 3, itemCount 5 gives itemCount 7.
                if (!stop && syncParams == null && itemCount < totalItems - dataManager.getPendingCount()) {
                    itemCount = totalItems - dataManager.getPendingCount();
                    syncStats.reset();
                    logger.e("NabCoreServices", "SYNC -  we stop the synchronization on the database " + dataManager.getDbInfo() + " because the connector return null on a getEntrie call");
                }
                logger.d("NabCoreServices", "SYNC -  end send items, itemCount = " + itemCount + " itemDeleted = " + dataManager.getPendingCount() + " totalItems = " + totalItems + " Stop = " + stop + " Free = " + messageSerializer.remainingCapacity());
                // After an early stop the database counts as complete only if every item was
                // counted, there is no large-object support and nothing is parked.
                if (stop) {
                    complete = itemCount == totalItems && !dataManager.supportsLargeObjects() && pendingSyncItem == null;
                } else {
                    // Deletions start with the one left from the previous message, if any, before
                    // asking the data manager for more.
                    SyncItem nextDeleted = pendingTransfer;
                    if (nextDeleted == null) {
                        nextDeleted = dataManager.nextDeleted();
                    }
                    if (nextDeleted != null) {
                        // Deletions use the server id when the data manager asks for server ids on
                        // deletes or in general, and the local id otherwise.
                        boolean useServerId = dataManager.useServerIdsForDelete() || dataManager.useServerIds();
                        while (true) {
                            // Counted before the write and uncounted again if the command does not
                            // fit, so each deletion is counted once.
                            itemCount++;
                            ItemNode deleteNode;
                            try {
                                deleteNode = new ItemNode(3);
                                deleteNode.commandId = syncContext.nextCmdId();
                                deleteNode.items = new SyncOperation[1];
                                deleteNode.items[0] = new SyncOperation();
                                if (useServerId) {
                                    deleteNode.items[0].secondaryId = new ItemRef();
                                    deleteNode.items[0].secondaryId.id = nextDeleted.serverId;
                                    pendingIdMap.put(nextDeleted.serverId, nextDeleted.localId);
                                } else {
                                    deleteNode.items[0].primaryId = new ItemRef();
                                    deleteNode.items[0].primaryId.id = nextDeleted.localId;
                                }
                                // A mapping status of 5 sends the delete as a soft delete.
                                if (nextDeleted.status == 5) {
                                    deleteNode.softDelete = true;
                                }
                                messageSerializer.writeAddBatch(deleteNode);
                                syncStats.sentItems = itemCount;
                                syncStats.itemCount = totalItems;
                                syncStats.errorCount = sentOffset;
                                if (listener != null) {
                                    listener.onSyncEvent(4, database.databaseId, syncStats);
                                }
                            } catch (SyncParserException e4) {
                                logger.e("NabCoreServices", "SYNC -  SyncParserException : " + e4.getExceptionType());
                                if (e4.getExceptionType() != 7) {
                                    throw new IOException();
                                }
                                itemCount--;
                                stop = true;
                                break;
                            }
                            sentMessages.add(new SentMessage(deleteNode.commandId, syncContext.msgCounter));
                            // Result type 2 is recorded under the local id, in localItems.
                            addSyncResult(nextDeleted.localId, false, 2, 2, null);
                            nextDeleted = dataManager.nextDeleted();
                            // A suspend stops the loop with the next deletion kept in
                            // pendingTransfer.
                            if (nextDeleted != null && suspending) {
                                stop = true;
                                break;
                            }
                            syncStats.reset();
                            if (nextDeleted == null) {
                                break;
                            }
                        }
                    }
                    // A stop here means more deletions remain, so the database is not complete.
                    if (stop) {
                        pendingTransfer = nextDeleted;
                        complete = false;
                    } else {
                        // The deferred item is counted again on every attempt, light items in
                        // deletedCount and the others in itemCount.
                        SyncParams validated = deferredItem;
                        if (validated != null) {
                            if (validated.syncMlLight) {
                                deletedCount++;
                            } else {
                                itemCount++;
                            }
                            try {
                                ItemNode validateNode = new ItemNode(14);
                                validateNode.commandId = syncContext.nextCmdId();
                                validateNode.items = new SyncOperation[1];
                                validateNode.items[0] = new SyncOperation();
                                validateNode.items[0].primaryId = new ItemRef();
                                validateNode.items[0].primaryId.id = validated.title;
                                validateNode.items[0].targetId = new ItemRef();
                                validateNode.items[0].targetId.id = validated.token;
                                validateNode.method = validated.method;
                                messageSerializer.writeValidatedBatch(validateNode);
                                syncStats.sentItems = itemCount;
                                syncStats.extra = deletedCount;
                                syncStats.itemCount = totalItems;
                                syncStats.errorCount = sentOffset;
                                if (listener != null) {
                                    listener.onSyncEvent(4, database.databaseId, syncStats);
                                }
                            } catch (SyncParserException e5) {
                                logger.e("NabCoreServices", "SYNC -  SyncParserException : " + e5.getExceptionType());
                                if (e5.getExceptionType() != 7) {
                                    throw new IOException();
                                }
                                stop = true;
                            }
                            if (!stop) {
                                syncStats.reset();
                                validated = null;
                            }
                        }
                        // Complete only when the deferred item, if any, was written; otherwise it
                        // stays in deferredItem.
                        if (!stop) {
                            complete = true;
                        } else {
                            deferredItem = validated;
                            complete = false;
                        }
                    }
                }
            } else {
                // A resumed receive sends no items, so the change command is complete at once.
                complete = true;
            }
            // The change tag is closed in every outcome, and a half-assembled incoming item is
            // dropped.
            messageSerializer.endTag();
            partialItem = null;
            return complete;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes all map entries collected so far as one mapping command with a new command id;
     * nothing is written when the list is empty, and the list is not cleared here.
     */
    public void sendMap(MessageSerializer messageSerializer) {
        logger.d("NabCoreServices", "SYNC -  BSyncEngine: send Map, size=" + changedItems.size());
        if (changedItems.size() > 0) {
            Iterator<MapItem> it = changedItems.iterator();
            int i = 0;
            SyncMapping syncMapping = new SyncMapping();
            syncMapping.count = syncContext.nextCmdId();
            syncMapping.remoteId = new ItemRef();
            syncMapping.remoteId.id = dataManager.getDbName();
            syncMapping.localId = new ItemRef();
            syncMapping.localId.id = dataManager.getDbInfo();
            syncMapping.mappings = new MapItem[changedItems.size()];
            while (it.hasNext()) {
                syncMapping.mappings[i] = it.next();
                i++;
            }
            sentMessages.add(new SentMessage(syncMapping.count, syncContext.msgCounter));
            messageSerializer.writeGroup(syncMapping);
        }
    }

    /**
     * Sends the remaining resume pairs as one mapping command, key from the map key and value from
     * the map value; mapResumeSent is set only after something was written, so an empty map does
     * not use up the single send.
     */
    public void sendResumeMap(MessageSerializer messageSerializer) {
        logger.d("NabCoreServices", "SYNC -  BSyncEngine: send Map Resume");
        if (!mapResumeSent) {
            if (resumeMap != null && resumeMap.size() > 0) {
                logger.d("NabCoreServices", "SYNC -  BSyncEngine: size of map resume=" + resumeMap.size());
                Iterator<String> it = resumeMap.keySet().iterator();
                int i = 0;
                SyncMapping syncMapping = new SyncMapping();
                syncMapping.count = syncContext.nextCmdId();
                syncMapping.remoteId = new ItemRef();
                syncMapping.remoteId.id = dataManager.getDbName();
                syncMapping.localId = new ItemRef();
                syncMapping.localId.id = dataManager.getDbInfo();
                syncMapping.mappings = new MapItem[resumeMap.size()];
                while (it.hasNext()) {
                    syncMapping.mappings[i] = new MapItem();
                    syncMapping.mappings[i].key.id = it.next();
                    syncMapping.mappings[i].value.id = resumeMap.get(syncMapping.mappings[i].key.id);
                    i++;
                }
                sentMessages.add(new SentMessage(syncMapping.count, syncContext.msgCounter));
                messageSerializer.writeGroup(syncMapping);
                mapResumeSent = true;
            }
        }
    }

    /**
     * Answers the server's requests for specific items with one SyncCommand per request. The
     * large-object path keeps a list and removes sent entries from its front; the other path works
     * through an array indexed by itemCount. It returns true when all requests are handled or a
     * suspend drops them, and false when a later message must continue.
     */
    public boolean sendPendingRequests(MessageSerializer messageSerializer) {
        try {
            if (dataManager.supportsLargeObjects()) {
                // On the first call the counters restart and totalItems becomes the number of
                // requests, so progress covers this phase alone.
                if (firstBatch) {
                    firstBatch = false;
                    itemCount = 0;
                    deletedCount = 0;
                    totalItems = pendingRequests.size();
                    sentOffset = 0;
                    syncStats.itemCount = totalItems;
                    syncStats.errorCount = 0;
                    if (listener != null) {
                        listener.onSyncEvent(12, database.databaseId, syncStats);
                    }
                }
                Iterator<PendingItem> iterator = pendingRequests.iterator();
                PendingItem pendingItem = null;
                SyncCommand syncCommand;
                SyncParams sentItem;
                int sentCount;
                // sentCount counts requests to remove from the head of the list at the end; a
                // parked command's request was already removed, so it starts at 0.
                if (pendingSyncItem == null) {
                    if (!iterator.hasNext()) {
                        return true;
                    }
                    pendingItem = iterator.next();
                    itemCount++;
                    syncCommand = null;
                    sentItem = null;
                    sentCount = 1;
                } else {
                    syncCommand = (SyncCommand) pendingSyncItem;
                    pendingSyncItem = null;
                    sentCount = 0;
                    sentItem = null;
                }
                SyncParams item = null;
                boolean finished = false;
                while (true) {
                    if (pendingItem != null) {
                        try {
                            // A SyncException leaves item null, and the command is then written
                            // without items.
                            item = dataManager.getItem(pendingItem.id, messageSerializer.remainingCapacity());
                        } catch (SyncException e) {
                            logger.e("NabCoreServices", "SYNC", e, new Object[0]);
                        }
                        if (item != null) {
                            if (syncStats.message == null || !syncStats.message.equalsIgnoreCase(item.title)) {
                                syncStats.size = item.endTime;
                            }
                            syncStats.display = item.version;
                            syncStats.message = item.title;
                        }
                        syncCommand = new SyncCommand();
                        syncCommand.commandId = syncContext.nextCmdId();
                        syncCommand.batchSize = pendingItem.batchSize;
                        syncCommand.maxCount = pendingItem.maxCount;
                        syncCommand.key = pendingItem.key;
                        if (item != null) {
                            syncCommand.items = new SyncOperation[1];
                            syncCommand.items[0] = new SyncOperation();
                            syncCommand.items[0].hasMore = false;
                            syncCommand.items[0].primaryId = new ItemRef();
                            syncCommand.items[0].primaryId.id = item.title;
                            syncCommand.items[0].rawBytes = item.body;
                            syncCommand.items[0].anchor = item.parserInfo;
                            syncCommand.method = item.method;
                            if (item.token != null && item.token.length() > 0) {
                                syncCommand.items[0].targetId = new ItemRef();
                                syncCommand.items[0].targetId.id = item.token;
                            }
                            if (item.autoSync) {
                                syncStats.sentSize = item.startTime;
                                syncCommand.items[0].hasMore = true;
                                syncCommand.size = item.startTime;
                                syncCommand.endTime = item.endTime;
                            } else if (item.body != null) {
                                syncStats.sentSize = item.body.length;
                            } else if (item.parserInfo != null) {
                                syncStats.sentSize = item.parserInfo.getTag();
                            }
                        }
                        sentItem = item;
                    }
                    // written stays true only when the command went out whole on the first try.
                    boolean written = true;
                    try {
                        messageSerializer.writeSyncCommand(syncCommand);
                        sentMessages.add(new SentMessage(syncCommand.commandId, syncContext.msgCounter));
                        if (syncCommand.items != null) {
                            if (syncCommand.items[0].rawBytes != null) {
                                syncStats.size += (long) syncCommand.items[0].rawBytes.length;
                            } else if (syncCommand.items[0].anchor != null) {
                                syncStats.size += (long) syncCommand.items[0].anchor.getTag();
                            }
                        }
                        syncStats.sentItems = itemCount;
                        syncStats.extra = deletedCount;
                        syncStats.itemCount = totalItems;
                        syncStats.errorCount = sentOffset;
                        if (listener != null) {
                            listener.onSyncEvent(4, database.databaseId, syncStats);
                        }
                    } catch (SyncParserException e2) {
                        written = false;
                        if (e2.getExceptionType() != 7) {
                            logger.e("NabCoreServices", "SYNC", e2, new Object[0]);
                            throw new IOException();
                        }
                        // Below MIN_CMD_SIZE nothing is written: a parked command stays parked,
                        // while a new request is uncounted so it remains in the list. Example: a
                        // limit of 150 keeps the request for the next message.
                        int intParameter = e2.getIntParameter();
                        if (intParameter < MIN_CMD_SIZE) {
                            if (pendingItem == null) {
                                pendingSyncItem = syncCommand;
                            } else {
                                sentCount--;
                                itemCount--;
                            }
                        } else {
                            // At MIN_CMD_SIZE or more, a command with an item is split, the first
                            // part written now and the rest parked by splitItem; a command without
                            // items is parked whole.
                            if (syncCommand.items != null) {
                                syncCommand = (SyncCommand) splitItem(syncCommand, intParameter, new SyncCommand(syncCommand.key));
                                try {
                                    messageSerializer.writeSyncCommand(syncCommand);
                                } catch (SyncParserException e3) {
                                    logger.e("NabCoreServices", "SYNC", e3, new Object[0]);
                                    throw new IOException();
                                }
                            } else {
                                pendingSyncItem = syncCommand;
                            }
                            sentMessages.add(new SentMessage(syncCommand.commandId, syncContext.msgCounter));
                            if (syncCommand.items != null) {
                                syncStats.size += (long) syncCommand.items[0].rawBytes.length;
                            }
                            syncStats.sentItems = itemCount;
                            syncStats.extra = deletedCount;
                            syncStats.itemCount = totalItems;
                            syncStats.errorCount = sentOffset;
                            if (listener != null) {
                                listener.onSyncEvent(4, database.databaseId, syncStats);
                            }
                        }
                    }
                    if (written) {
                        // A chunk is uncounted, so its request stays at the head of the list and
                        // the item is fetched again in the next message.
                        if (sentItem != null && sentItem.autoSync) {
                            sentCount--;
                            itemCount--;
                        } else {
                            syncStats.reset();
                            // The next request is taken only while MIN_CMD_SIZE or more remains
                            // and the data manager's rules allow another item in this message.
                            if (messageSerializer.remainingCapacity() >= MIN_CMD_SIZE && (!dataManager.supportsLargeObjects() || sentItem == null || sentItem.syncMlLight || sentItem.sequential || !sentItem.autoSync && deletedCount + itemCount >= totalItems + sentOffset)) {
                                if (iterator.hasNext()) {
                                    pendingItem = iterator.next();
                                    sentCount++;
                                    itemCount++;
                                } else {
                                    pendingItem = null;
                                }
                                if (!suspending && pendingItem != null) {
                                    item = null;
                                    continue;
                                }
                                finished = true;
                            }
                        }
                    }
                    break;
                }
                // A suspend drops every remaining request.
                if (suspending) {
                    pendingRequests.clear();
                    partialItem = null;
                    return true;
                }
                if (finished) {
                    pendingRequests.clear();
                    partialItem = null;
                    state = STATE_WAITING_MAP;
                    return true;
                }
                // Removes the requests written in full. Example: three written and a fourth that
                // did not fit gives sentCount 3.
                for (int i = 0; i < sentCount; i++) {
                    pendingRequests.remove(0);
                }
                return false;
            }
            // The array path copies the list once and sets it to null; from then on
            // hasPendingRequests sees only the array.
            if (firstBatch) {
                firstBatch = false;
                itemCount = 0;
                deletedCount = 0;
                totalItems = pendingRequests.size();
                sentOffset = 0;
                syncStats.itemCount = totalItems;
                syncStats.errorCount = 0;
                if (listener != null) {
                    listener.onSyncEvent(12, database.databaseId, syncStats);
                }
                pendingRequestArray = new PendingItem[totalItems];
                pendingRequests.toArray(pendingRequestArray);
                pendingRequests.clear();
                pendingRequests = null;
            }
            SyncCommand syncCommand;
            if (pendingSyncItem != null) {
                syncCommand = (SyncCommand) pendingSyncItem;
                pendingSyncItem = null;
            } else {
                syncCommand = null;
            }
            SyncParams syncParams = null;
            boolean finished;
            while (true) {
                // itemCount is the next array index, so it must only move forward when an item is
                // taken, and step back when that item has to be fetched again.
                int index = itemCount;
                if (syncCommand == null) {
                    try {
                        syncParams = dataManager.getItem(pendingRequestArray[index].id, messageSerializer.remainingCapacity());
                    } catch (SyncException e3) {
                        logger.e("NabCoreServices", "SYNC", e3, new Object[0]);
                        syncParams = null;
                    }
                    itemCount++;
                    if (syncParams != null) {
                        if (syncStats.message == null || !syncStats.message.equalsIgnoreCase(syncParams.title)) {
                            syncStats.size = syncParams.endTime;
                        }
                        syncStats.display = syncParams.version;
                        syncStats.message = syncParams.title;
                    } else {
                        logger.d("NabCoreServices", "SYNC - impossible to load item with id = " + pendingRequestArray[index].id);
                    }
                    syncCommand = new SyncCommand();
                    syncCommand.commandId = syncContext.nextCmdId();
                    syncCommand.batchSize = pendingRequestArray[index].batchSize;
                    syncCommand.maxCount = pendingRequestArray[index].maxCount;
                    syncCommand.key = pendingRequestArray[index].key;
                    if (syncParams != null) {
                        syncCommand.items = new SyncOperation[1];
                        syncCommand.items[0] = new SyncOperation();
                        syncCommand.items[0].hasMore = false;
                        syncCommand.items[0].primaryId = new ItemRef();
                        syncCommand.items[0].primaryId.id = syncParams.title;
                        syncCommand.items[0].rawBytes = syncParams.body;
                        syncCommand.items[0].anchor = syncParams.parserInfo;
                        syncCommand.method = syncParams.method;
                        if (syncParams.token != null && syncParams.token.length() > 0) {
                            syncCommand.items[0].targetId = new ItemRef();
                            syncCommand.items[0].targetId.id = syncParams.token;
                        }
                        if (syncParams.autoSync) {
                            syncStats.sentSize = syncParams.startTime;
                            syncCommand.items[0].hasMore = true;
                            syncCommand.size = syncParams.startTime;
                            syncCommand.endTime = syncParams.endTime;
                        } else if (syncParams.body != null) {
                            syncStats.sentSize = syncParams.body.length;
                        } else if (syncParams.parserInfo != null) {
                            syncStats.sentSize = syncParams.parserInfo.getTag();
                        }
                    }
                }
                boolean written = true;
                try {
                    messageSerializer.writeSyncCommand(syncCommand);
                    sentMessages.add(new SentMessage(syncCommand.commandId, syncContext.msgCounter));
                    if (syncCommand.items != null) {
                        if (syncCommand.items[0].rawBytes != null) {
                            syncStats.size += (long) syncCommand.items[0].rawBytes.length;
                        } else if (syncCommand.items[0].anchor != null) {
                            syncStats.size += (long) syncCommand.items[0].anchor.getTag();
                        }
                    }
                    syncStats.sentItems = itemCount;
                    syncStats.extra = deletedCount;
                    syncStats.itemCount = totalItems;
                    syncStats.errorCount = sentOffset;
                    if (listener != null) {
                        listener.onSyncEvent(4, database.databaseId, syncStats);
                    }
                } catch (SyncParserException e22) {
                    written = false;
                    if (e22.getExceptionType() != 7) {
                        logger.e("NabCoreServices", "SYNC", e22, new Object[0]);
                        throw new IOException();
                    }
                    int intParameter = e22.getIntParameter();
                    // At MIN_CMD_SIZE or more with an item, the part that fits is written and the
                    // slot cleared; otherwise the whole command is parked for the next call.
                    if (intParameter >= MIN_CMD_SIZE && syncCommand.items != null) {
                        SyncCommand chunk = (SyncCommand) splitItem(syncCommand, intParameter, new SyncCommand(syncCommand.key));
                        try {
                            messageSerializer.writeSyncCommand(chunk);
                        } catch (SyncParserException e3) {
                            logger.e("NabCoreServices", "SYNC", e22, new Object[0]);
                            throw new IOException();
                        }
                        if (syncParams != null) {
                            pendingRequestArray[index] = null;
                        }
                        sentMessages.add(new SentMessage(chunk.commandId, syncContext.msgCounter));
                        syncStats.size += (long) chunk.items[0].rawBytes.length;
                        syncStats.sentItems = itemCount;
                        syncStats.extra = deletedCount;
                        syncStats.itemCount = totalItems;
                        syncStats.errorCount = sentOffset;
                        if (listener != null) {
                            listener.onSyncEvent(4, database.databaseId, syncStats);
                        }
                    } else {
                        pendingSyncItem = syncCommand;
                    }
                }
                if (written) {
                    // A chunk is uncounted, so the next call fetches the same index again.
                    if (syncParams != null && syncParams.autoSync) {
                        itemCount--;
                    } else {
                        if (syncParams != null) {
                            pendingRequestArray[index] = null;
                        }
                        syncStats.reset();
                        if (messageSerializer.remainingCapacity() >= MIN_CMD_SIZE && (!dataManager.supportsLargeObjects() || syncParams == null || syncParams.syncMlLight || syncParams.sequential || !syncParams.autoSync && deletedCount + itemCount >= totalItems + sentOffset)) {
                            // Continues while not suspending and requests remain; running out of
                            // requests ends with finished = true.
                            if (!suspending && itemCount < pendingRequestArray.length) {
                                syncCommand = null;
                                continue;
                            }
                            finished = true;
                            break;
                        }
                    }
                }
                // Reaching here means the message filled or a command was parked, so more remains.
                finished = false;
                break;
            }
            // A suspend drops the array without reporting finished; otherwise finishing moves the
            // engine to STATE_WAITING_MAP.
            if (suspending) {
                partialItem = null;
                pendingRequestArray = null;
            } else {
                if (!finished) {
                    return false;
                }
                partialItem = null;
                state = STATE_WAITING_MAP;
                pendingRequestArray = null;
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Makes the next checkNumberOfChanges recount instead of reusing totalItems.
     */
    public void setCheckNumberOfChangeRequired(boolean checkNumberOfChangeRequired) {
        logger.d("NabCoreServices", "SYNC -  SYNC setCheckNumberOfChangeRequired dbId " + database.databaseId);
        this.checkNumberOfChangeRequired = checkNumberOfChangeRequired;
    }

    public void setConnectorFilter(SyncCommand2 syncFilter) {
        dataManager.connector.setParser(syncFilter);
    }

    public void setErrorCode(int i) {
        database.errorCode = i;
    }

    /**
     * Called as a message starts. Under legacySyncMl, reaching a new message counts as
     * acknowledgement of the change header. Once the header was sent, every expected item counted,
     * nothing parked and syncStats empty, the engine switches to receiving with its counters
     * zeroed for the incoming direction.
     */
    public void startMessage() {
        logger.v("NabCoreServices", "SYNC -  BSyncEngine: startMessage, _state=" + state);
        if (syncContext.legacySyncMl && firstSendState == FirstSendSyncState.SENT_NOT_ACKNOWLEDGED) {
            firstSendState = FirstSendSyncState.SENT_AND_ACKNOWLEDGED;
        }
        if (suspending) {
            logger.d("NabCoreServices", "SYNC -  BSyncEngine: startMessage: Map items not cleared because suspending sync.");
        } else {
            changedItems.clear();
        }
        if (firstSendState != FirstSendSyncState.NOT_SENT && state == STATE_SENDING_ITEMS && deletedCount + itemCount >= totalItems + sentOffset && pendingSyncItem == null && syncStats.isEmpty()) {
            state = STATE_RECEIVING_ITEMS;
            itemCount = 0;
            deletedCount = 0;
            totalItems = 0;
            sentOffset = 0;
        }
    }

    /**
     * Only the first sync start sets totalItems from the server's change count, sends event 13 and
     * sets resumeFlag; later ones clear resumeFlag, which incoming commands must set again before
     * endMessage.
     */
    public void handleSyncStart(ChangeInfo changeInfo) {
        messageReceived = true;
        resumeFlag = false;
        checkNumberOfChangeRequired = false;
        if (firstSync) {
            resumeFlag = true;
            firstSync = false;
            totalItems = changeInfo.numberOfChanges;
            itemCount = 0;
            deletedCount = 0;
            syncStats.itemCount = totalItems;
            syncStats.errorCount = sentOffset;
            syncStats.sentSize = changeInfo.count;
            if (listener != null) {
                listener.onSyncEvent(13, database.databaseId, syncStats);
            }
        }
    }

    /**
     * Applies a status by the type of the command it answers: 1 alert, 2 change header, 3 delete,
     * 4 and 9 item, 5 map; other types are ignored.
     */
    public void handleStatus(CommandRequest commandRequest) {
        switch (commandRequest.type) {
            case 1:
                logger.d("NabCoreServices", "SYNC -  Handling status for cmd : Alert - cmdId :\t" + commandRequest.commandId + " - retcode : " + commandRequest.statusCode);
                // A 404 is only logged here; it still falls to the non-200 branch below and sets
                // the error state.
                if (commandRequest.statusCode == 404) {
                    logger.e("NabCoreServices", "SYNC -  Alert cmd : the target (Database) has not been found!!!!! Please check the Device Directory for this device from the server");
                }
                // A 508 drops every resume path and restarts as a slow sync, with the database
                // type mapped through CoreUtils.mapHttpStatus.
                if (commandRequest.statusCode == 508) {
                    logger.d("NabCoreServices", "SYNC -  Alert cmd : a slow sync is required");
                    slowSyncRequired = true;
                    resumingReceive = false;
                    resumeMap = null;
                    dataManager.reset();
                    database.databaseType = CoreUtils.mapHttpStatus(database.databaseType);
                } else if (commandRequest.statusCode != 200) {
                    state = STATE_ERROR;
                }
                return;
            case 2:
                logger.d("NabCoreServices", "SYNC -  Handling status for cmd : StartSync - cmdId :\t" + commandRequest.commandId + " - retcode : " + commandRequest.statusCode);
                firstSendState = FirstSendSyncState.SENT_AND_ACKNOWLEDGED;
                if (commandRequest.statusCode != 200) {
                    state = STATE_ERROR;
                }
                return;
            case 3:
                // A delete status without a client id uses the pairs recorded when the delete was
                // written, removing the entry so each one is used once.
                if (TextUtils.isEmpty(commandRequest.clientId) && !TextUtils.isEmpty(commandRequest.serverId)) {
                    commandRequest.clientId = pendingIdMap.remove(commandRequest.serverId);
                }
                if (!TextUtils.isEmpty(commandRequest.clientId)) {
                    updateSyncResult(commandRequest.clientId, commandRequest.statusCode);
                    dataManager.applyResponse(commandRequest);
                } else {
                    logger.d("NabCoreServices", "SYNC -  Status delete : no clientId");
                }
                return;
            case 4:
            case 9:
                if (commandRequest.clientId != null && commandRequest.clientId.length() > 0) {
                    updateSyncResult(commandRequest.clientId, commandRequest.statusCode);
                    dataManager.applyResponse(commandRequest);
                    // A 420 on an item sets database error code 8224.
                    if (commandRequest.statusCode == 420) {
                        database.errorCode = 8224;
                    }
                    // With large-object support and a chunked item in progress, any status other
                    // than 213, 0 or 201 finishes its progress at the full sentSize; the stats are
                    // reset only when a listener exists.
                    if (dataManager.supportsLargeObjects() && !syncStats.isEmpty()) {
                        int statusCode = commandRequest.statusCode;
                        if (statusCode != 213 && statusCode != 0 && statusCode != 201) {
                            syncStats.size = syncStats.sentSize;
                            if (listener != null) {
                                listener.onSyncEvent(4, database.databaseId, syncStats);
                                syncStats.reset();
                            }
                            if (commandRequest.statusCode == 418) {
                                slowSyncRequired = true;
                            }
                        }
                    }
                }
                return;
            case 5:
                logger.d("NabCoreServices", "SYNC -  Handling status for Map -  cmdId :\t" + commandRequest.commandId + " - retcode : " + commandRequest.statusCode);
                if (commandRequest.statusCode != 200) {
                    logger.e("NabCoreServices", "SYNC -  Map cmd : error status : " + commandRequest.statusCode);
                    state = STATE_ERROR;
                }
                // A map status completes the sync only in STATE_WAITING_MAP; an error status has
                // already moved the state away from it.
                if (state == STATE_WAITING_MAP) {
                    completeSync();
                }
                return;
            default:
                return;
        }
    }

    /**
     * fromApp decides whether the suspend survives endMessage when the last packet for this database has
     * just arrived.
     */
    public void suspend(boolean fromApp) {
        // Cancels the data manager's current work; the send loops notice suspending at the next
        // item.
        suspendEnabled = fromApp;
        suspending = true;
        dataManager.cancel();
    }

    /**
     * With a stream and a sync that never got past the acknowledged header, only 0 is saved and
     * the manager closes with code 2. Otherwise the state, the map pairs and, while sending, the
     * local and server results are saved. Without a stream the manager closes with the given code.
     */
    public void terminate(int i, DataOutputStream oStream) {
        if (opened) {
            if (oStream != null) {
                logger.d("NabCoreServices", "SYNC: sync suspended, dbId: " + database.databaseId + " state is " + state);
                logger.d("NabCoreServices", "SYNC -  isWaitingForSync() - State = " + state + " FirstSendSync = " + firstSendState);
                if (state == STATE_WAITING_FOR_SYNC || firstSendState != FirstSendSyncState.SENT_AND_ACKNOWLEDGED) {
                    try {
                        oStream.writeInt(0);
                    } catch (IOException e) {
                        logger.e("NabCoreServices", "SYNC", e, new Object[0]);
                    }
                    dataManager.close(2, null, null, oStream);
                } else {
                    try {
                        oStream.writeInt(state);
                    } catch (IOException e) {
                        logger.e("NabCoreServices", "SYNC -  error saving sync engine suspend info", e, new Object[0]);
                    }
                    try {
                        logger.d("NabCoreServices", "SYNC -  sync engine now saves the map, # items=" + changedItems.size());
                        // Pairs are written value first and key second, which is the order
                        // loadResumeMap reads back; null ids become empty strings so the pair
                        // layout stays intact.
                        oStream.writeInt(changedItems.size());
                        for (MapItem mapItem : changedItems) {
                            if (mapItem != null) {
                                if (mapItem.value.id != null) {
                                    oStream.writeUTF(mapItem.value.id);
                                } else {
                                    oStream.writeUTF("");
                                }
                                if (mapItem.key.id != null) {
                                    oStream.writeUTF(mapItem.key.id);
                                } else {
                                    oStream.writeUTF("");
                                }
                            }
                        }
                    } catch (IOException e) {
                        logger.e("NabCoreServices", "SYNC -  error saving map", e, new Object[0]);
                    }
                    if (state == STATE_SENDING_ITEMS) {
                        logger.d("NabCoreServices", "SYNC -  terminate: was sending items, save them + suspended infos.");
                        dataManager.close(0, database.localItems, database.serverItems, oStream);
                    } else {
                        logger.d("NabCoreServices", "SYNC -  terminate: wasn't sending items, save suspended infos.");
                        dataManager.close(0, null, null, oStream);
                    }
                }
            } else {
                logger.d("NabCoreServices", "SYNC -  terminate without suspended infos.");
                dataManager.close(i, null, null, null);
            }
            opened = false;
        } else {
            logger.d("NabCoreServices", "SYNC -  terminate: does nothing since was not opened.");
        }
    }

    /**
     * Records one result per id, in serverItems when serverItem is true and in localItems otherwise. A
     * later result for the same id replaces the earlier one but keeps its original position in the
     * LinkedHashMap. Null ids are ignored.
     */
    public void addSyncResult(String id, boolean serverItem, int type, int error, String version) {
        if (id == null) {
            return;
        }
        logger.d("NabCoreServices", "SYNC -  addSyncResult() - DbId = " + database.databaseId + " Type = " + type + " Id = " + id + " Error = " + error);
        // The record keeps the id in table, the status in end, the result type in start and the
        // version in column; updateSyncResult later overwrites end.
        DbMapping dbMapping = new DbMapping();
        dbMapping.table = id;
        dbMapping.end = error;
        dbMapping.start = type;
        dbMapping.column = version;
        if (serverItem) {
            if (database.serverItems == null) {
                database.serverItems = new LinkedHashMap<String, DbMapping>();
            }
            database.serverItems.put(dbMapping.table, dbMapping);
        } else {
            if (database.localItems == null) {
                database.localItems = new LinkedHashMap<String, DbMapping>();
            }
            database.localItems.put(dbMapping.table, dbMapping);
        }
    }

    public boolean isDataReady() {
        if (dataManager != null) {
            return dataManager.isSaved();
        }
        return false;
    }

    /**
     * Records the outcome of an incoming replace. Since the same CommandRequest was already queued
     * by replaceItem, changing statusCode here changes the queued status. A 213 records nothing.
     */
    public void handleFailedItem(ItemNode itemNode, CommandRequest commandRequest, SyncParams syncParams) {
        boolean useResultType5 = true;
        // Without a title, the status becomes 500 unless it is 420, the primary id takes the
        // title's place, a chunk counts as an item, and the result type is 5 only when the command
        // carried a secondary id.
        if (commandRequest.statusCode != 213 && (syncParams.title == null || syncParams.title.length() == 0)) {
            useResultType5 = itemNode.items[0].secondaryId != null && itemNode.items[0].secondaryId.id != null && itemNode.items[0].secondaryId.id.length() > 0;
            if (commandRequest.statusCode != 420) {
                commandRequest.statusCode = 500;
            }
            syncParams.title = itemNode.items[0].primaryId.id;
            if (itemNode.items[0].hasMore) {
                itemCount++;
            }
        } else if (commandRequest.statusCode == 201 && dataManager.isNotifyEnabled()) {
            MapItem mapItem = new MapItem();
            mapItem.value = new ItemRef();
            mapItem.value.id = syncParams.title;
            mapItem.key = new ItemRef();
            mapItem.key.id = syncParams.url;
            changedItems.add(mapItem);
            useResultType5 = false;
        }
        if (commandRequest.statusCode == 213) {
            return;
        }
        if (useResultType5) {
            addSyncResult(syncParams.title, syncParams.syncMlLight, 5, commandRequest.statusCode, syncParams.version);
        } else {
            addSyncResult(syncParams.title, syncParams.syncMlLight, 1, commandRequest.statusCode, syncParams.version);
        }
    }

    /**
     * Ends a message: flushes batched statuses, may cancel a suspend, commits the mapping when no
     * requests wait, decides whether the sync completes or waits for the map, and checks that the
     * receive produced commands. It returns true only when a suspend was cancelled here.
     */
    public boolean endMessage(boolean receiving, boolean also_flush, boolean with_items) {
        messageReceived = false;
        if (batchManager != null) {
            batchManager.flushCommands(syncContext, this, dataManager, database, totalItems);
        }
        boolean handle_suspend = false;
        // A suspend not requested through suspend(true) is cancelled when the last packet for this
        // database arrives while receiving, since the receive is then finished.
        if (suspending && !suspendEnabled && receiving && !with_items && state == STATE_RECEIVING_ITEMS) {
            logger.d("NabCoreServices", "SYNC -  suspend cancelled for this engine because we just received last packet for this database");
            suspending = false;
            handle_suspend = true;
        }

        if (!suspending) {
            // Requests from the server still to answer move the engine to STATE_SUSPENDED, and the
            // mapping is not committed yet.
            if (receiving && state == STATE_RECEIVING_ITEMS && hasPendingRequests()) {
                state = STATE_SUSPENDED;
            } else if (!hasPendingRequests()) {
                logger.d("NabCoreServices", "SYNC -  end message, commit mapping if any.");
                dataManager.logger.d("NabCoreServices", "SYNC -  BDataManager - batchApply");
                dataManager.mapping.batchApply();
                dataManager.mapping.commit();
                // Completes after a receive that ends in receiving or map-waiting state, or for
                // types 202 and 203 once the header was sent and every command has been removed
                // from sentMessages. With map entries left, the engine instead waits for the map,
                // sending event 14 unless also_flush is set.
                if ((receiving && (state == STATE_RECEIVING_ITEMS || state == STATE_WAITING_MAP)) || (firstSendState != FirstSendSyncState.NOT_SENT && state == STATE_RECEIVING_ITEMS && (database.databaseType == 202 || database.databaseType == 203) && sentMessages.size() == 0)) {
                    if (changedItems.size() == 0) {
                        completeSync();
                    } else {
                        if (listener != null && !also_flush) {
                            listener.onSyncEvent(14, database.databaseId, null);
                        }
                        state = STATE_WAITING_MAP;
                    }
                }
            }
        }
        if (state == STATE_RECEIVING_ITEMS && !resumeFlag) {
            logger.e("NabCoreServices", "SYNC -  no command was received: setting state to STATE_ERROR and stopping sync");
            state = STATE_ERROR;
            syncContext.errorCode = 8213;
        }
        return handle_suspend;
    }

    /**
     * Moves the first bytes of out's single item into in, keeping ids, method and command id, with
     * hasMore set and size holding the full length; out keeps the rest and becomes
     * pendingSyncItem. Example: 1000 bytes split at 300 sends 300 now and leaves 700. With bytes
     * of 0 or less, nothing is split, out is parked whole and null is returned.
     */
    protected BaseSyncItem splitItem(BaseSyncItem out, int bytes, BaseSyncItem in) {
        if (bytes > 0) {
            in.commandId = out.commandId;
            in.items = new SyncOperation[1];
            in.items[0] = new SyncOperation();
            in.items[0].primaryId = out.items[0].primaryId;
            in.items[0].targetId = out.items[0].targetId;
            in.method = out.method;
            in.size = out.items[0].rawBytes.length;
            in.items[0].rawBytes = new byte[bytes];
            in.items[0].hasMore = true;
            byte[] temp = new byte[out.items[0].rawBytes.length - bytes];
            for (int i = 0; i < out.items[0].rawBytes.length; i++) {
                if (i < bytes) {
                    in.items[0].rawBytes[i] = out.items[0].rawBytes[i];
                } else {
                    temp[i - bytes] = out.items[0].rawBytes[i];
                }
            }
            pendingSyncItem = out;
            out.items[0].rawBytes = temp;
            return in;
        }
        pendingSyncItem = out;
        return null;
    }

    public void addPendingRequest(PendingItem pendingItem) {
        pendingRequests.add(pendingItem);
    }

    public DatabaseInfo getDatabase() {
        return database;
    }

    public SyncCommand2 getConnectorFilter() {
        return dataManager.connector.getParser();
    }

    public int getNumberOfChanges(boolean hasGetChangesSupport) {
        checkNumberOfChanges(hasGetChangesSupport);
        return totalItems;
    }

    public String getSourceUri() {
        return dataManager.getDbInfo();
    }

    public boolean isReceiving() {
        return messageReceived;
    }

    public boolean hasSentItems() {
        return state == STATE_RECEIVING_ITEMS || state == STATE_WAITING_MAP;
    }

    public boolean isSendingItems() {
        return state == STATE_SENDING_ITEMS;
    }

    public boolean isSuspended() {
        return state == STATE_SUSPENDED;
    }

    /**
     * Removes the first matching entry; the loop returns right after the removal, so the iteration
     * never continues over the changed list.
     */
    public boolean removeSentMessage(int commandId, int messageId) {
        for (SentMessage sentMessage : sentMessages) {
            if (sentMessage.commandId == commandId && sentMessage.messageId == messageId) {
                sentMessages.remove(sentMessage);
                return true;
            }
        }
        return false;
    }

    public boolean isTerminated() {
        boolean terminated = state == STATE_SYNC_COMPLETED || state == STATE_ERROR;
        logger.v("NabCoreServices", "SYNC -  BSyncEngine.isTerminated(): dbid=" + database.databaseId + ", _state = " + state + ", terminated=" + terminated);
        return terminated;
    }

    public boolean canResume() {
        // Besides a finished engine, a receive in progress counts as resumable for database types
        // 202 and 203.
        return isTerminated() || (state == STATE_RECEIVING_ITEMS && (database.databaseType == 202 || database.databaseType == 203));
    }

    /**
     * Applies an incoming delete by server id. With a batch manager the delete is only handed
     * over; otherwise it is applied at once, counted, reported with event 5, queued as status 200
     * or 8200, and recorded as result type 3.
     */
    public void deleteItem(ItemNode command) {
        resumeFlag = true;
        CommandRequest status = new CommandRequest();
        status.type = command.commandType;
        status.messageId = command.commandId;
        status.messageRef = syncContext.msgCounter;
        status.serverId = command.items[0].secondaryId.id;
        if (batchManager != null) {
            batchManager.deleteEntry(command.items[0].secondaryId.id, status);
        } else {
            itemCount++;
            String id = command.items[0].secondaryId.id;
            int err;
            try {
                dataManager.connector.setKey(id);
                dataManager.mapping.removeItem(id, false);
                err = 0;
            } catch (SyncException | IOException e) {
                dataManager.logger.e("NabCoreServices", "SYNC", e, new Object[0]);
                err = 8200;
            }
            if (err == 0) {
                status.statusCode = 200;
            } else {
                logger.e("NabCoreServices", "SYNC -  deleteEntry failed : " + err);
                status.statusCode = err;
            }
            syncStats.sentItems = itemCount;
            syncStats.extra = deletedCount;
            syncStats.itemCount = totalItems;
            syncStats.errorCount = sentOffset;
            if (listener != null) {
                listener.onSyncEvent(5, database.databaseId, syncStats);
            }
            syncContext.pendingStatuses.add(status);
            if (status.serverId != null) {
                addSyncResult(status.serverId, false, 3, status.statusCode, null);
            }
        }
    }

    /**
     * Counts the confirmed item, queues a 200 status and records result type 3 under the server
     * id.
     */
    public final void confirmItem(ItemNode command) {
        resumeFlag = true;
        itemCount++;
        CommandRequest status = new CommandRequest();
        status.type = command.commandType;
        status.messageId = command.commandId;
        status.messageRef = syncContext.msgCounter;
        status.serverId = command.items[0].secondaryId.id;
        if (command.items[0].sourceRef != null && command.items[0].sourceRef.id != null) {
            if (!command.items[0].sourceRef.id.equals("/")) {
                String unused = command.items[0].sourceRef.id;
            }
        } else if (command.items[0].targetId != null && command.items[0].targetId.id != null) {
            String unused = command.items[0].targetId.id;
        }
        status.statusCode = 200;
        syncStats.sentItems = itemCount;
        syncStats.extra = deletedCount;
        syncStats.itemCount = totalItems;
        syncStats.errorCount = sentOffset;
        if (listener != null) {
            listener.onSyncEvent(5, database.databaseId, syncStats);
        }
        syncContext.pendingStatuses.add(status);
        if (status.serverId != null) {
            addSyncResult(status.serverId, false, 3, status.statusCode, null);
        }
    }

    /**
     * Applies an incoming add or replace. A command with only a primary id may get its secondary
     * id from resumeMap; chunks are joined here when the data manager lacks large-object support;
     * the result goes to the batch manager or straight to processItem. Without a batch manager the
     * status is queued and the outcome recorded.
     */
    public void replaceItem(ItemNode command) {
        boolean resuming = true;
        resumeFlag = true;
        CommandRequest status = new CommandRequest();
        status.type = command.commandType;
        status.messageId = command.commandId;
        status.messageRef = syncContext.msgCounter;
        if (command.items[0].primaryId != null) {
            status.clientId = command.items[0].primaryId.id;
        }
        if (command.items[0].secondaryId != null) {
            status.serverId = command.items[0].secondaryId.id;
        }
        SyncParams partial = null;

        // Only a command with a primary id and no secondary id is looked up. The entry is
        // consumed; a hit keeps resuming true, so a final 200 becomes 201, and resumeMap becomes
        // null once empty.
        if (resumeMap != null && command.items[0].primaryId != null && command.items[0].primaryId.id != null && (command.items[0].secondaryId == null || command.items[0].secondaryId.id == null)) {
            if (command.items[0].secondaryId == null) {
                command.items[0].secondaryId = new ItemRef();
            }
            command.items[0].secondaryId.id = resumeMap.remove(command.items[0].primaryId.id);
            if (command.items[0].secondaryId.id != null) {
                if (command.items[0].hasMore) {
                    resumedLargeItem = true;
                }
            } else {
                resuming = false;
            }
            if (resumeMap.size() == 0) {
                resumeMap = null;
            }
        } else {
            resuming = false;
        }
        // Chunk joining: the first chunk allocates the declared size, or 0 when that size is
        // negative or above the int range, and each chunk is copied at partialOffset.
        if (!dataManager.supportsLargeObjects() && (command.items[0].hasMore || partialItem != null)) {
            if (partialItem == null) {
                partialItem = new SyncParams();
                if (command.items[0].secondaryId != null) {
                    partialItem.title = command.items[0].secondaryId.id;
                }

                if (command.items[0].primaryId != null) {
                    partialItem.url = command.items[0].primaryId.id;
                }

                if (command.items[0].sourceRef != null) {
                    partialItem.token = command.items[0].sourceRef.id;
                }

                if (command.items[0].targetId != null) {
                    partialItem.host = command.items[0].targetId.id;
                }
                partialItem.method = command.method;
                partialItem.body = new byte[command.size < 0 || command.size > Integer.MAX_VALUE ? 0 : (int) command.size];
            }
            byte[] chunkBytes = command.items[0].rawBytes != null ? command.items[0].rawBytes : new byte[0];
            // A chunk that runs past the declared size abandons the item with 424. Example: size
            // 1000 and 600 bytes stored leave 400, so a 500-byte chunk is refused.
            if (chunkBytes.length > partialItem.body.length - partialOffset) {
                logger.e("NabCoreServices", "SYNC -  large object chunk does not match the declared size: " + partialItem.body.length);
                status.statusCode = 424;
                resuming = false;
                partial = partialItem;
                partialOffset = 0;
                partialItem = null;
                resumedLargeItem = false;
                if (batchManager != null) {
                    syncContext.pendingStatuses.add(status);
                }
            } else {
            System.arraycopy(chunkBytes, 0, partialItem.body, partialOffset, chunkBytes.length);
            partialOffset += chunkBytes.length;
            if (!command.items[0].hasMore) {
                // Once processItem has returned 420, error code 8212 stays set and every later
                // item gets 420 without being processed.
                if (database.errorCode == 8212) {
                    status.statusCode = 420;
                } else if (batchManager != null) {
                    batchManager.replaceEntry(command, partialItem, status, dataManager);
                } else if ((status.statusCode = dataManager.processItem(partialItem)) == 420) {
                    database.errorCode = 8212;
                }
                // The 201 upgrade applies to a finished chunked item only when its first chunk
                // matched a resume entry.
                resuming = resumedLargeItem;
                partial = partialItem;
                partialOffset = 0;
                partialItem = null;
                resumedLargeItem = false;
                if (batchManager == null) {
                    updateSyncInfo(command, partial);
                }
            } else if (batchManager != null) {
                batchManager.addSkippedEntry(command, status);
            } else {
                status.statusCode = 213;
            }
            }
        } else {
            // A whole item, or a chunk the data manager handles itself: autoSync carries the chunk
            // flag and endTime the total.
            partial = new SyncParams();
            if (command.items[0].secondaryId != null) {
                partial.title = command.items[0].secondaryId.id;
            }
            if (command.items[0].primaryId != null) {
                partial.url = command.items[0].primaryId.id;
            }
            if (command.items[0].sourceRef != null) {
                partial.token = command.items[0].sourceRef.id;
            }
            if (command.items[0].targetId != null) {
                partial.host = command.items[0].targetId.id;
            }
            partial.method = command.method;
            partial.body = command.items[0].rawBytes;
            partial.autoSync = command.items[0].hasMore;
            partial.endTime = command.endTime;
            partial.sequential = command.sequential;
            if (database.errorCode == 8212) {
                status.statusCode = 420;
            } else if (batchManager != null) {
                batchManager.replaceEntry(command, partial, status, dataManager);
            } else if ((status.statusCode = dataManager.processItem(partial)) == 420) {
                database.errorCode = 8212;
            }

            if (batchManager == null) {
                updateSyncInfo(command, partial);
            }
        }
        if (status.statusCode != 200 && status.statusCode != 201) {
            // Statuses above 217 are logged as errors, lower ones other than 200 and 201 as info.
            if (status.statusCode > 217) {
                logger.e("NabCoreServices", "SYNC -  replaceEntry failed: " + status.statusCode);
            } else {
                logger.i("NabCoreServices", "SYNC -  replaceEntry code: " + status.statusCode);
            }
        }
        if (resuming && status.statusCode == 200) {
            status.statusCode = 201;
        }
        if (batchManager == null) {
            syncContext.pendingStatuses.add(status);
            handleFailedItem(command, status, partial);
        }
    }

    public boolean isNotAllowed() {
        return !dataManager.isSyncAllowed();
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
