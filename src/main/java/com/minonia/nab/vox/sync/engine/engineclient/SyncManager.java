/*
 * Runs a SyncML client session. sync() repeatedly builds a message with buildMessage, posts it
 * over SyncmlHttpConnection and feeds the reply to SyncMessageReader, which calls back
 * startMessage, the handle methods and pumpEngines on this object. The handlers queue statuses in
 * pendingStatuses and route server commands to the BSyncEngine whose source URI matches, or to the
 * CommandsEngine keyed by database id. The next buildMessage writes those statuses before the
 * engines' own commands. Engines come from initEngines or resumeSync, which run before sync();
 * finishSync closes them and, after a stop or a server suspend, saves their resume records for a
 * later resumeSync.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.nab.vox.sync.engine.parser.ChangeInfo;
import com.minonia.nab.vox.sync.engine.parser.CommandRequest;
import com.minonia.nab.vox.sync.engine.parser.ItemChanges;
import com.minonia.nab.vox.sync.engine.parser.ItemNode;
import com.minonia.nab.vox.sync.engine.parser.ItemRef;
import com.minonia.nab.vox.sync.engine.parser.Marker;
import com.minonia.nab.vox.sync.engine.parser.MessageSerializer;
import com.minonia.nab.vox.sync.engine.parser.ParsedItem;
import com.minonia.nab.vox.sync.engine.parser.SyncCommand;
import com.minonia.nab.vox.sync.engine.parser.SyncContext;
import com.minonia.nab.vox.sync.engine.parser.SyncMessageReader;
import com.minonia.nab.vox.sync.engine.parser.SyncResponse;
import com.minonia.nab.vox.sync.http.BHttpException;
import com.minonia.nab.vox.sync.http.syncml.SyncmlHttpConnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * One SyncML client session: builds each message (SyncHdr, statuses, then the engines' commands),
 * posts it, reads the answer through SyncMessageReader, which hands every command back here, and
 * repeats until every engine is done. msgCounter numbers the messages of the session, nextCmdId
 * the commands of the message being written.
 */
public class SyncManager implements Marker {

    /** Engine error codes of the session, reported to the listener at the end. */
    private static final int ERR_STOPPED = 8197;
    private static final int ERR_COMMUNICATION = 8201;
    /** The callers retry once with a new session token on this code. */
    private static final int ERR_AUTHENTICATION = 8229;
    /**
     * Returned when engines can't be built or restored, and set when a message can't be built.
     */
    private static final int ERR_INIT = 8203;
    /**
     * Set when the server makes no progress for three answers in a row; see the idle count in
     * sync().
     */
    private static final int ERR_NO_PROGRESS = 8213;

    public ConnectorFactory connectorFactory;
    public BSyncInfos syncInfos;
    /** Gives the engines their Android context. */
    public BSyncInfos contextProvider;
    /**
     * Holds the engines' resume records between sessions; finishSync fills it and resumeSync
     * empties it.
     */
    public BSuspendInfos suspendInfos;
    /**
     * True when the constructor found saved records; resumeSync clears it.
     */
    public boolean hasSuspendInfos;
    /**
     * When false, finishSync closes every engine without writing resume records, even after a
     * stop.
     */
    public boolean saveSuspendInfos = true;

    /**
     * Message number of the session. sync() resets it and each buildMessage raises it, so the
     * first message is numbered 1 in its header.
     */
    public int msgCounter;
    /**
     * Statuses owed for the server's last message; buildMessage writes them first, numbers them,
     * then clears the list.
     */
    public ArrayList<CommandRequest> pendingStatuses = new ArrayList<CommandRequest>();
    /**
     * True only when the application config exists and has enabledA set.
     */
    public boolean legacySyncMl;
    /** Set once the server answered the header with 401 or 407. */
    public boolean requiresAuth;
    /**
     * 0 while the session is healthy; any other value ends the loop in sync() and is recorded as
     * the last sync error.
     */
    public int errorCode;
    public int httpStatusCode;
    public boolean stopped;
    /**
     * Set by a server Alert 224; like stopped, it ends the loop and makes finishSync keep resume
     * records.
     */
    public boolean serverStopRequested;

    protected Logger logger;
    protected NetworkManager networkManager;
    protected SyncEventMarker listener;

    /**
     * Command ids within the current message; buildMessage resets it to 0.
     */
    private int cmdCounter;
    /**
     * Item engines by database id, in insertion order, so alerts, changes and status matching
     * follow the order the databases were added.
     */
    private final LinkedHashMap<Integer, BSyncEngine> engines = new LinkedHashMap<Integer, BSyncEngine>();
    private final LinkedHashMap<Integer, CommandsEngine> commandEngines = new LinkedHashMap<Integer, CommandsEngine>();
    /**
     * Database ids of command engines with a request or Results outstanding; an id can appear more
     * than once, and each remove drops one occurrence.
     */
    private final ArrayList<Integer> requestsSent = new ArrayList<Integer>();
    /**
     * Engine of the server Sync being read; set by handleAlert and used by handleCommand.
     */
    private BSyncEngine currentEngine;
    /**
     * Created for the first message and reused by every later message of this session.
     */
    private String sessionId;
    /**
     * Address the server gave in its header; once set, it replaces the configured server URL for
     * the following posts.
     */
    private String responseUrl;
    /**
     * Number of the server message being read; every queued status refers to it.
     */
    private int serverMsgId;
    private boolean serverFinal;
    /**
     * Commands counted while one answer is read; reset before each parse.
     */
    private int commandsReceived;
    private boolean alertsSent;
    /**
     * Commands of our own in the last message built, not counting statuses.
     */
    private int ownCommands;
    /**
     * Stays 0 if sync() never ran, and finishSync then leaves the last sync date and duration
     * unchanged.
     */
    private long startTime;

    public SyncManager(NetworkManager networkManager, ConnectorFactory factory, SyncEventMarker listener,
            BSyncInfos syncInfos, Logger logger) {
        this.networkManager = networkManager;
        this.connectorFactory = factory;
        this.listener = listener;
        this.syncInfos = syncInfos;
        this.contextProvider = syncInfos;
        this.logger = logger;
        // Saved records are loaded here, so hasSuspendInfos tells the caller right away whether
        // resumeSync has anything to restore.
        suspendInfos = BSuspendInfos.load(syncInfos.getContext(), logger);
        hasSuspendInfos = suspendInfos.alreadyExist();
        legacySyncMl = syncInfos.getApplicationConfig() != null && syncInfos.getApplicationConfig().enabledA;
    }

    public int nextCmdId() {
        // Pre-increments, so after the reset in buildMessage the first command of a message gets
        // id 1.
        return ++cmdCounter;
    }

    /** Builds one engine per database of the last sync infos. */
    public int initEngines() {
        Iterator<DatabaseInfo> it = syncInfos.getLastSyncInfos().getDatabases();
        try {
            // A null iterator leaves the engine maps empty and still returns 0.
            while (it != null && it.hasNext()) {
                addEngine(it.next(), null);
            }
        } catch (SyncException e) {
            logger.e("NabCoreServices", "SYNC - initEngines", e);
            return ERR_INIT;
        }
        return 0;
    }

    /**
     * Rebuilds the engines from the saved suspend records: dbId, database type, name, then the
     * engine's own resume data. payloads gives each database its UI parameters back.
     */
    public int resumeSync(Hashtable<Integer, Object> payloads) {
        // Each record was written by finishSync in the same field order this loop reads.
        ArrayList<byte[]> records = suspendInfos.getByteArrays();
        try {
            if (records != null) {
                for (byte[] record : records) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
                    int dbId = in.readInt();
                    int type = in.readInt();
                    String name = in.readUTF();
                    // Re-registers the database in the last sync infos with the UI parameters the
                    // caller kept under its id.
                    DatabaseInfo db = syncInfos.getLastSyncInfos().addDatabase(dbId, type, payloads.get(dbId), null);
                    // An empty name is how finishSync stores a null name, so the name set by
                    // addDatabase is kept.
                    if (name.length() > 0) {
                        db.databaseName = name;
                    }
                    // The stream sits just after the name, so the engine reads its own resume data
                    // from there.
                    addEngine(db, in);
                    in.close();
                }
            }
        } catch (Exception e) {
            logger.e("NabCoreServices", "SYNC - resumeSync", e);
            return ERR_INIT;
        } finally {
            // Runs on success and on failure, so saved records are used at most once.
            suspendInfos.clean();
            hasSuspendInfos = false;
        }
        return 0;
    }

    private void addEngine(DatabaseInfo db, DataInputStream in) throws SyncException {
        // Types 2001 to 2003 inclusive get a CommandsEngine. A database whose id is already
        // present replaces the earlier engine.
        if (db.databaseType >= 2001 && db.databaseType <= 2003) {
            commandEngines.put(db.databaseId, new CommandsEngine(logger, this, db, listener, in, null));
        } else {
            engines.put(db.databaseId, new BSyncEngine(logger, this, db, listener, in, null, true));
        }
    }

    public int[] getEngineIds() {
        // Returns null, not an empty array, when no engine exists.
        if (engines.isEmpty() && commandEngines.isEmpty()) {
            return null;
        }
        // Item engines come first, then command engines, each in the order they were added.
        int[] ids = new int[engines.size() + commandEngines.size()];
        int i = 0;
        for (Integer id : engines.keySet()) {
            ids[i++] = id;
        }
        for (Integer id : commandEngines.keySet()) {
            ids[i++] = id;
        }
        return ids;
    }

    /** The number of changes the database will send. */
    public int getEngineState(int dbId) {
        BSyncEngine engine = engines.get(dbId);
        if (engine != null) {
            return engine.getNumberOfChanges(false);
        }
        CommandsEngine cmds = commandEngines.get(dbId);
        // For a command engine, the count of its name-value parameters; 0 when the id is unknown
        // or it has none.
        return cmds != null && cmds.getParams().nameValues != null ? cmds.getParams().nameValues.length : 0;
    }

    public boolean isEngineSuspended(int dbId) {
        BSyncEngine engine = engines.get(dbId);
        // Command engines are never reported as suspended.
        return engine != null && engine.isSuspended();
    }

    /**
     * Stops the session. Engines save their resume data unless the stop came from the server's
     * side without a suspend or saving is off.
     */
    public void stopSync(boolean fromApp, boolean fromServer, int code) {
        logger.d("NabCoreServices", "SYNC - stopSync fromApp=" + fromApp + " fromServer=" + fromServer + " code=" + code);
        errorCode = code;
        // sync() tests this only before building the next message, so a message already being sent
        // or read is finished first.
        stopped = true;
        for (BSyncEngine engine : engines.values()) {
            engine.suspend(fromApp);
        }
    }

    /**
     * Closes every engine. With suspend saving on and an engine able to resume, each engine's
     * state goes into the suspend infos; otherwise engines close with the given code.
     */
    public void finishSync(int code) {
        // Resume data is kept only after a local stop or a server suspend, and only when saving is
        // on.
        boolean save = saveSuspendInfos && (stopped || serverStopRequested);
        for (BSyncEngine engine : engines.values()) {
            // Engines already terminated are closed without a record.
            if (save && !engine.isTerminated()) {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    DataOutputStream out = new DataOutputStream(bytes);
                    DatabaseInfo db = engine.getDatabase();
                    // Record layout read back by resumeSync: id, type, name, then whatever
                    // terminate writes to the stream.
                    out.writeInt(db.databaseId);
                    out.writeInt(db.databaseType);
                    out.writeUTF(db.databaseName != null ? db.databaseName : "");
                    engine.terminate(code, out);
                    out.flush();
                    suspendInfos.add(bytes.toByteArray());
                } catch (Exception e) {
                    // A failing engine loses its record, but the other engines are still saved.
                    logger.e("NabCoreServices", "SYNC - finishSync", e);
                }
            } else {
                engine.terminate(code, null);
            }
        }
        // Written once, after every record has been added.
        if (save) {
            suspendInfos.save();
        }
        // Command engines keep no resume data; they are only marked terminated.
        for (CommandsEngine cmds : commandEngines.values()) {
            cmds.setTerminated(true);
        }
        BLastSyncInfos last = syncInfos.getLastSyncInfos();
        // A session without error leaves the previously recorded error in place.
        if (errorCode != 0) {
            last.setLastSyncError(errorCode);
        }
        if (startTime > 0) {
            last.setLastSyncDate(startTime);
            last.setLastSyncDuration(System.currentTimeMillis() - startTime);
        }
        last.determineSyncResult();
        last.save(true);
    }

    /** Runs the message loop; returns 0 or the session's error code. */
    public int sync() {
        msgCounter = 0;
        startTime = System.currentTimeMillis();
        int idle = 0;
        // The reply buffer is at least 16384 bytes: a max message size of 8000 gives 16384, and
        // 40000 gives 40000.
        byte[] response = new byte[Math.max(syncInfos.getMaxMsgSize(0), 16384)];
        SyncmlHttpConnection connection = new SyncmlHttpConnection(networkManager, syncInfos, listener, response);
        // Each round is one post and one answer; isDone ends the loop once every engine in both
        // maps is terminated.
        while (!stopped && !serverStopRequested && errorCode == 0 && !isDone()) {
            byte[] message;
            try {
                message = buildMessage();
            } catch (Exception e) {
                logger.e("NabCoreServices", "SYNC - building message", e);
                errorCode = ERR_INIT;
                break;
            }
            int received;
            try {
                String url = responseUrl != null ? responseUrl : syncInfos.getServerURL();
                received = connection.sendRequest(url, message);
            } catch (BHttpException e) {
                logger.e("NabCoreServices", "SYNC - http", e);
                httpStatusCode = e.getHttpStatus();
                // Exception type 25 maps to the authentication code; any other HTTP failure maps
                // to the communication code.
                errorCode = e.getExceptionType() == 25 ? ERR_AUTHENTICATION : ERR_COMMUNICATION;
                break;
            } catch (Exception e) {
                logger.e("NabCoreServices", "SYNC - http", e);
                errorCode = ERR_COMMUNICATION;
                break;
            }
            // Both are reset before parsing because the handlers and pumpEngines set them while
            // the reply is read.
            commandsReceived = 0;
            serverFinal = false;
            SyncMessageReader reader = new SyncMessageReader(logger, this);
            reader.setPayload(response, received);
            try {
                reader.parse();
            } catch (Exception e) {
                logger.e("NabCoreServices", "SYNC - parsing answer", e);
                errorCode = ERR_COMMUNICATION;
                break;
            }
            // A server that neither sends commands nor lets the engines move on twice in a row
            // would loop forever.
            idle = commandsReceived == 0 && ownCommands == 0 && serverFinal ? idle + 1 : 0;
            // Trace: three idle answers in a row give idle 1, 2 and then 3; at 3 the error is set,
            // and the loop condition ends the session.
            if (idle > 2) {
                errorCode = ERR_NO_PROGRESS;
            }
        }
        // A stop with no other error is reported as stopped, while a server suspend on its own
        // still returns 0.
        if (stopped && errorCode == 0) {
            errorCode = ERR_STOPPED;
        }
        // Engines close with code 0 on success and 2 on any error.
        finishSync(errorCode == 0 ? 0 : 2);
        return errorCode;
    }

    /**
     * Also true when no engine exists at all.
     */
    private boolean isDone() {
        for (BSyncEngine engine : engines.values()) {
            if (!engine.isTerminated()) {
                return false;
            }
        }
        for (CommandsEngine cmds : commandEngines.values()) {
            if (!cmds.isTerminated()) {
                return false;
            }
        }
        return true;
    }

    /** Header, statuses for the last answer, then alerts, requests, changes and maps. */
    private byte[] buildMessage() throws SyncException {
        // Both counters are reset per message, so command ids restart at 1 in each message.
        msgCounter++;
        cmdCounter = 0;
        // The limit written into the header as hdr.id is at least 4096 bytes.
        int limit = Math.max(syncInfos.getMaxMsgSize(0), 4096);
        MessageSerializer out = new MessageSerializer(logger, limit);
        out.setLimit(limit);
        ParsedItem hdr = new ParsedItem();
        hdr.label = "1.2";
        hdr.tag = "SyncML/1.2";
        if (sessionId == null) {
            // SyncConfig.sessionCount is a static counter, so each new SyncManager takes the next
            // session id.
            sessionId = Integer.toString(++com.minonia.nab.vox.sync.config.SyncConfig.sessionCount);
        }
        hdr.name = sessionId;
        hdr.itemCount = msgCounter;
        hdr.firstList = new ItemRef();
        hdr.firstList.id = syncInfos.getDeviceId();
        hdr.secondList = new ItemRef();
        hdr.secondList.id = syncInfos.getServerURL();
        hdr.id = limit;
        out.writeSettings(hdr, true);
        // Statuses go first and take the lowest command ids of the message.
        for (CommandRequest status : pendingStatuses) {
            status.commandId = nextCmdId();
            out.writeCommand(status);
        }
        pendingStatuses.clear();
        // This is the number of statuses written, because cmdCounter has counted only them so far.
        int statuses = cmdCounter;
        boolean complete = true;
        // Only the first message carries the alerts and the command engines' requests; it sends no
        // changes.
        if (!alertsSent) {
            alertsSent = true;
            for (BSyncEngine engine : engines.values()) {
                out.writeSyncRequest(engine.buildAlert());
            }
            for (CommandsEngine cmds : commandEngines.values()) {
                cmds.sendRequest(out);
                // Marks the request as outstanding, so pumpEngines keeps this engine open.
                requestsSent.add(cmds.getParams().databaseId);
            }
        } else {
            // Sequential: a database sends its changes once the ones before it have sent theirs
            // (the contacts need the server's ids of their sync accounts).
            boolean earlierSending = false;
            for (BSyncEngine engine : engines.values()) {
                if (engine.isTerminated()) {
                    continue;
                }
                engine.sendResumeMap(out);
                // Once an earlier engine sends changes in sequential mode, a later engine with
                // changes waits and the message is not complete.
                if (engine.isSendingItems() && earlierSending) {
                    complete = false;
                } else if (engine.isSendingItems()) {
                    complete &= engine.sendModifications(out);
                    earlierSending = syncInfos.isSequential();
                } else if (engine.isSuspended()) {
                    complete &= engine.sendPendingRequests(out);
                } else {
                    engine.sendMap(out);
                }
            }
            for (CommandsEngine cmds : commandEngines.values()) {
                // The cast makes remove drop the Integer value rather than the element at that
                // index. Results are written only for type 2001.
                if (!cmds.isTerminated() && requestsSent.remove((Integer) cmds.getParams().databaseId)
                        && cmds.getParams().databaseType == 2001) {
                    cmds.sendResults(out);
                }
            }
            // Nothing of ours is left and the server has more: ask for its next message.
            if (complete && !serverFinal && cmdCounter == statuses) {
                SyncContext next = new SyncContext(logger);
                next.status = nextCmdId();
                next.count = 222;
                out.writeSyncRequest(next);
            }
        }
        // Read by the idle check in sync().
        ownCommands = cmdCounter - statuses;
        out.finishSection(complete);
        return out.toBytes();
    }

    /**
     * Builds a status answering a command of the server's current message: messageId holds the
     * answered command id and messageRef the server message number.
     */
    private CommandRequest status(int type, int cmdRef, int code) {
        CommandRequest status = new CommandRequest();
        status.type = type;
        status.messageId = cmdRef;
        status.messageRef = serverMsgId;
        status.statusCode = code;
        return status;
    }

    private BSyncEngine engineFor(ItemRef target) {
        if (target != null && target.id != null) {
            for (BSyncEngine engine : engines.values()) {
                String uri = engine.getSourceUri();
                // An exact URI or any target starting with it matches, and the first engine in
                // insertion order wins; for example, target ./contacts/1 matches source
                // ./contacts.
                if (uri != null && (target.id.equals(uri) || target.id.startsWith(uri))) {
                    return engine;
                }
            }
        }
        // With no match, the only engine is used when exactly one exists; otherwise the result is
        // null.
        return engines.size() == 1 ? engines.values().iterator().next() : null;
    }

    // Handlers called by SyncMessageReader.

    public void startMessage(ParsedItem hdr) {
        // Must run before the other handlers of a message, since every status they queue takes
        // this number.
        serverMsgId = hdr.itemCount;
        if (hdr.value != null && hdr.value.length() > 0) {
            responseUrl = hdr.value;
        }
        // A status for the header is owed only when the header is not marked completed.
        if (!hdr.completed) {
            pendingStatuses.add(status(10, 0, 200));
        }
        for (BSyncEngine engine : engines.values()) {
            engine.startMessage();
        }
    }

    public void handleStatus(CommandRequest status) {
        // Type 10 answers our header; a 401 or 407 code ends the session with the authentication
        // error.
        if (status.type == 10) {
            if (status.statusCode == 401 || status.statusCode == 407) {
                requiresAuth = true;
                errorCode = ERR_AUTHENTICATION;
            }
            return;
        }
        for (BSyncEngine engine : engines.values()) {
            // The first engine that owns the referenced command takes the status.
            if (engine.removeSentMessage(status.messageId, status.messageRef)) {
                engine.handleStatus(status);
                return;
            }
        }
        for (CommandsEngine cmds : commandEngines.values()) {
            // A command engine whose last request is answered with 300 or more is ended.
            if (cmds.matchesLastMessage(status.messageId, status.messageRef) && status.statusCode >= 300) {
                cmds.setTerminated(true);
            }
        }
    }

    /** A server Sync opens: its target names the database the next commands go to. */
    public void handleAlert(ChangeInfo sync) {
        commandsReceived++;
        CommandRequest status = status(2, sync.id, 200);
        // The engine stays current for the commands that follow, until clearCurrentEngine is
        // called.
        currentEngine = engineFor(sync.to);
        if (currentEngine != null) {
            currentEngine.handleSyncStart(sync);
        } else {
            // For an unknown target the status becomes 404, and handleCommand then refuses the
            // commands that follow.
            status.statusCode = 404;
        }
        // When the Sync carries the flag, no status is queued.
        if (!sync.flag) {
            pendingStatuses.add(status);
        }
    }

    public void clearCurrentEngine() {
        currentEngine = null;
    }

    /** Add, Replace, Delete or Move inside the current Sync. */
    public void handleCommand(ItemNode command) {
        commandsReceived++;
        // With no open Sync or an empty command, the command is refused with 404 under its own
        // type.
        if (currentEngine == null || command.items == null || command.items.length == 0) {
            pendingStatuses.add(status(command.commandType, command.commandId, 404));
            return;
        }
        switch (command.commandType) {
            case 3:
                // Only the first item is checked for a secondary id.
                if (command.items[0].secondaryId == null) {
                    pendingStatuses.add(status(3, command.commandId, 404));
                } else {
                    currentEngine.deleteItem(command);
                }
                break;
            case 14:
                if (command.items[0].secondaryId == null) {
                    pendingStatuses.add(status(14, command.commandId, 404));
                } else {
                    currentEngine.confirmItem(command);
                }
                break;
            // Every other command type goes to replaceItem.
            default:
                currentEngine.replaceItem(command);
                break;
        }
    }

    /** A server Alert: 224 asks to suspend, the sync codes are acknowledged. */
    public void handleServerAlert(SyncContext alert) {
        commandsReceived++;
        // Every engine is suspended, and serverStopRequested ends the loop after this answer, so
        // finishSync keeps the resume records.
        if (alert.count == 224) {
            serverStopRequested = true;
            for (BSyncEngine engine : engines.values()) {
                engine.suspend(true);
            }
        }
        if (!alert.noResp) {
            pendingStatuses.add(status(1, alert.status, 200));
        }
    }

    /** A server Get: each item is queued on its engine and answered with a Results. */
    public void handleGet(ItemChanges get) {
        commandsReceived++;
        int code = 200;
        if (get.entries != null) {
            for (int i = 0; i < get.entries.length; i++) {
                ItemRef target = get.entries[i].secondaryId;
                BSyncEngine engine = engineFor(target);
                // A missing engine or target makes the whole status 404, but the other items are
                // still queued.
                if (engine == null || target == null) {
                    code = 404;
                    continue;
                }
                // Following PendingItem, get.maxSize stands for the Get's command id and
                // serverMsgId for its message id, so the Results can refer back to the request.
                engine.addPendingRequest(new PendingItem(target.id, serverMsgId, get.maxSize, target.id));
            }
        }
        // No status is queued when enabled is set.
        if (!get.enabled) {
            pendingStatuses.add(status(7, get.maxSize, code));
        }
    }

    public void handlePut(SyncResponse put) {
        commandsReceived++;
        if (!put.noResp) {
            pendingStatuses.add(status(6, put.code, 200));
        }
    }

    public void handleResults(SyncCommand results) {
        commandsReceived++;
        for (CommandsEngine cmds : commandEngines.values()) {
            // A Results answering a command engine's last request marks its id outstanding again,
            // so buildMessage can send its results and pumpEngines keeps the engine open.
            if (cmds.matchesLastMessage(results.maxCount, results.batchSize)) {
                cmds.handleResponse(results);
                requestsSent.add(cmds.getParams().databaseId);
            }
        }
        if (!results.noResp) {
            pendingStatuses.add(status(9, results.commandId, 200));
        }
    }

    /** End of the server's message: engines close their message, final says none follows. */
    public void pumpEngines(boolean isFinal) {
        // buildMessage reads this to decide whether to ask for the next server message, and the
        // idle check in sync() reads it too.
        serverFinal = isFinal;
        for (BSyncEngine engine : engines.values()) {
            // A true return from endMessage means the engine dropped a pending suspend; this is
            // only logged.
            if (!engine.isTerminated() && engine.endMessage(true, false, !isFinal)) {
                logger.d("NabCoreServices", "SYNC - suspend cancelled for db " + engine.getDatabase().databaseId);
            }
        }
        if (isFinal) {
            for (CommandsEngine cmds : commandEngines.values()) {
                // Type 2001 still owes the map of its results, sent with the next message.
                if (!requestsSent.contains(cmds.getParams().databaseId)) {
                    // With nothing outstanding, the engine ends once the server's final message
                    // has been read.
                    cmds.setTerminated(true);
                }
            }
        }
    }
}
