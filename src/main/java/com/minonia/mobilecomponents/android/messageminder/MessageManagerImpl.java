/*
 * Backs up device messages and call records to a messaging server and restores them, using a
 * per-type MessageTypeConfig from messagingEngines that supplies a device-side MessageStore
 * (getHandler) and a MessageStateStore (getStore) pairing client ids with server ids. On the
 * backup side, addMessages uploads device messages not yet recorded, in batches, after sending
 * their attachments to a separate object store, and deleteMessages removes server copies whose
 * device message is gone. On the restore side, startSync builds a RestoreTask in which producer
 * threads page through the server with the iterator from createRestoreSession and fill two bounded
 * queues, while consumer threads write each message to the device and record its state. The
 * transactionId field is shared state: startSync, startBackup and createRestoreSession overwrite
 * it, and buildHeaders sends it on every later request. Calls to ensureAuthenticated come before
 * each server request.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Build;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.CancelableEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.DataTaskMarker;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.transport.TransportTask;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.minonia.android.logging.Logger;
import com.minonia.android.atp.auth.AtpAuthService;
import app.permission.base.LocalBroadcastHelper;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;
import com.minonia.mobilecomponents.android.messageminder.MessageType.Subtype;
import com.minonia.mobilecomponents.android.messageminder.exception.AuthNotReadyException;
import com.minonia.mobilecomponents.android.messageminder.exception.BatteryException;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.exception.NetworkNotAllowedException;
import com.minonia.mobilecomponents.android.messageminder.exception.NotDefaultSmsAppException;
import com.minonia.mobilecomponents.android.messageminder.exception.NotEnoughSpaceException;
import com.minonia.mobilecomponents.android.messageminder.exception.OSGDownloadException;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.ImportResponse;
import com.minonia.mobilecomponents.android.messageminder.model.ImportResult;
import com.minonia.mobilecomponents.android.messageminder.model.Link;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessageStatistics;
import com.minonia.mobilecomponents.android.messageminder.model.MessageList;
import com.minonia.mobilecomponents.android.messageminder.model.ContentInfo;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageProvider;

import javax.inject.Provider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import lombok.SneakyThrows;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Several public entry points are synchronized on this instance, but createRestoreSession,
 * getSummary, getCounts and the package-level backup helpers are not.
 */
public class MessageManagerImpl implements MessageManager {
    /**
     * Appended to the upload cache directory from DataStorage; downloaded attachments are written
     * there under names of the form server_ plus a random UUID.
     */
    private static final String MESSAGE_ATTACHMENT_IN_PATH = "/mms/server";

    /**
     * These two prefixes let executeMessagesCall turn an http next-page link into an https one
     * before following it.
     */
    private final String httpPrefix = "http://";
    private final String httpsPrefix = "https://";
    /**
     * Despite its name this value is not used for logging; executeMessagesCall matches it against
     * each link's rel to find the next-page URL.
     */
    private final String logTagPrefix = "next";

    private final PermissionManager permissionManager;
    private final Provider<MessageApi> messagesApi;
    private final ConnectivityState connectivityState;
    private final TelephonyState telephonyState;
    /**
     * Each MessageType handled by the manager needs an entry here; callers chain
     * get(type).getHandler() or get(type).getStore(), so a missing type ends in a
     * NullPointerException.
     */
    private final Map<MessageType, MessageTypeConfig> messagingEngines;
    private final Context context;
    private final ApiConfigManager apiConfigManager;
    final Logger logger;
    private final UsageProvider usageManager;
    private final SyncCondition networkPolicy;
    private final BatteryState batteryState;
    private final AtpAuthService userSession;
    private RequestHeaders requestHeaders;
    /**
     * Used only for attachment upload and download against the object-store server, separate from
     * messagesApi, which carries message lists, imports, deletes, stats and counts.
     */
    private Provider<com.minonia.mobilecomponents.android.messageminder.api.MessageApi> ossApi;
    private DataStorage storagePaths;
    private LocalBroadcastHelper broadcastHelper;
    private RcsSupportChecker rcsConfiguration;
    /**
     * Holds the most recently supplied transaction id; buildHeaders reads it on every request,
     * whichever task triggered that request.
     */
    private String transactionId;

    public MessageManagerImpl(ApiConfigManager apiConfigManager,
                              Logger logger,
                              Provider<MessageApi> messagesApi, Map<MessageType, MessageTypeConfig> messagingEngines,
                              PermissionManager permissionManager, Context context, ConnectivityState connectivityState,
                              TelephonyState telephonyState,
                              BatteryState batteryState, AtpAuthService userSession,
                              UsageProvider usageManager,
                              Provider<com.minonia.mobilecomponents.android.messageminder.api.MessageApi> ossApi,
                              DataStorage storagePaths,
                              SyncCondition networkPolicy,
                              RcsSupportChecker rcsConfiguration,
                              LocalBroadcastHelper broadcastHelper,
                              RequestHeaders requestHeaders) {
        super();
        this.apiConfigManager = apiConfigManager;
        this.logger = logger;
        this.messagesApi = messagesApi;
        this.messagingEngines = messagingEngines;
        this.permissionManager = permissionManager;
        this.context = context;
        this.connectivityState = connectivityState;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;
        this.userSession = userSession;
        this.networkPolicy = networkPolicy;
        this.usageManager = usageManager;
        this.ossApi = ossApi;
        this.storagePaths = storagePaths;
        this.rcsConfiguration = rcsConfiguration;
        this.broadcastHelper = broadcastHelper;
        this.requestHeaders = requestHeaders;

        // The attachment directory is created up front so saveToFile can open a FileOutputStream
        // inside it; mkdirs does nothing when the directory already exists, and its result is not
        // checked.
        File fLocation = new File(getAttachmentsDir());
        fLocation.mkdirs();
    }

    /**
     * Signs in to ATP when needed; a sign-in that gives no authentication fails with an HTTP 401
     * ModelException.
     */
    @SneakyThrows(IOException.class)
    private void ensureAuthenticated() throws ModelException {
        // A null return from authenticate is the only failure signal here; the 401 code lets
        // callers that catch ModelException treat it like an unauthorized server response.
        if (userSession.authenticate(false, false) == null) {
            throw new ModelException(401);
        }
    }

    private String getAttachmentsDir() {
        // For an upload cache dir of "/cache" this yields "/cache/mms/server".
        return storagePaths.getUploadCacheDir() + MESSAGE_ATTACHMENT_IN_PATH;
    }

    private Usage getUsage() throws MessageException {
        try {
            logger.debug("MessageManagerImpl", "getUsage - requesting usage update");
            // Wrapping ModelException in MessageException lets addMessagesOfSubtype, which
            // declares only MessageException, propagate a quota lookup failure.
            return usageManager.getUsage(true, null);
        } catch (ModelException e12) {
            logger.debug("MessageManagerImpl", "getUsage - exception getting the usage: " + e12);
            throw new MessageException(e12);
        }
    }

    /**
     * Null and zero-length arrays are treated alike, so callers then run their per-subtype logic
     * once with a null subtype.
     */
    private boolean hasNoSubtypes(Subtype[] subtypes) {
        return (null == subtypes) || (0 == subtypes.length);
    }

    /**
     * The Connection value is chosen by the caller: backup, delete, stats and counts pass
     * "keep-alive", while restore page requests pass "close". The x-tx-id header is added only
     * when a non-empty transaction id is stored, and the common headers are merged last into the
     * same map.
     */
    protected Map<String, String> buildHeaders(String connection) {
        Map<String, String> headers = new HashMap<String, String>();
        if (transactionId != null && !transactionId.isEmpty()) {
            headers.put("x-tx-id", transactionId);
        }
        headers.put("Connection", connection);
        requestHeaders.addCommonHeaders(headers);
        return headers;
    }

    String buildMessagesUrl(String suffix) {
        String host = apiConfigManager.getMessagingServerUrl();
        StringBuilder url = new StringBuilder(host);
        url.append(apiConfigManager.getMessagingUserPath());
        url.append(userSession.getUserUid());

        url.append("/messages");
        if (suffix != null) {
            url.append(suffix);
        }
        return url.toString();
    }

    MessageTypeConfig getMessagingEngine(MessageType type) {
        // Returns null for a type with no configured engine.
        return this.messagingEngines.get(type);
    }

    /**
     * Only "IN" (any case) is treated as incoming, where a non-empty sender is required; every
     * other direction is treated as outgoing and needs at least one recipient, with none null or
     * empty. addMessagesOfSubtype stores a failing message as a state with a null server id
     * instead of uploading it.
     */
    boolean isValidMessage(Message message) {
        if (message.getDirection().equalsIgnoreCase("IN")) {
            if ((message.getSender() == null) || (0 == message.getSender().length())) {
                logger.debug("MessageManagerImpl", "Incoming message has empty sender");
                return false;
            }
        } else {
            if (message.getRecipients().size() < 1) {
                logger.debug("MessageManagerImpl", "Outgoing message has no recipients");
                return false;
            }
            for (String recipientAddress : message.getRecipients()) {
                if ((null == recipientAddress) || (0 == recipientAddress.length())) {
                    logger.debug("MessageManagerImpl", "Outgoing message has an empty recipient");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Streams the body to the file in chunks sized by getDownloadBufferSize, and the finally block
     * closes the input stream, the output stream and the body even when reading or writing fails.
     * Errors while closing the streams are only logged; a read or write error still propagates
     * after cleanup and can leave a partial file at path.
     */
    protected void saveToFile(ResponseBody responseBody, String path) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        long total = 0;
        Long contentLength = null;

        logger.debug("MessageManagerImpl", "OSG Retrofit Download - downloading MMS attachment");

        File file = new File(path);
        try {
            byte data[] = new byte[apiConfigManager.getDownloadBufferSize()];
            // contentLength is -1 when the server sends none; it is used only in the progress log,
            // so the loop relies on read returning -1 rather than on this length.
            contentLength = responseBody.contentLength();
            is = responseBody.byteStream();
            os = new FileOutputStream(file);
            int count;
            logger.debug("MessageManagerImpl",
                        "OSG Retrofit Download - start downloading - content-length: " + contentLength);
            while ((count = is.read(data)) != -1) {
                os.write(data, 0, count);
                total += count;
                logger.debug("MessageManagerImpl", "OSG Retrofit download: " + total + " of " + contentLength);
            }

            os.flush();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    logger.error("MessageManagerImpl",
                            "IOException closing the inputStream: " + e.getMessage(), e, new Object[0]);
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    logger.error("MessageManagerImpl",
                            "IOException closing the outputStream: " + e.getMessage(), e, new Object[0]);
                }
            }
            if (responseBody != null) {
                logger.debug("MessageManagerImpl", "OSG Retrofit Download - Closing the response body");
                responseBody.close();
            }
        }

        logger.debug("MessageManagerImpl", "OSG Retrofit Download - download finished");
    }

    /**
     * Always ends by throwing. A 403 whose JSON body has a first entry in "errors" with code 2903
     * becomes NotEnoughSpaceException carrying that entry's message; any other case, including a
     * 403 with an unreadable or differently shaped body, becomes a MessageException such as
     * "response code: 404".
     */
    protected void handleErrorResponse(Response response) throws MessageException {
        if (response.code() == 403) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    // errorBody().string() consumes the body, so it can be read only once here.
                    JSONObject body = new JSONObject(errorBody.string());
                    JSONObject firstError = body.getJSONArray("errors").getJSONObject(0);

                    int code = firstError.optInt("code");
                    if (code == 2903) { // Not enough storage space response code
                        String message = firstError.optString("message");
                        throw new NotEnoughSpaceException(message);
                    }
                } catch (JSONException e) {
                    logger.error("MessageManagerImpl", "Exception parsing JSON for 403 response: ", e, new Object[0]);
                } catch (IOException e) {
                    logger.error("MessageManagerImpl", "IO Exception reading JSON for 403 response: ", e, new Object[0]);
                }
            }
        }
        throw new MessageException(("response code: " + response.code()));
    }

    /**
     * The attachment's location holds the server content id at this point, giving a URI like
     * server + "user/<uid>/objects/ct/<id>/content". The root argument goes only into the download
     * headers; downloadAttachments passes a transaction id here. The caller owns the returned
     * body, and saveToFile closes it.
     */
    protected ResponseBody downloadAttachment(Attachment attachment, String root)
            throws ModelException, IOException, MessageException {
        ensureAuthenticated();
        Map<String, String> headers = requestHeaders.getDownloadHeaders(root);
        com.minonia.mobilecomponents.android.messageminder.api.MessageApi api = ossApi.get();
        String id = attachment.getLocation();
        String uri = apiConfigManager.getOssServerUrl()
                + String.format("user/%1$s/objects/ct/%2$s/content", userSession.getUserUid(), id);
        Response<ResponseBody> res = api.getStream(uri, headers).execute();

        if (res.isSuccessful()) {
            return res.body();
        } else {
            // handleErrorResponse always throws, so a non-successful status leaves this method by
            // exception.
            handleErrorResponse(res);
        }

        throw null;
    }

    /**
     * Posts the file at path with the given content type to the object store's
     * "user/<uid>/objects" endpoint; the file length goes into the upload headers. The returned
     * ContentInfo supplies the token, size and checksum that uploadMessages copies onto the
     * attachment.
     */
    protected ContentInfo uploadAttachment(String path, String contentType, String root)
            throws ModelException, IOException, MessageException {
        ensureAuthenticated();
        File f = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse(contentType), f);
        Map<String, String> headers = requestHeaders.getUploadHeaders(contentType, f.length(), root);
        String uri = apiConfigManager.getOssServerUrl() + String.format("user/%1$s/objects", userSession.getUserUid());
        Response<ContentInfo> res = ossApi.get().sendMessages(uri, headers, fileBody).execute();

        if (res.isSuccessful()) {
            return res.body();
        } else {
            // As in downloadAttachment, a failed status always leaves by the exception thrown from
            // handleErrorResponse.
            handleErrorResponse(res);
        }

        throw null;
    }

    /**
     * Removes server messages whose device message no longer exists. First, the prefixed ids of
     * all device messages are collected into an escaped, comma-separated SQL list; ids past the
     * length limit go into serverIds instead. The state store then returns every record outside
     * that list, and each record whose client id is not in the overflow set has its server id
     * deleted in batches. A cancel seen while ids are being collected returns true with nothing
     * deleted, while a cancel in the record loop returns false.
     */
    boolean deleteMessages(ProgressListener callback, CancelableEndPoint cancelable, MessageType type)
            throws ModelException, IOException, MessageException {

        HashSet<String> serverIds = new HashSet<String>();
        List<MessageRecord> messageStates = new ArrayList<MessageRecord>();
        Subtype[] subtypes = type.getSubtypes();
        StringBuilder query = new StringBuilder();

        // All subtypes append to the same query builder and overflow set, so one exclusion list
        // covers every subtype of the type.
        if (hasNoSubtypes(subtypes)) {
            if (collectDeviceMessageIds(cancelable, type, serverIds, query, null)) {
                return true;
            }
        } else {
            for (Subtype subtype : subtypes) {
                if (collectDeviceMessageIds(cancelable, type, serverIds, query, subtype)) {
                    return true;
                }
            }
        }

        // The list is wrapped only when non-empty; for example "'a','b'" becomes "('a','b')", and
        // a device with no messages leaves the string empty.
        if (query.length() > 0) {
            query.insert(0, "(");
            query.append(")");
        }

        final String serverIdsInQuery = query.toString();

        MessageStateStore stateStore = messagingEngines.get(type).getStore();

        // The records returned are those the id list does not cover, that is, states whose device
        // message was not found by the query.
        messageStates.addAll(new ArrayList<MessageRecord>(stateStore.getAllExcept(serverIdsInQuery)));
        List<MessageRecord> statesToRemove = new ArrayList<MessageRecord>();

        ArrayList<String> serverIdsToDelete = new ArrayList<String>();

        logger.debug("MessageManagerImpl",
                "Backup task deleteMessages messages states to delete found count: %d", messageStates.size());

        int deletedMessages = 0;

        if (messageStates.size() > 0) {
            // The batch size is read once from the engine's provider before the loop starts.
            final int messageDeleteArraySize = messagingEngines.get(type).getDeleteBatchSize().get();

            for (MessageRecord messageState : messageStates) {
                if (cancelable.isCancelled()) {
                    logger.verbose("MessageManagerImpl", "Backup task deleteMessages cancelled");
                    return false;
                } else if (!serverIds.contains(messageState.getClientId())) {
                    serverIdsToDelete.add(messageState.getServerId());
                    statesToRemove.add(messageState);
                    // Once a batch is full it is sent, cleared and counted; for example, with a
                    // batch size of 100 and 250 matching records, two full batches go out here and
                    // the last 50 are sent after the loop.
                    if(messageDeleteArraySize == serverIdsToDelete.size()) {
                        deleteServerMessages(serverIdsToDelete);
                        serverIdsToDelete.clear();
                        deletedMessages += messageDeleteArraySize;
                        // CALL progress is reported in the first argument and all other types in
                        // the second, the same convention addMessagesOfSubtype uses with
                        // onProgress.
                        if (MessageType.CALL == type) {
                            callback.onPhaseProgress(deletedMessages, 0);
                        } else {
                            callback.onPhaseProgress(0, deletedMessages);
                        }
                        logger.verbose("MessageManagerImpl", "Backup task deleteMessages %d deleted", deletedMessages);
                    }
                }
            }
        }

        // This sends the final partial batch; its real size is added to the total, unlike the full
        // batches, which add the configured size.
        if (serverIdsToDelete.size() > 0) {
            deleteServerMessages(serverIdsToDelete);
            deletedMessages += serverIdsToDelete.size();
            if (MessageType.CALL == type) {
                callback.onPhaseProgress(deletedMessages, 0);
            } else {
                callback.onPhaseProgress(0, deletedMessages);
            }
            logger.verbose("MessageManagerImpl", "Backup task deleteMessages %d deleted", deletedMessages);
        }
        // State records are removed only after every server delete has returned. A delete that
        // throws or a cancel leaves all records in place, so batches already deleted on the server
        // keep their records and are sent again on the next run.
        for (MessageRecord messageState : statesToRemove) {
            messagingEngines.get(type).getStore().remove(messageState);
        }
        logger.verbose("MessageManagerImpl", "Backup task deleteMessages completed");

        return true;
    }

    // Returns true when the task was cancelled.
    private boolean collectDeviceMessageIds(CancelableEndPoint cancelable,
                      MessageType type, HashSet<String> serverIds, StringBuilder query, Subtype subtype) {
        boolean limitReached = false;

        // Column 0 of this cursor is read as the raw device id, which addPrefix then turns into
        // the form stored as a client id.
        Cursor cursor = messagingEngines.get(type).getHandler().queryAllMessages(false, subtype);
        if (null != cursor) {
            logger.debug("MessageManagerImpl",
                    "Backup task deleteMessages messages on device count: %d", cursor.getCount());
            while (cursor.moveToNext()) {
                if (cancelable.isCancelled()) {
                    logger.verbose("MessageManagerImpl", "Backup task deleteMessages cancelled");
                    // The cursor is closed before the early return, because the close after the
                    // loop is skipped on this path.
                    cursor.close();
                    return true;
                }

                String serverId = type.addPrefix(cursor.getString(0), subtype);

                if (limitReached) {
                    serverIds.add(serverId);
                } else {
                    if (query.length() > 0) {
                        query.append(",");
                    }
                    query.append(DatabaseUtils.sqlEscapeString(serverId));
                }

                if (!limitReached && 999000 <= query.length()) {
                    logger.verbose("MessageManagerImpl", "Backup task deleteMessages query limit reached %d",
                            query.length());
                    limitReached = true;
                }
            }
            cursor.close();
        } else {
            logger.debug("MessageManagerImpl", "Backup task deleteMessages no message on device found");
        }

        return false;
    }

    /**
     * For each attachment the store reports as downloadable, fetches the content into a uniquely
     * named file, then moves the old location (the server id) into the content token and points
     * the location at the local file. It returns false when cancelled and true otherwise. Space,
     * network, battery, IllegalStateException and auth-not-ready failures are rethrown as
     * MessageException; every other failure becomes OSGDownloadException, which processMessage
     * catches to skip only that message.
     */
    protected boolean downloadAttachments(Message message,
                        Subtype subtype, MessageStore store, CancelableEndPoint cancelable, String transactionId) throws MessageException {
        for (Attachment attachment : message.getAttachments()) {
            if ((null != cancelable) && cancelable.isCancelled()) {
                return false;
            }
            if (store.hasDownloadableContent(attachment, message, subtype)) {
                try {
                    // A random UUID keeps file names distinct when several consumer threads
                    // download at the same time into the same directory.
                    String attmPath = UUID.randomUUID().toString();
                    String path = getAttachmentsDir() + "/server_" + attmPath;

                    ResponseBody body = downloadAttachment(attachment, transactionId);
                    saveToFile(body, path);

                    attachment.setContentToken(attachment.getLocation());
                    attachment.setLocation(path);
                } catch (Throwable throwable) {
                    logger.error("MessageManagerImpl", "OSG - Exception downloading the MMS attachment: ", throwable, new Object[0]);
                    if (throwable instanceof NotEnoughSpaceException || throwable instanceof NetworkNotAllowedException
                            || throwable instanceof BatteryException || throwable instanceof IllegalStateException
                            || (throwable instanceof AuthNotReadyException)) {
                        throw new MessageException(throwable);
                    }
                    throw new OSGDownloadException(throwable);
                }
            }
        }

        return true;
    }

    /**
     * Uploads one batch in three steps: it sends attachments that still need content tokens, posts
     * the batch as JSON to the messages endpoint, and records a state for each message the server
     * returned an id for. An attachment that fails for a reason other than the abort conditions
     * drops its message from the list, which is the caller's own list, and the loop moves on to
     * the next message. The return value is the size of the list after those removals, or 0 when
     * cancelled, when the list is empty or when no response body was obtained.
     */
    int uploadMessages(List<Message> messages, MessageType type,
                   Subtype subtype, String transactionId, CancelableEndPoint cancelable) throws MessageException {
        int totalSize = 0;
        int dataSize = messages.size();
        if (dataSize < 1) {
            return 0;
        }
        logger.debug("MessageManagerImpl", "Uploading %s attachments started", type.toString());
        Iterator<Message> iterator = messages.iterator();
        // The label lets a cancel seen inside the attachment loop leave both loops at once.
        messagesLoop:
        while (true) {
            if (!iterator.hasNext()) {
                logger.debug("MessageManagerImpl", "Uploading %s attachments finished", type.toString());
                break;
            }
            if (cancelable.isCancelled()) {
                logger.verbose("MessageManagerImpl", "Backup task uploadMessageAttachments cancelled [1]");
                break;
            }
            Message message = iterator.next();
            List<Attachment> imageList = message.getAttachments();
            for (Attachment attachment : imageList) {
                if (cancelable.isCancelled()) {
                    logger.verbose("MessageManagerImpl", "Backup task uploadMessageAttachments cancelled [2]");
                    break messagesLoop;
                }
                MessageStore store = messagingEngines.get(type).getHandler();
                // The message store decides which attachments still need uploading; only those are
                // sent and then rewritten.
                if (store.hasContentToken(attachment, message, subtype)) {
                    String path = attachment.getLocation();
                    boolean failed = false;

                    try {
                        logger.debug("MessageManagerImpl", "OSG Retrofit Upload - starting upload");
                        ContentInfo uploadResponse = uploadAttachment(path, attachment.getContentType(), transactionId);

                        // Upload succeeded
                        attachment.setContentToken(uploadResponse.getContentToken());
                        // The location is replaced by the token, so the serialized message points
                        // at server content rather than a local path.
                        attachment.setLocation(uploadResponse.getContentToken());
                        attachment.setSize(uploadResponse.getSize());
                        attachment.setChecksum(uploadResponse.getChecksum());

                        logger.debug("MessageManagerImpl", "OSG Retrofit Upload - upload finished");
                    } catch (Throwable throwable) {
                        logger.error("MessageManagerImpl", "OSG - Exception uploading the MMS attachment: ", throwable, new Object[0]);
                        // These failures abort the whole batch with a MessageException; any other
                        // failure only removes the current message and the upload carries on.
                        if (throwable instanceof NotEnoughSpaceException
                                || throwable instanceof NetworkNotAllowedException
                                || throwable instanceof BatteryException
                                || throwable instanceof IllegalStateException
                                || (throwable instanceof AuthNotReadyException)) {
                            throw new MessageException(throwable);
                        } else {
                            // iterator.remove also removes the message from the caller's list, so
                            // addMessagesOfSubtype's later size sum and the posted payload both
                            // leave it out.
                            iterator.remove();
                            failed = true;
                        }
                    } finally {
                        // The file at the attachment's original location is deleted after every
                        // attempt: on success, on failure and on abort.
                        File f = new File(path);
                        f.delete();
                    }
                    // After a failure the rest of this message's attachments are skipped; the
                    // message has already been removed, so the outer loop continues with the next
                    // one.
                    if (failed) {
                        break;
                    }
                }
            }
        }

        // A cancel stops the method before anything is posted, although attachments already sent
        // stay on the object store and their local files are already gone.
        if (cancelable.isCancelled()) {
            logger.verbose("MessageManagerImpl", "Backup task uploadMessages cancelled");
            return 0;
        }

        // Sized after the removals above, so index i lines up with messages.get(i) in the payload
        // order.
        String[] serverIds = new String[messages.size()];

        try {
            // An authentication failure at this point is raised as AuthNotReadyException, one of
            // the types that the attachment handlers rethrow instead of swallowing.
            ensureAuthenticated();
        } catch (ModelException e) {
            e.printStackTrace();
            throw new AuthNotReadyException(e);
        }
        MessageList backupMessageHolder = new MessageList();
        for (int x = 0; x < messages.size(); x++) {
            Message message = messages.get(x);
            backupMessageHolder.getMessages().add(message);
        }
        ImportResponse response = null;
        try {
            MessageJsonSerializer di = new MessageJsonSerializer();
            String payload = di.toJson(backupMessageHolder);
            logger.info("MessageManagerImpl", "Messages to be backed up: %d", messages.size());
            byte[] requestBody = payload.getBytes("UTF-8");
            RequestBody requestBodyRequestBody = RequestBody
                    .create(MediaType.parse("application/json"), requestBody);
            Map<String, String> headers = buildHeaders("keep-alive");
            Response<ImportResponse> resp = messagesApi.get().sendMessages(buildMessagesUrl(null), requestBodyRequestBody, headers).execute();
            if (resp.isSuccessful()) {
                response = resp.body();
            } else {
                handleErrorResponse(resp);
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            logger.error("MessageManagerImpl", e.getMessage());
        } catch (IOException e) {
            throw new MessageException(e);
        }

        if (response == null) {
            return 0;
        }

        // get server ids from response
        dataSize = messages.size();
        if (dataSize > 0) {
            List<ImportResult> linksList = response.getImportResults();
            // Server ids are matched to messages by position, and only when the result count
            // equals the message count. For example, three messages with three results give ids
            // for all three, while three messages with two results leave every id null, so no
            // states are written.
            if ((null != linksList) && (linksList.size() == dataSize)) {
                for (int i = 0; i < dataSize; i++) {
                    serverIds[i] = linksList.get(i).getId();
                }
            }
        } else {
            // The list can only be empty here if every message was removed, and in that case the
            // loop below does not run, so the null array is never read.
            serverIds = null;
        }

        // put client messages to message state db
        for (int i = 0; i < messages.size(); ++i) {
            // Every message is counted toward the return value, including one that got no server
            // id and so no state record.
            ++totalSize;
            if (serverIds[i] != null) {
                final Message message = messages.get(i);
                MessageRecord messageState = new MessageRecord(message.getId(), serverIds[i]);
                final MessageStateStore stateStore = messagingEngines.get(type).getStore();
                // The record is enriched with the message's data before it is inserted, so the
                // state row carries more than the two ids.
                stateStore.enrich(messageState, message);
                stateStore.insert(messageState);
            }
        }
        return totalSize;
    }

    @Override
    public synchronized boolean isEnabled(MessageType type) {
        // True whenever anything is pending, whether additions or deletions, as counted by
        // getStoredCount.
        return getStoredCount(type) != 0;
    }

    @Override
    public synchronized int getStoredCount(MessageType type) {
        // Without the read permission for the type nothing can be counted, so 0 is returned and
        // isEnabled is false.
        boolean granted = permissionManager.isPermissionGranted(context,
                MessageType.CALL == type ? "android.permission.READ_CALL_LOG" : "android.permission.READ_SMS");
        // Without subtypes the type is counted once with a null subtype; otherwise the counts of
        // its subtypes are summed.
        if (granted) {
            Subtype[] subtypes = type.getSubtypes();
            if (hasNoSubtypes(subtypes)) {
                return countMessagesToBackup(type, null);
            }
            int count = 0;
            for (Subtype subtype : subtypes) {
                count += countMessagesToBackup(type, subtype);
            }
            return count;
        }
        return 0;
    }

    /**
     * Counts what a backup would change for one type and subtype: device messages with no state
     * record (additions) plus state records whose device message is gone (deletions). For example,
     * with stored client ids {A,B,C} and both device queries returning {A,D}, D is one addition,
     * and removing A leaves {B,C} as two deletions, for a total of 3.
     */
    int countMessagesToBackup(MessageType type, Subtype subtype) {
        ArrayList<String> addedServerIdList = new ArrayList<String>();
        Cursor addedServerIds = null;
        try {
            // Stored client ids are filtered to those carrying this subtype's prefix, and
            // duplicates are dropped, so each id is counted once.
            addedServerIds = messagingEngines.get(type).getStore().queryClientIds(1, subtype);
            if (addedServerIds != null) {
                final int clientIdColumn = addedServerIds.getColumnIndex("client_id");

                while (addedServerIds.moveToNext()) {
                    final String clientId = addedServerIds.getString(clientIdColumn);

                    if (type.containsPrefix(clientId, subtype)) {
                        if (!addedServerIdList.contains(clientId)) {
                            addedServerIdList.add(clientId);
                        }
                    }
                }
            }
        } finally {
            if (addedServerIds != null) {
                addedServerIds.close();
            }
        }

        Cursor clientMessages = null;
        int clientMessagesCountToAdd = 0;
        try {
            clientMessages = messagingEngines.get(type).getHandler().queryAllMessages(true, subtype);
            if (clientMessages != null) {
                final int clientIdColumn = clientMessages.getColumnIndex("_id");

                while (clientMessages.moveToNext()) {
                    final String serverId = clientMessages.getString(clientIdColumn);
                    // Device ids are prefixed before comparison because the stored client ids
                    // carry the type and subtype prefix.
                    String serverIdwSubtype = type.addPrefix(serverId, subtype);
                    if (!addedServerIdList.contains(serverIdwSubtype)) {
                        ++clientMessagesCountToAdd;
                    }
                }
            }
        } finally {
            if (clientMessages != null) {
                clientMessages.close();
            }
        }

        clientMessages = null;
        try {
            // This second device query uses the other flag value; each id it finds is struck from
            // the stored list, and whatever remains counts as a deletion.
            clientMessages = messagingEngines.get(type).getHandler().queryAllMessages(false, subtype);
            if (clientMessages != null) {
                final int clientIdColumn = clientMessages.getColumnIndex("_id");

                while (clientMessages.moveToNext()) {
                    final String serverId = clientMessages.getString(clientIdColumn);

                    String serverIdwSubtype = type.addPrefix(serverId, subtype);
                    if (addedServerIdList.contains(serverIdwSubtype)) {
                        addedServerIdList.remove(serverIdwSubtype);
                    }
                }
            }
        } finally {
            if (clientMessages != null) {
                clientMessages.close();
            }
        }

        logger.debug("MessageManagerImpl", "MMBackupCount[%s,%s]:Added:%s and Deleted:%d", type, subtype,
                clientMessagesCountToAdd, addedServerIdList.size());
        return addedServerIdList.size() + clientMessagesCountToAdd;
    }

    /**
     * Runs one restore on a fixed thread pool with producers and consumers. Producers page through
     * the server and route messages that have attachments into the singles queue, and the rest
     * into package lists of up to packageSize. Consumers drain both queues, write messages to the
     * device through processMessage and save state records. The one-element arrays let the
     * anonymous cancelable and failureCheck, and startSync's FutureTask, read and set the flags.
     * Pausing blocks consumers on queueLock and the server iterator on pauseHandler.lock until
     * resume or cancel calls unlockAll. The last consumer to finish reports success.
     */
    class RestoreTask extends TransportTask implements TransportTask.Listener {
        /**
         * Set only by the FutureTask returned from startSync; every thread polls it through
         * cancelable.
         */
        final boolean[] cancelled = {false};
        /**
         * Set when a producer hits a MessageException or a consumer hits an unexpected exception;
         * every thread then stops at its next checkStopped.
         */
        final boolean[] failed = {false};
        /**
         * These two counters feed onMessagesRestored, and restoredMmsCount is also passed to
         * restoreStopped once the last consumer finishes.
         */
        final int[] restoredSmsCount = {0};
        final int[] restoredMmsCount = {0};
        /**
         * Besides the thread count, this value limits how many consumers may process singles at
         * once, to maxConsumerThreads - 1, which keeps one consumer free for packages; for
         * example, 4 consumers allow 3 concurrent singles.
         */
        public final int maxConsumerThreads;
        /**
         * Both queues have this capacity, so a producer's put blocks once consumers fall that many
         * items behind; for example, 4 consumers give a capacity of 8.
         */
        public final int queueCapacity;
        /**
         * An idle consumer waits at most this long on queueLock before checking the queues again;
         * startSync passes 3000 ms.
         */
        final long waitTimeoutMsec;
        /**
         * Passed to createRestoreSession, so the server iterator blocks on this handler's lock
         * while the task is paused.
         */
        final TaskPauseHandler pauseHandler = new TaskPauseHandler();
        final CancelableEndPoint cancelable = new CancelableEndPoint() {
            @Override
            public boolean isCancelled() {
                return RestoreTask.this.cancelled[0];
            }
        };
        final RestoreFailureCheck failureCheck = new RestoreFailureCheck() {
            @Override
            public boolean isFailed() {
                return RestoreTask.this.failed[0];
            }
        };
        /**
         * Set by pause, cleared by resume and by startSync's cancel; consumers read it before
         * taking a single and in their wait loop, and the iterator reads it through the pause
         * handler.
         */
        boolean paused;
        /**
         * Volatile because consumers poll it without locking; it becomes true when the producer
         * count drops to zero, and consumers keep looping until it is true and both queues are
         * empty.
         */
        protected volatile boolean doneAddingToQueues;
        private final List<MessageType> restoreTypes;
        private final String transactionId;
        private CompletionListener restoreListener;
        private boolean restoreUploadedOnly;
        private int lastRestoredMessagesCount;
        private int ipmReceivedCount;
        private Date sinceDate;
        /**
         * Recorded when the task object is created, and passed as the start point in date-based
         * progress callbacks.
         */
        private Date startDate = new Date();
        /**
         * The producer and consumer counts decide when doneAddingToQueues flips, which consumer is
         * last, and when cancel or failure listeners fire.
         */
        private final AtomicInteger producersRunning = new AtomicInteger(0);
        private final AtomicInteger consumersRunning = new AtomicInteger(0);
        /**
         * Counts consumers blocked in the pause wait; when it equals the running consumer count,
         * onPaused is reported, and unlockAll resets it to 0.
         */
        private final AtomicInteger pausedConsumers = new AtomicInteger(0);
        /**
         * Shared monitor for producer notifications, idle timed waits and pause waits.
         */
        private final Object queueLock = new Object();
        /**
         * The number of singles currently being processed; it is guarded by the RestoreTask
         * monitor through the synchronized accessors below.
         */
        private int singlesOperations;

        // Pause handler handed to the message iterator; shares the pause state of this task.
        final class TaskPauseHandler implements DataTaskMarker {
            final Object lock = new Object();

            boolean isPaused() {
                return paused;
            }

            /**
             * Reports this task's pause reasons to the restore listener, so a listener must be set
             * before a pause can reach the iterator.
             */
            void notifyPaused() {
                restoreListener.onPaused(pauseReasons);
            }
        }

        /**
         * Registers itself as its own TransportTask listener. The consumer count is the number of
         * available processors, but at least 2: one processor gives 2 consumers and a queue
         * capacity of 4, while 8 processors give 8 and 16.
         */
        protected RestoreTask(Logger logger, ConnectivityState connectivityState, TelephonyState telephonyState,
                              BatteryState batteryState,
                              List<MessageType> restoreTypes, String transactionId, long waitTimeoutMsec) {
            super(logger, connectivityState, telephonyState, batteryState);
            this.restoreTypes = restoreTypes;
            this.transactionId = transactionId;
            this.taskListener = this;
            // determine the number of available cores, but ensure at least 2
            int availableProcessors = Runtime.getRuntime().availableProcessors();
            this.maxConsumerThreads = 1 == availableProcessors ? availableProcessors + 1 : availableProcessors;
            this.queueCapacity = this.maxConsumerThreads * 2;
            this.waitTimeoutMsec = waitTimeoutMsec;
        }

        /**
         * Emptying both queues lets a producer blocked in put continue, so it can reach its next
         * checkStopped and exit.
         */
        void clearQueues(BlockingQueue singles, BlockingQueue packages) {
            singles.clear();
            packages.clear();
        }

        /**
         * Fires onError(null) only once no consumer and no producer is counted as running; each
         * stopping thread decrements its own counter before calling this.
         */
        void notifyFailureListeners() {
            log.verbose("MessageManagerImpl",
                    "notifyFailureListeners consumersRunningCounter: %d; producersRunningCounter: %d",
                    getConsumersRunning(), getProducersRunning());
            if (getConsumersRunning() <= 0 && getProducersRunning() <= 0) {
                log.verbose("MessageManagerImpl", "Restore task failed");
                if (restoreListener != null) {
                    restoreListener.onError(null);
                }
            }
        }

        /**
         * Sets the starting status by mode, marks the task started and runs every producer and
         * consumer at once on a pool sized to hold all of them. invokeAll blocks until each
         * callable returns, and exceptions inside them stay in their futures. The result is always
         * true; success, cancel and failure reach the caller only through the restore listener.
         */
        public boolean runRestore() {
            log.debug("MessageManagerImpl","MAX_RESTORE_CONSUMER_THREADS: %d", this.maxConsumerThreads);
            if(this.restoreUploadedOnly) {
                this.setStatus(-1, 0);
            } else {
                this.setStatus(2, 0);
            }
            this.onTaskStarted();
            // Cleared before any thread starts, so a consumer that runs before the first producer
            // has incremented the count keeps waiting instead of finishing at once.
            this.doneAddingToQueues = false;
            ExecutorService executor = Executors.newFixedThreadPool(this.restoreTypes.size() + this.maxConsumerThreads);
            BlockingQueue<Message> queue = new ArrayBlockingQueue<Message>(this.queueCapacity);
            BlockingQueue<ArrayList<Message>> packageQueue = new ArrayBlockingQueue<ArrayList<Message>>(this.queueCapacity);
            List<Callable<Object>> tasks = new ArrayList<Callable<Object>>();
            int threadsCount = this.maxConsumerThreads;
            // With this feature flag on, a single producer iterates all types through one server
            // session; otherwise each type gets its own producer and iterator.
            if (apiConfigManager.isFeatureEnabled("restoreNoMMCounters")) {
                log.debug("MessageManagerImpl", "create one producer thread for all types");
                ArrayList<MessageType> types = new ArrayList<MessageType>();
                for (int i = 0; i < restoreTypes.size(); i++) {
                    types.add(restoreTypes.get(i));
                }

                tasks.add(new Producer(queue, packageQueue, types));
            } else {
                log.debug("MessageManagerImpl", "create seprate producer thread per type");
                for (int i = 0; i < restoreTypes.size(); i++) {
                    ArrayList<MessageType> types = new ArrayList<MessageType>();
                    types.add(restoreTypes.get(i));
                    tasks.add(new Producer(queue, packageQueue, types));
                }
            }
            int consumerThreadNo = 0;
            while (++consumerThreadNo <= threadsCount) {
                tasks.add(new Consumer(consumerThreadNo, queue, packageQueue));
            }
            try {
                // Each callable catches its own failures, so this call returns only after all of
                // them have finished.
                executor.invokeAll(tasks);
            } catch (InterruptedException e) {
                this.log.error("MessageManagerImpl", "InterruptedException from executor");
            } finally {
                // The pool is shut down and onTaskFinished runs even when the waiting thread is
                // interrupted.
                executor.shutdown();
                this.onTaskFinished();
            }
            return true;
        }

        /**
         * As with failure, onCanceled fires only once both running counts have reached zero.
         */
        void notifyCancelListeners() {
            log.verbose("MessageManagerImpl",
                    "notifyCancelListeners consumersRunningCounter: %d; producersRunningCounter: %d",
                    getConsumersRunning(), getProducersRunning());
            if(getConsumersRunning() <= 0 && getProducersRunning() <= 0) {
                log.verbose("MessageManagerImpl", "Restore task cancelled");
                if (restoreListener != null) {
                    restoreListener.onCanceled();
                }
            }
        }

        public void setRestoreUploadedOnly(boolean restoreUploadedOnly) {
            this.restoreUploadedOnly = restoreUploadedOnly;
        }

        public void setLastRestoredMessagesCount(int lastMigratedMessagesCount) {
            this.lastRestoredMessagesCount = lastMigratedMessagesCount;
        }

        public void setIpmReceivedCount(int lastMigratedMessagesCount) {
            this.ipmReceivedCount = lastMigratedMessagesCount;
        }

        public void setRestoreListener(CompletionListener listener) {
            this.restoreListener = listener;
        }

        public void setSinceDate(Date sinceDate) {
            this.sinceDate = sinceDate;
        }

        /**
         * Returns the count after decrementing, which the consumer's finish step uses to tell
         * whether it was the last one running.
         */
        protected int decrementConsumers() {
            return this.consumersRunning.decrementAndGet();
        }

        /**
         * Kept empty because cancellation goes through cancelled[0], set by the FutureTask from
         * startSync.
         */
        @Override
        public void cancel() { }

        @Override
        public void onStopped() { }

        @Override
        public void onStarted() { }

        /**
         * When the last producer decrements the count, doneAddingToQueues becomes true, which lets
         * consumers finish once the queues are drained.
         */
        protected void decrementProducers() {
            this.producersRunning.decrementAndGet();
            if (0 == this.getProducersRunning()) {
                this.doneAddingToQueues = true;
            }
        }

        /**
         * Resets the paused-consumer count and wakes every waiter on both monitors, so consumers
         * and the server iterator check paused again; it runs on resume and on cancel.
         */
        void unlockAll() {
            log.debug("MessageManagerImpl", "unlockAll()");

            this.pausedConsumers.set(0);
            synchronized (this.queueLock) {
                this.queueLock.notifyAll();
            }
            synchronized (this.pauseHandler.lock) {
                this.pauseHandler.lock.notifyAll();
            }
        }

        protected synchronized void decrementSinglesOperations() {
            --this.singlesOperations;
        }

        /**
         * The local paused flag is set only when the base TransportTask accepted the pause;
         * consumers then stop taking singles, and the iterator blocks before its next request.
         */
        @Override
        @SuppressWarnings("SynchronizationOnDifferentObjects")
        public boolean pause(final int reason) {
            log.debug("MessageManagerImpl", "pause reason: 0x%x", reason);
            boolean result = super.pause(reason);
            log.debug("MessageManagerImpl", "pause result: %b", result);

            if (result) {
                synchronized (this) {
                    this.paused = true;
                }
            }

            return result;
        }

        /**
         * Automatic resume is disabled, and canAutoResume agrees, so only an explicit resume or
         * cancel releases a paused restore.
         */
        @Override
        public boolean autoResume(final int reason) {
            return false;
        }

        @Override
        public boolean resume(final int reason) {
            log.debug("MessageManagerImpl", "resume reason: 0x%x", reason);
            boolean result = super.resume(reason);
            log.debug("MessageManagerImpl", "resume result: %b", result);

            // unlockAll runs only when a pause was actually in effect, so consumers and the
            // iterator are woken just once per resume.
            if ( result && this.paused ) {
                this.paused = false;
                unlockAll();
            }

            return result;
        }

        @Override
        public void onPauseReasonChange(final int reason, final boolean isResume) {
            log.debug("MessageManagerImpl", "onPauseReasonChange reason: 0x%x isResume: %b", reason, isResume);
        }

        @Override
        public void autoPause() {
        }

        @Override
        public boolean canAutoResume() {
            return false;
        }

        @Override
        public void onAutoPaused() {
        }

        protected int getConsumersRunning() {
            return this.consumersRunning.get();
        }

        protected int getProducersRunning() {
            return this.producersRunning.get();
        }

        protected void incrementConsumers() {
            this.consumersRunning.incrementAndGet();
        }

        protected void incrementProducers() {
            this.doneAddingToQueues = false;
            this.producersRunning.incrementAndGet();
        }

        protected synchronized void incrementSinglesOperations() {
            this.singlesOperations++;
        }

        synchronized int getSinglesOperations() {
            return this.singlesOperations;
        }

        /**
         * The emptiness check and the take happen under the task's monitor, and other consumers
         * take only through these synchronized methods, so the take does not block waiting for
         * another consumer; null means the queue was empty.
         */
        protected synchronized Message takeSingle(final BlockingQueue<Message> queue)
                throws InterruptedException {
            if (!queue.isEmpty()) {
                return queue.take();
            }
            return null;
        }

        protected synchronized ArrayList<Message> takePackage(final BlockingQueue<ArrayList<Message>> queue)
                throws InterruptedException {
            if (!queue.isEmpty()) {
                return queue.take();
            }
            return null;
        }

        /**
         * Filters by the native key that the device store reports for a message. A null key is
         * always unwanted. SMS rejects keys "3", "4", "5" and "6", MMS rejects "3", "4" and "5",
         * and RCS accepts only "1" and "2", while any other type accepts every non-null key.
         * processMessage never calls this for CALL.
         */
        boolean isWantedNativeType(MessageType type, final String message_type) {
            if (message_type != null) {
                if(MessageType.SMS == type) {
                    if (message_type.equals(String.valueOf(3)) || message_type.equals(String.valueOf(5)) || message_type.equals(String.valueOf(4)) || message_type.equals(String.valueOf(6))) {
                        return false;
                    }
                } else if (MessageType.MMS == type) {
                    if (message_type.equals(String.valueOf(3)) || message_type.equals(String.valueOf(5)) || message_type.equals(String.valueOf(4))) {
                        return false;
                    }
                } else if (MessageType.RCS == type) {
                    if (!message_type.equals(String.valueOf(1)) && !message_type.equals(String.valueOf(2))) {
                        return false;
                    }
                }
            } else {
                return false;
            }
            return true;
        }

        /**
         * Each consumer loops until producers are done and both queues are empty, or until a
         * cancel or failure is seen. Singles are processed one at a time with their state saved
         * immediately, and packages are processed with their states collected and then bulk-saved.
         */
        class Consumer implements Callable<Object> {
            final BlockingQueue<Message> singles;
            final BlockingQueue<ArrayList<Message>> packages;
            private final String tag;

            Consumer(int idx, final BlockingQueue<Message> singles,
                     final BlockingQueue<ArrayList<Message>> packages) {
                this.singles = singles;
                this.packages = packages;
                this.tag = "MessageManagerImpl Consumer " + idx;
            }

            /**
             * Decrements this consumer's count before notifying, so that notifyFailureListeners
             * can see the counts reach zero.
             */
            private void onRestoreFailed() {
                RestoreTask.this.log.verbose(this.tag, "Restore task is failed");
                RestoreTask.this.decrementConsumers();
                RestoreTask.this.clearQueues(this.singles, this.packages);
                RestoreTask.this.notifyFailureListeners();
            }

            /**
             * Routes a collected state to the list for its type. RCS IM states go to the RCS list
             * when the device has an RCS store, otherwise to the MMS list for group chats and to
             * the SMS list for everything else. RCS FT states go to the FT list or, without an RCS
             * store, to the MMS list. A Result with any other subtype is dropped.
             */
            void sortResult(ArrayList<MessageRecord> smsMessageStates,
                   ArrayList<MessageRecord> mmsMessageStates, ArrayList<MessageRecord> rcsMessageStates,
                   ArrayList<MessageRecord> rcsFtMessageStates, ArrayList<MessageRecord> callMessagesStates,
                   Message message, Result result) {
                if (MessageType.SMS == result.getType()) {
                    smsMessageStates.add(result.getMessageState());
                } else if (MessageType.MMS == result.getType()) {
                    mmsMessageStates.add(result.getMessageState());
                } else if (MessageType.RCS == result.getType()) {
                    if (Subtype.IM == result.getSubtype()) {
                        if (hasRcsStore()) {
                            rcsMessageStates.add(result.getMessageState());
                        } else if (RcsMessageProvider.isGroupChat(message)) {
                            mmsMessageStates.add(result.getMessageState());
                        } else {
                            smsMessageStates.add(result.getMessageState());
                        }
                    } else if (Subtype.FT == result.getSubtype()) {
                        if (hasRcsStore()) {
                            rcsFtMessageStates.add(result.getMessageState());
                        } else {
                            mmsMessageStates.add(result.getMessageState());
                        }
                    }
                } else if(MessageType.CALL == result.getType()) {
                    callMessagesStates.add(result.getMessageState());
                }
            }

            /**
             * Each non-empty list is written with a single insertAll into its type's state store.
             * A failed insert is only logged, and the list is cleared either way, so those states
             * are not retried during this run.
             */
            void bulkSave(ArrayList<MessageRecord> smsMessageStates,
                                  ArrayList<MessageRecord> mmsMessageStates,
                                  ArrayList<MessageRecord> rcsMessageStates,
                                  ArrayList<MessageRecord> rcsFtMessageStates,
                                  ArrayList<MessageRecord> callMessageStates
            ) {
                if (!smsMessageStates.isEmpty()) {
                    log.debug(tag, "bulk save SMS");
                    try {
                        // The RCS IM and FT lists both go to the RCS engine's store; states routed
                        // to SMS or MMS go to those engines' stores.
                        getEngine(MessageType.SMS).getStore().insertAll(smsMessageStates);
                    } catch (MessageException e) {
                        log.error(tag, "Exception in SMS bulk insert to messages state database", e, new Object[0]);
                    } finally {
                        smsMessageStates.clear();
                    }
                }
                if (!mmsMessageStates.isEmpty()) {
                    log.debug(tag, "bulk save MMS");
                    try {
                        getEngine(MessageType.MMS).getStore().insertAll(mmsMessageStates);
                    } catch (MessageException e) {
                        log.error(tag, "Exception in MMS bulk insert to messages state database", e, new Object[0]);
                    } finally {
                        mmsMessageStates.clear();
                    }
                }
                if (!rcsMessageStates.isEmpty()) {
                    log.debug(tag, "bulk save RCS IM");
                    try {
                        getEngine(MessageType.RCS).getStore().insertAll(rcsMessageStates);
                    } catch (MessageException e) {
                        log.error(tag, "Exception in RCS IM bulk insert to messages state database", e, new Object[0]);
                    } finally {
                        rcsMessageStates.clear();
                    }
                }
                if (!rcsFtMessageStates.isEmpty()) {
                    log.debug(tag, "bulk save RCS FT");
                    try {
                        getEngine(MessageType.RCS).getStore().insertAll(rcsFtMessageStates);
                    } catch (MessageException e) {
                        log.error(tag, "Exception in RCS FT bulk insert to messages state database", e, new Object[0]);
                    } finally {
                        rcsFtMessageStates.clear();
                    }
                }

                if(!callMessageStates.isEmpty()) {
                    log.debug(tag, "bulk save CALL");
                    try {
                        getEngine(MessageType.CALL).getStore().insertAll(callMessageStates);
                    } catch (MessageException e) {
                        log.error(tag, "Exception in calls bulk insert to messages state database", e, new Object[0]);
                    } finally {
                        callMessageStates.clear();
                    }
                }
            }

            /**
             * Checks cancellation before failure. Either result decrements this consumer's count,
             * so it must be followed at once by a return, which every caller does.
             */
            protected boolean checkStopped() {
                if (RestoreTask.this.cancelable.isCancelled()) {
                    RestoreTask.this.log.verbose(this.tag, "Restore task cancelled");
                    RestoreTask.this.decrementConsumers();
                    RestoreTask.this.clearQueues(singles, packages);
                    RestoreTask.this.notifyCancelListeners();
                    return true;
                } else {
                    if (RestoreTask.this.failureCheck.isFailed()) {
                        onRestoreFailed();
                        return true;
                    }
                }

                return false;
            }

            @Override
            public Object call() {
                // Counted before the first stop check, so the decrement inside checkStopped always
                // pairs with this increment.
                RestoreTask.this.incrementConsumers();

                log.debug(this.tag, "call doneAddingToQueues: %b queue.isEmpty(): %b", doneAddingToQueues, packages.isEmpty());

                if (checkStopped()) {
                    return null;
                }

                // collect the results
                ArrayList<MessageRecord> smsMessageStates = new ArrayList<>();
                ArrayList<MessageRecord> mmsMessageStates = new ArrayList<>();
                ArrayList<MessageRecord> rcsMessageStates = new ArrayList<>();
                ArrayList<MessageRecord> rcsFtMessageStates = new ArrayList<>();
                ArrayList<MessageRecord> callMessageStates = new ArrayList<>();

                try {
                    // A consumer stays in the loop while producers may still add items or either
                    // queue still holds work.
                    while(!doneAddingToQueues || !packages.isEmpty() || !singles.isEmpty()) {
                        log.debug(tag, "try to get item from queue; doneAddingToQueues: %s, packagesQueue: %d, singlesQueue: %d",
                                doneAddingToQueues, packages.size(), singles.size());
                        if (checkStopped()) {
                            return null;
                        }

                        boolean isPaused = false;
                        if(pauseHandler != null) {
                            synchronized (queueLock) {
                                isPaused = paused;
                            }
                        }

                        log.debug(tag, "consumeQueues singlesQueueOperationsCounter: %d; is paused: %b", RestoreTask.this.getSinglesOperations(), isPaused);
                        // A single is taken only when the task is not paused and fewer than
                        // maxConsumerThreads - 1 singles are in progress, or when no package is
                        // waiting. For example, with 4 consumers, 3 singles in progress and a
                        // waiting package, this consumer takes the package. A paused task still
                        // drains waiting packages through the next branch; only singles are held
                        // back.
                        if (!isPaused && !singles.isEmpty() && (RestoreTask.this.getSinglesOperations() < (RestoreTask.this.maxConsumerThreads-1) || packages.isEmpty())) {
                            Message message = RestoreTask.this.takeSingle(singles);
                            if (null != message) {
                                log.debug(tag, "item processing from singles queue");
                                RestoreTask.this.incrementSinglesOperations();
                                // Singles use collectMessageStates=false, so processMessage
                                // inserts each state right away instead of returning it.
                                processMessage(message, false);
                                RestoreTask.this.decrementSinglesOperations();
                            } else {
                                log.debug(tag, "wait Q not empty, but no item");
                            }
                        } else if (!packages.isEmpty()) {
                            // The messages of a package are processed one by one, with a stop
                            // check before each; the states collected from them are bulk-saved
                            // once the whole package is done.
                            ArrayList<Message> messagesList =
                                    RestoreTask.this.takePackage(packages);
                            if (null != messagesList) {
                                log.debug(tag, "package (size: %d) processing", messagesList.size());
                                for (int i = 0; i < messagesList.size(); i++) {
                                    if (checkStopped()) {
                                        return null;
                                    }
                                    Message message = messagesList.get(i);
                                    if (null != message) {
                                        log.debug(tag, "item processing");
                                        final Result result = processMessage(message, true);
                                        if (null != result) {
                                            sortResult(smsMessageStates, mmsMessageStates, rcsMessageStates, rcsFtMessageStates, callMessageStates, message, result);
                                        }
                                    }
                                }
                                messagesList.clear();
                                bulkSave(smsMessageStates, mmsMessageStates, rcsMessageStates, rcsFtMessageStates, callMessageStates);
                            } else {
                                log.debug(tag, "wait Q not empty, but no item");
                            }
                        } else {
                            // The wait branch is reached only when no item was taken. While
                            // paused, each consumer waits here, and when every running consumer is
                            // waiting, onPaused is reported once per arrival. An interrupt ends
                            // the pause wait.
                            if (pauseHandler != null) {
                                synchronized (queueLock) {
                                    while (paused) {
                                        try {
                                            log.debug(tag, "paused");
                                            RestoreTask.this.pausedConsumers.incrementAndGet();
                                            // all running consumers are paused
                                            if (RestoreTask.this.pausedConsumers.get() == RestoreTask.this.consumersRunning.get()
                                                    && restoreListener != null) {
                                                restoreListener.onPaused(pauseReasons);
                                            }
                                            queueLock.wait();
                                        } catch (InterruptedException e) {
                                            log.debug(tag, "interrupted");
                                            break;
                                        }
                                    }
                                }
                            }
                            log.debug(tag, "wait Q empty");
                            synchronized (queueLock) {
                                // A timed wait rather than an open-ended one lets the consumer
                                // recheck doneAddingToQueues and the queues even if a producer's
                                // notify came before this wait began.
                                queueLock.wait(RestoreTask.this.waitTimeoutMsec);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    log.debug(tag, "InterruptedException");
                    if (checkStopped()) {
                        return null;
                    }
                } catch (Exception e) {
                    log.error(tag, "Exception", e, new Object[0]);
                    failed[0] = true;
                    onRestoreFailed();
                    return null;
                }

                if (checkStopped()) {
                    return null;
                }

                // done adding and messages queue is empty, so finish batch
                log.debug(tag, "finish");

                // Only the consumer that brings the count to zero finishes the restore. It
                // refreshes through restoreStopped, reports onSuccess, closes the state store of
                // each restored type and, on Android N or later when a message type was restored,
                // sends the external-provider-change broadcast.
                final int remainingConsumers = RestoreTask.this.decrementConsumers();
                log.debug(tag, "consumersRunningCounter: %d", remainingConsumers);
                if (0 == remainingConsumers) {
                    try {
                        // Failures in restoreStopped are only logged, so onSuccess still follows.
                        restoreStopped(MessageManagerImpl.this, RestoreTask.this.restoredMmsCount[0]);
                    } catch (MessageException e) {
                        log.error(tag, "Exception in restoreStopped call after restore finished", e, new Object[0]);
                    }
                    if (RestoreTask.this.restoreListener != null) {
                        RestoreTask.this.restoreListener.onSuccess();
                    }

                    for (int i = 0; i < RestoreTask.this.restoreTypes.size(); i++) {
                        getEngine(restoreTypes.get(i)).getStore().close();
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (RestoreTask.this.restoreTypes.contains(MessageType.SMS)
                            || RestoreTask.this.restoreTypes.contains(MessageType.MMS)
                            || RestoreTask.this.restoreTypes.contains(MessageType.RCS))) {
                        log.debug("MessageManagerImpl", "syncing Messaging App");
                        final Intent providerChangeIntent = new Intent(
                                "android.provider.action.EXTERNAL_PROVIDER_CHANGE");
                        broadcastHelper.getBroadcastManager().sendBroadcast(providerChangeIntent);
                    }

                    RestoreTask.this.log.verbose(this.tag, "Restore task completed");
                }
                return null;
            }

            /**
             * Writes one server message to the device unless an earlier restore already recorded
             * it, or a matching device message without a state can be adopted. A new or adopted
             * message gets a state record pairing the client id with the server id; with
             * collectMessageStates the record is returned in a Result for bulk saving, otherwise
             * it is inserted here. Most per-message errors return null so the restore continues,
             * while NotDefaultSmsAppException propagates to fail the task.
             */
            protected Result processMessage(Message message, boolean collectMessageStates) throws NotDefaultSmsAppException {
                Result result = null;
                Message clientMessage = message;

                try {
                    // The type is resolved from the message's type string; an unknown string gives
                    // null, which restoreTypes does not contain, so the message is skipped.
                    MessageType type = getMessageType(MessageManagerImpl.this, message);
                    if (!RestoreTask.this.restoreTypes.contains(type)) {
                        log.debug(tag, "Message not added: message without message type");
                        return null;
                    }
                    String native_message_type;
                    try {
                        native_message_type = getEngine(type).getHandler().getMessageKey(message);
                    } catch (MessageException e) {
                        log.error(tag, "Exception while getting native message type - ignore message and restore next", e, new Object[0]);
                        return null;
                    }
                    Subtype subtype = getSubtype(MessageManagerImpl.this, message);
                    // CALL records skip the native-key filter; every other type must pass
                    // isWantedNativeType.
                    if (MessageType.CALL != type && !isWantedNativeType(type, native_message_type)) {
                        try {
                            // The key is fetched again only for this log line. A SecurityException
                            // here is reported to the listener's onError, but the message still
                            // reaches the counter updates below.
                            log.debug(tag, "Message not added: unwanted message type: %s", getEngine(type).getHandler().getMessageKey(message));
                        } catch (SecurityException e) {
                            log.debug(tag, "securityException message: %s", e.getMessage());
                            RestoreTask.this.restoreListener.onError(e);
                        } catch (MessageException e) {
                            log.debug(tag, "Message not added: unwanted message type");
                        }
                    } else {
                        // Translate the native message to a client message
                        MessageStore store;
                        try {
                            // The store chosen may be an RCS equivalent store, and restoreMessage
                            // converts the server message into the form that store writes.
                            store = getStoreFor(message, type, subtype);
                            clientMessage = store.restoreMessage(message);
                        } catch (MessageException e) {
                            log.error(tag, "The message couldn't be translated: ", e, new Object[0]);
                            return null;
                        }

                        MessageStateStore stateStore = getStateEngine(type, subtype).getStore();
                        // query the right table for the client id using the server id
                        MessageRecord messageState = null;
                        log.debug(tag, "Looking for server id: %s; sent: %s; received: %s", clientMessage.getId(),
                                (clientMessage.getSent() != null) ? clientMessage.getSent().toString() : "",
                                (clientMessage.getReceived() != null) ? clientMessage.getReceived().toString() : "");
                        try {
                            // A state found by server id means this message was restored or backed
                            // up earlier, so it is neither written again nor given a new state.
                            messageState = stateStore.getByServerId(clientMessage.getId(), subtype);
                        } catch (MessageException e) {
                            log.error(tag, "Exception while searching for message in messages state database - ignore message and restore next", e, new Object[0]);
                            return null;
                        }

                        // no messageState found, this message was not restored yet
                        if (messageState == null) {
                            log.debug(tag, "Didn't find server id: %s", clientMessage.getId());
                            String clientMessageId = null;

                            try {
                                log.debug(tag, "Looking for client ids matching server id: %s", clientMessage.getId());

                                // Candidate device messages are matched within the configured time
                                // tolerance; adopting the first one without a state links an
                                // existing device message instead of writing a duplicate.
                                final List<String> clientIds = store.findRelatedIds(clientMessage, type, subtype,
                                        apiConfigManager.getMessageMatchTimeout());

                                if (clientIds.isEmpty()) {
                                    log.debug(tag, "Found no client ids matching server id: %s", clientMessage.getId());
                                    // no client ids, meaning that we need to create a new message
                                    try {
                                        // Attachments are fetched before formatMessage writes the
                                        // message; a failed download skips only this message.
                                        downloadMessageAttachments(clientMessage, subtype, store);
                                    } catch (OSGDownloadException e) {
                                        log.error(tag, "exception in attachment download - ignore message and restore next", e, new Object[0]);
                                        return null;
                                    }
                                    // Cancel and failure are checked again after the download,
                                    // which can take long, so that nothing is written once the
                                    // task is stopping.
                                    if (cancelable.isCancelled() || failureCheck.isFailed()) {
                                        return null;
                                    }
                                    // formatMessage writes the message to the device and returns
                                    // its client id, which becomes the client side of the new
                                    // state.
                                    clientMessageId = store.formatMessage(clientMessage, subtype);
                                    log.debug(tag, "Added message: %s", clientMessageId);
                                } else {
                                    log.debug(tag, "Client ids matching server id: %s (%s)", clientMessage.getId(), clientIds);

                                    // use the first matching client message that has no message state yet
                                    for (String clientId : clientIds) {
                                        log.debug(tag, "Looking for entry for matching client id: %s", clientId);
                                        MessageRecord clientState = stateStore.getByClientId(clientId);
                                        if (clientState == null) {
                                            log.debug(tag, "Found no entry for matching client id: %s", clientId);
                                            clientMessageId = clientId;
                                            break;
                                        }
                                        log.debug(tag, "Found entry for matching client id: %s (%s, %s)", clientId,
                                                clientState.getClientId(), clientState.getServerId());
                                    }
                                    // still no matching client message without state found, so we need to create a new message
                                    if (clientMessageId == null) {
                                        log.debug(tag, "clientMessageId == null");
                                        try {
                                            downloadMessageAttachments(clientMessage, subtype, store);
                                        } catch (OSGDownloadException e) {
                                            log.error(tag, "exception in attachment download - ignore message and restore next", e, new Object[0]);
                                            return null;
                                        }
                                        if (cancelable.isCancelled() || failureCheck.isFailed()) {
                                            return null;
                                        }
                                        clientMessageId = store.formatMessage(clientMessage, subtype);
                                        log.debug(tag, "Added message: %s", clientMessageId);
                                    } else {
                                        log.debug(tag, "Message not added: clientMessageId != null");
                                    }
                                }

                                // A state is created both for a newly written message and for an
                                // adopted existing one.
                                if (clientMessageId != null) {
                                    MessageRecord newState = new MessageRecord(clientMessageId, clientMessage.getId());
                                    stateStore.enrich(newState, clientMessage);
                                    // without collecting, the state is saved right away; otherwise it is saved in bulk later
                                    if (collectMessageStates) {
                                        result = new Result(type, subtype, newState);
                                    } else {
                                        stateStore.insert(newState);
                                    }
                                    log.debug(tag, "Added message state: (%s, %s)", clientMessageId, clientMessage.getId());
                                }
                            } catch (NotDefaultSmsAppException e) {
                                log.error(tag, "Cloud is not set as default message client during restore", e, new Object[0]);
                                throw e;
                            } catch (MessageException e) {
                                // restore next message
                                log.error(tag, "Message exception - ignore message and restore next. Ignored message: %s", e.getMessage(), e);
                            }
                        } else {
                            // we have a message state, this message was already restored before
                            log.debug(tag, "Found server id: %s (client id: %s) - so skipping", messageState.getServerId(), messageState.getClientId());
                        }
                    }

                    // Counters follow the enum ordinal: ordinal 0 raises the SMS counter, ordinals
                    // 1 to 3 raise the MMS counter, and later ones raise neither. This runs for
                    // written, adopted, already-restored and filtered-out messages alike.
                    switch (type.ordinal()) {
                        case 0:
                            ++RestoreTask.this.restoredSmsCount[0];
                            break;
                        case 1:
                        case 2:
                        case 3:
                            ++RestoreTask.this.restoredMmsCount[0];
                            break;
                        default:
                            break;
                    }
                    if(RestoreTask.this.restoreListener != null) {
                        // Count-based progress is reported unless the feature flag is on and the
                        // type is not CALL; in that case the message's received time (for "IN") or
                        // sent time is reported against the start and since dates.
                        if(!apiConfigManager.isFeatureEnabled("restoreNoMMCounters") || MessageType.CALL == type) {
                            RestoreTask.this.restoreListener.onMessagesRestored(RestoreTask.this.restoredSmsCount[0], RestoreTask.this.restoredMmsCount[0],
                                    RestoreTask.this.lastRestoredMessagesCount, RestoreTask.this.ipmReceivedCount);
                        } else {
                            Date restoredDate = null;
                            if (clientMessage.getDirection().equalsIgnoreCase("IN")) {
                                restoredDate = clientMessage.getReceived();
                                RestoreTask.this.log.debug(tag, "Restored date progress received: %s", restoredDate.toString());
                            } else {
                                restoredDate = clientMessage.getSent();
                                RestoreTask.this.log.debug(tag, "Restored date progress sent: %s", restoredDate.toString());
                            }

                            RestoreTask.this.restoreListener.onMessagesRestoredDate(restoredDate,
                                    RestoreTask.this.startDate, RestoreTask.this.sinceDate);
                        }
                    }
                } catch (Exception e) {
                    // Logged and rethrown unchanged, so Consumer.call sees the original exception.
                    log.error(tag, "Exception in message restoring", e, new Object[0]);
                    throw e;
                }

                return result;
            }

            protected boolean downloadMessageAttachments(Message message, Subtype subtype,
                                MessageStore store) throws MessageException {
                // Skips the download entirely once the restore is stopping, returning false
                // without touching the server.
                if (RestoreTask.this.cancelable.isCancelled() || RestoreTask.this.failureCheck.isFailed()) {
                    return false;
                }
                return MessageManagerImpl.this.downloadAttachments(message, subtype, store,
                        RestoreTask.this.cancelable, RestoreTask.this.transactionId);
            }

            /**
             * With no subtype, or when an RCS store is configured, the engine's own store is used.
             * Otherwise the RCS engine's store must be an RcsMessageProvider, and the message goes to
             * its equivalent store: FT for any file transfer, else the one for its subtype. Any
             * failure, a wrong store class included, becomes a MessageException.
             */
            MessageStore getStoreFor(Message message, MessageType type, Subtype subtype) throws MessageException {
                MessageStore store = getEngine(type).getHandler();

                if ((null == subtype) || hasRcsStore()) {
                    return store;
                }

                try {
                    if (!RcsMessageProvider.class.isInstance(store)) {
                        throw new MessageException(RcsMessageProvider.class.getCanonicalName() + " was expected.");
                    }
                    // Here the group-chat test, not the subtype, picks the FT equivalent store.
                    if (RcsMessageProvider.isGroupChat(message)) {
                        return ((RcsMessageProvider) store).getEquivalence(Subtype.FT);
                    } else {
                        return ((RcsMessageProvider) store).getEquivalence(subtype);
                    }
                } catch (Exception e) {
                    throw new MessageException("The equivalent ClientMessageStore couldn't be retrieved.", e);
                }
            }

            /**
             * Matches getStoreFor's condition: without a subtype, or with an RCS store, the type's
             * own state store is used; otherwise the state store of the subtype's equivalent
             * message type.
             */
            protected MessageTypeConfig getStateEngine(MessageType type, Subtype subtype) {
                if ((null == subtype) || hasRcsStore()) {
                    return getEngine(type);
                } else {
                    return getEngine(subtype.getEquivalentMessageType());
                }
            }

            protected MessageTypeConfig getEngine(MessageType type) {
                return messagingEngines.get(type);
            }

            boolean hasRcsStore() {
                // Whether the device is listed by the RCS configuration decides, across this
                // consumer, between the RCS engine's own stores and the equivalent SMS, MMS or FT
                // stores.
                return rcsConfiguration.isDeviceListed();
            }

            /**
             * Carries a new state with its type and subtype from processMessage to sortResult, so
             * a package's states can be bulk-saved together.
             */
            protected class Result {
                private MessageType type;
                private Subtype subtype;
                private MessageRecord messageState;

                public Result(MessageType type, Subtype subtype, MessageRecord messageState) {
                    this.type = type;
                    this.subtype = subtype;
                    this.messageState = messageState;
                }

                public MessageRecord getMessageState() {
                    return this.messageState;
                }

                public Subtype getSubtype() {
                    return this.subtype;
                }

                public MessageType getType() {
                    return this.type;
                }
            }
        }

        /**
         * Each producer walks one server iterator for its list of types, stops early at the since
         * date when the feature flag is on, and sends messages with attachments to the singles
         * queue and the rest to packages. Whatever way it ends, its producer count is decremented
         * so consumers can finish.
         */
        class Producer implements Callable<Object> {
            final BlockingQueue<Message> singles;
            final BlockingQueue<ArrayList<Message>> packages;
            private final List<MessageType> types;
            private final String tag;
            final int packageSize;

            Producer(final BlockingQueue<Message> singles,
                     final BlockingQueue<ArrayList<Message>> packages,
                     List<MessageType> restoreTypes) {
                this.singles = singles;
                this.packages = packages;
                this.types = restoreTypes;
                String typesString = "";
                if (null != restoreTypes) {
                    for (int i = 0; i < restoreTypes.size(); i++) {
                        typesString += (restoreTypes.get(i) + " ");
                    }
                }
                this.tag = "MessageManagerImpl Producer " + typesString;
                // A configured page size of 0 or less falls back to packages of 40 messages.
                int conf_val = apiConfigManager.getRestorePageSize();
                if (conf_val > 0){
                    packageSize = conf_val;
                } else {
                    packageSize = 40;
                }
            }

            /**
             * Like the consumer's check, but it decrements the producer count, so
             * doneAddingToQueues can still become true after a cancel or failure.
             */
            boolean checkStopped() {
                boolean cancelled = RestoreTask.this.cancelable.isCancelled();
                if (cancelled) {
                    RestoreTask.this.log.debug(this.tag, "restore task cancelled");
                    RestoreTask.this.decrementProducers();
                    RestoreTask.this.clearQueues(this.singles, this.packages);
                    RestoreTask.this.notifyCancelListeners();
                    return true;
                } else {
                    if (RestoreTask.this.failureCheck.isFailed()) {
                        RestoreTask.this.log.debug(this.tag, "restore task is failed");
                        RestoreTask.this.decrementProducers();
                        RestoreTask.this.clearQueues(this.singles, this.packages);
                        RestoreTask.this.notifyFailureListeners();
                        return true;
                    }
                }
                return false;
            }

            MessageIterator createIterator() {
                // Messages come newest first, which is what lets isBeforeSinceDate end the walk at
                // the first message older than the since date.
                return MessageManagerImpl.this.createRestoreSession(this.types, RestoreOrder.NEWEST_FIRST, RestoreTask.this.sinceDate,
                        RestoreTask.this.pauseHandler, RestoreTask.this.restoreUploadedOnly,
                        MessageManagerImpl.this.batteryState, MessageManagerImpl.this.networkPolicy,
                        RestoreTask.this.transactionId);
            }

            /**
             * Active only with the feature flag on, where createRestoreSession drops the since
             * date, so the producer cuts off the range itself. Returns true when the message's
             * received time (for "IN") or sent time is earlier than sinceDate; for example, a
             * message one hour before since returns true, while a null message, date or since
             * returns false.
             */
            boolean isBeforeSinceDate(Message message) {
                boolean restoredDateCondition = false;
                if (apiConfigManager.isFeatureEnabled("restoreNoMMCounters")) {
                    if (message != null && RestoreTask.this.sinceDate != null) {
                        Date msgDate = null;
                        if (message.getDirection().equalsIgnoreCase("IN")) {
                            msgDate = message.getReceived();
                        } else {
                            msgDate = message.getSent();
                        }

                        if (msgDate != null) {
                            if (RestoreTask.this.sinceDate.compareTo(msgDate) > 0) {
                                restoredDateCondition = true;
                            }
                        }
                    }
                }

                return restoredDateCondition;
            }

            @Override
            public Object call() {
                incrementProducers();

                if (checkStopped())
                    return null;

                ArrayList<Message> messagesList = new ArrayList<>();

                try {
                    MessageIterator iterator = createIterator();
                    // Emits an initial progress report before the first page whenever earlier
                    // counts exist or the feature flag is on.
                    if (lastRestoredMessagesCount != 0 || ipmReceivedCount != 0 || apiConfigManager.isFeatureEnabled("restoreNoMMCounters")) {
                        if (RestoreTask.this.restoreListener != null) {
                            // This throwaway message carries only the CALL type, to test whether
                            // this producer's types include CALL.
                            Message m = new Message();
                            m.setType(MessageType.CALL.toString());
                            if (apiConfigManager.isFeatureEnabled("restoreNoMMCounters") && !isRequiredMessageType(m)) {
                                RestoreTask.this.restoreListener.onMessagesRestoredDate(RestoreTask.this.startDate,
                                        RestoreTask.this.startDate, RestoreTask.this.sinceDate);
                            } else {
                                RestoreTask.this.restoreListener.onMessagesRestored(RestoreTask.this.restoredSmsCount[0], RestoreTask.this.restoredMmsCount[0],
                                        RestoreTask.this.lastRestoredMessagesCount, RestoreTask.this.ipmReceivedCount);
                            }
                        }
                    }
                    while (iterator.hasNext()) {
                        if (checkStopped()) {
                            return null;
                        }

                        Message message = null;
                        try {
                            // Errors from nextMessage are only logged; message stays null, it is
                            // skipped, and the loop asks hasNext again.
                            message = iterator.nextMessage(cancelable);
                        } catch (Exception e2) {
                            log.error(this.tag, "exception in server message iterator", e2, new Object[0]);
                        }
                        if (isBeforeSinceDate(message)) {
                            log.debug(tag, "stop getting messages - time range reached");
                            break;
                        }
                        if (null != message && isRequiredMessageType(message)) {
                            log.debug(tag, "message not null received: %s, sent: %s", message.getReceived(), message.getSent());
                            // Before queuing a single, a partial package is flushed when singles
                            // are already at their concurrency limit, so a consumer that cannot
                            // take a single has a package to work on.
                            if ((null != message.getAttachments()) && (message.getAttachments().size() > 0)) {
                                if (messagesList.size() > 0 && RestoreTask.this.getSinglesOperations() >= (RestoreTask.this.maxConsumerThreads-1)) {
                                    log.debug(tag, "put package to queue");
                                    ArrayList<Message> packet = new ArrayList<>();
                                    packet.addAll(messagesList);
                                    // put blocks while the queue is full, which holds the producer
                                    // back until consumers catch up.
                                    packages.put(packet);
                                    messagesList.clear();
                                    synchronized (queueLock) {
                                        queueLock.notify();
                                    }
                                }
                                log.debug(tag, "put item to queue");
                                singles.put(message);
                                synchronized (queueLock) {
                                    queueLock.notify();
                                }
                            } else {
                                log.debug(tag, "put item to package (size: %d)", messagesList.size());
                                messagesList.add(message);
                            }
                        } else {
                            log.debug(tag, "message NULL");
                        }
                        log.debug(tag, "singlesQueueOperationsCounter: %d; messagesList.size(): %d", RestoreTask.this.getSinglesOperations(), messagesList.size());

                        // A package is sent as soon as it reaches packageSize; for example, with
                        // size 40 the 40th message without attachments triggers the put.
                        if (messagesList.size() == packageSize) {
                            log.debug(tag, "put package to queue");
                            ArrayList<Message> packet = new ArrayList<>();
                            packet.addAll(messagesList);
                            packages.put(packet);
                            messagesList.clear();
                            synchronized (queueLock) {
                                queueLock.notify();
                            }
                        }
                    }
                    // The remainder, shorter than packageSize, is sent once the iterator is
                    // exhausted or the since date is reached.
                    if (messagesList.size() > 0) {
                        ArrayList<Message> packet = new ArrayList<>();
                        packet.addAll(messagesList);
                        packages.put(packet);
                        synchronized (queueLock) {
                            queueLock.notify();
                        }
                    }
                } catch (MessageException e) {
                    log.warn(tag, "MessageException in producer", e, new Object[0]);
                    failed[0] = true;
                    if (checkStopped()) {
                        return null;
                    }
                } catch (InterruptedException e) {
                    log.warn(tag, "InterruptedException in producer", e, new Object[0]);
                    if (checkStopped()) {
                        return null;
                    }
                }
                log.debug(tag, "restore finished");
                // notifyAll wakes every idle consumer so each one can see that doneAddingToQueues
                // may now be true.
                decrementProducers();
                synchronized (queueLock) {
                    queueLock.notifyAll();
                }
                return null;
            }

            /**
             * Compares enum names case-insensitively against the message's type string; a null
             * type string matches nothing.
             */
            boolean isRequiredMessageType(Message message) {
                for (MessageType mt : this.types){
                    if (mt.toString().equalsIgnoreCase(message.getType())){
                        RestoreTask.this.log.debug("MessageManagerImpl", "isRequiredMessageType: true; type:%s", message.getType());
                        return true;
                    }
                }

                RestoreTask.this.log.debug("MessageManagerImpl", "isRequiredMessageType: false; type:%s", message.getType());
                return false;
            }
        }
    }

    interface RestoreFailureCheck {
        boolean isFailed();
    }

    /**
     * The SMS engine's store is refreshed whenever the count passed in is positive; the restore
     * passes its MMS counter here.
     */
    static void restoreStopped(MessageManagerImpl msgManager, int restoredItems) throws MessageException {
        if (restoredItems > 0) {
            MessageTypeConfig messagingEngine = msgManager.messagingEngines.get(MessageType.SMS);
            messagingEngine.getHandler().refresh();
        }
    }

    /**
     * Returns the first enum constant whose name matches the message's type string
     * case-insensitively, or null when none does.
     */
    static MessageType getMessageType(MessageManagerImpl messageManagerImpl, Message message) {
        MessageType type = null;

        for (MessageType mt : MessageType.values()) {
            if (mt.toString().equalsIgnoreCase(message.getType())) {
                type = mt;
                break;
            }
        }
        return type;
    }

    /**
     * Same lookup as getMessageType, over Subtype names and the message's subtype string.
     */
    static Subtype getSubtype(MessageManagerImpl messageManagerImpl, Message message) {
        Subtype subtype = null;

        for (Subtype st : Subtype.values()) {
            if (st.toString().equalsIgnoreCase(message.getSubType())) {
                subtype = st;
                break;
            }
        }
        return subtype;
    }

    /**
     * True when the device store reports at least one message for the type, summed over its
     * subtypes when it has any.
     */
    @Override
    public synchronized boolean supportsType(MessageType type) {
        int result = 0;
        Subtype[] subtypes = type.getSubtypes();
        if (hasNoSubtypes(subtypes)) {
            result = messagingEngines.get(type).getHandler().countMessages(true, null);
        } else {
            for (Subtype subtype : subtypes) {
                result += messagingEngines.get(type).getHandler().countMessages(true, subtype);
            }
        }
        return result > 0;
    }

    /**
     * Returns a lazy, page-by-page iterator over server messages. With the feature flag on, the
     * types and since date are dropped, so every type is requested (RCS only when enabled) without
     * a date filter. The call also overwrites the shared transactionId.
     */
    @Override
    public MessageIterator createRestoreSession(List<MessageType> restoreTypes,
                                             RestoreOrder order, Date date,
                                             DataTaskMarker pauseHandler, boolean mmRecoverard,
                                             BatteryState batteryState, SyncCondition networkState,
                                             String transactionId) {
        this.transactionId = transactionId;
        final List<MessageType> types;
        final Date sinceDate;
        if (!apiConfigManager.isFeatureEnabled("restoreNoMMCounters")) {
            types = new ArrayList<MessageType>(restoreTypes);
            sinceDate = date;
        } else {
            types = null;
            sinceDate = null;
        }

        return new MessageIterator() {
            // Iterator state: index into the current page, the page itself (null once consumed),
            // the configured page size, the next-page URL, and whether the first request has
            // succeeded.
            private int index;
            private ArrayList<Message> messages;
            private int pageSize = apiConfigManager.getRestorePageSize();
            private String nextUrl;
            private boolean requested;


            // A cancel is raised as CancellationException before any request is made; after the
            // last element of a page is returned, the page is dropped so the next hasNext loads
            // the following one.
            @Override
            public Message nextMessage(CancelableEndPoint cancelable) throws MessageException {
                if ((null != cancelable) && cancelable.isCancelled()) {
                    throw new CancellationException();
                }
                if (null == this.messages && !loadNextPage()) {
                    throw new NoSuchElementException();
                }
                Message message = this.messages.get(this.index++);
                if (this.index == this.messages.size()) {
                    this.messages = null;
                    this.index = 0;
                }
                return message;
            }

            // A page still in hand means more messages; otherwise the next page is fetched here,
            // so hasNext may block on the network or on a pause.
            @Override
            public boolean hasNext() throws MessageException {
                if (null != this.messages) {
                    return true;
                }
                return loadNextPage();
            }

            @SuppressWarnings("SynchronizationOnDifferentObjects")
            private boolean executeMessagesCall(Call<MessageList> request) throws MessageException {
                // pauseHandler must be null or a RestoreTask.TaskPauseHandler; any other
                // DataTaskMarker fails this cast.
                RestoreTask.TaskPauseHandler handler = (RestoreTask.TaskPauseHandler) pauseHandler;
                if (handler != null) {
                    // While paused, this reports the pause and waits on the handler's lock until
                    // unlockAll wakes it; an interrupt returns false, which ends iteration.
                    synchronized (handler.lock) {
                        while (handler.isPaused()) {
                            try {
                                logger.debug("MessageManagerImpl", "Restore paused");
                                handler.notifyPaused();
                                handler.lock.wait();
                                logger.debug("MessageManagerImpl", "Restore unlocked after pause");
                            } catch (InterruptedException e) {
                                logger.debug("MessageManagerImpl", "Restore interrupted");
                                return false;
                            }
                        }
                    }
                }
                // Battery state is checked only when not paused, and a low battery throws
                // BatteryException, one of the types downloads rethrow as MessageException.
                if (batteryState != null && !batteryState.isBatteryOk() && (handler == null || !handler.isPaused())) {
                    throw new BatteryException("Battery not OK");
                }

                // The network policy applies only when mmRecoverard is false and no pause handler
                // was given; a restore started through RestoreTask always passes a handler.
                if (!mmRecoverard && networkState != null && !networkState.isSatisfied() && pauseHandler == null) {
                    throw new NetworkNotAllowedException("Network not allowed");
                }
                Response<MessageList> resp;
                try {
                    // An IO failure while the task is paused is reported as true without a new
                    // page, so iteration does not end on a pause.
                    resp = request.execute();
                } catch (IOException e) {
                    logger.error("MessageManagerImpl", "IOException occurred in executeMessagesCall ", e, new Object[0]);
                    if (handler != null) {
                        synchronized (handler.lock) {
                            if (handler.isPaused()) {
                                logger.debug("MessageManagerImpl", "pause handler is paused, don't throw IOException occurred in executeMessagesCall");
                                return true;
                            }
                        }
                    }
                    // The MessageException wraps the IOException's cause rather than the
                    // IOException itself.
                    throw new MessageException(e.getCause());
                }
                if (resp.isSuccessful()) {
                    // Set on any successful response, so later calls follow nextUrl instead of
                    // repeating the first request; a first request that failed is tried again.
                    requested = true;
                    messages = new ArrayList<Message>(resp.body().getMessages());
                    int size = messages.size();
                    if (size > 0) {
                        nextUrl = null;
                        // A next link is followed only after a full page: with pageSize 50, a
                        // 50-message page keeps the "next" href (rewritten from http to https),
                        // while a 30-message page leaves nextUrl null and makes it the last page.
                        if (size == pageSize) {
                            for (Link link : resp.body().getLinks()) {
                                if (logTagPrefix.equals(link.getRel())) {
                                    String href = link.getHref();
                                    nextUrl = href != null && href.startsWith(httpPrefix) ? href.replace(httpPrefix, httpsPrefix) : href;
                                    break;
                                }
                            }
                            logger.debug("MessageManagerImpl", "nextUrl: %s", nextUrl);
                        }
                        index = 0;
                        return true;
                    } else {
                        // An empty page ends iteration at once.
                        return false;
                    }
                } else {
                    logger.debug("MessageManagerImpl", "executeMessagesCall Failed ");
                    handleErrorResponse(resp);
                }
                return false;
            }

            // The first call builds the list request from the types, page size, since date and
            // order; later calls follow nextUrl, and return false once there is none.
            private boolean loadNextPage() throws MessageException {
                if (!requested) {
                    try {
                        ensureAuthenticated();
                    } catch (ModelException e) {
                        throw new MessageException(e);
                    }
                    Call<MessageList> request;
                    List<String> typesToRestore = new ArrayList<String>();
                    // With no explicit types, every MessageType is requested, and RCS only when
                    // the RCS feature is enabled.
                    if (types == null || types.isEmpty()) {
                        for (MessageType messageType : MessageType.values()) {
                            // for rcs check if rcs feature is enabled
                            if ( !messageType.equals(MessageType.RCS) || rcsConfiguration.isRcsEnabled() ){
                                typesToRestore.add(messageType.toString());
                            }
                        }
                        logger.debug("MessageManagerImpl", "getMessageIterator request with all types, date since: %s", sinceDate);
                    } else {
                        logger.debug("MessageManagerImpl", "getMessageIterator request with types, date since: %s", sinceDate);
                        for (int i = 0; i < types.size(); i++) {
                            typesToRestore.add(types.get(i).toString());
                        }
                    }

                    MessageApi api = messagesApi.get();
                    String url = buildMessagesUrl(null);
                    Map<String, String> headers = buildHeaders("close");


                    String date = null;
                    if (null != sinceDate) {
                        // The since date goes out with a numeric zone offset, and the US locale
                        // keeps the digits in ASCII.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
                        date = simpleDateFormat.format(sinceDate);
                    }
                    request = api.listMessages(url,
                            headers, pageSize, typesToRestore,
                            date, order.getOrderString());
                    try {
                        return executeMessagesCall(request);
                    } catch (Throwable throwable) {
                        throw new MessageException(throwable);
                    }
                } else {
                    if (null != nextUrl) {
                        try {
                            ensureAuthenticated();
                        } catch (ModelException e) {
                            throw new MessageException(e);
                        }
                        MessageApi api = messagesApi.get();
                        Map<String, String> headers = buildHeaders("close");
                        Call<MessageList> request = api.getMessageSummary(nextUrl, headers);
                        try {
                            return executeMessagesCall(request);
                        } catch (Throwable throwable) {
                            logger.error("MessageManagerImpl", "refresh failed with throwable %s", throwable.getMessage());
                            throw new MessageException(throwable);
                        }
                    }
                }
                return false;
            }
        };
    }

    @Override
    public MessageStatistics getSummary(List<Integer> periodList) {
        try {
            // Checked failures become IllegalStateException, because the interface method declares
            // none.
            return getStats(periodList);
        } catch (ModelException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Requests daily statistics for the given periods from "/messages/stats"; Retrofit's body() is
     * null for a non-successful response, so the caller then gets null rather than an exception.
     */
    MessageStatistics getStats(List<Integer> periodList) throws ModelException, IOException {
        ensureAuthenticated();
        String url = buildMessagesUrl("/stats");

        MessageApi api = messagesApi.get();
        Map<String, String> headers = buildHeaders("keep-alive");
        Response<MessageStatistics> resp =
                api.getMessageStatistics(url, headers, "day", periodList).execute();
        return resp != null ? resp.body() : null;
    }

    @Override
    public MessageCounts getCounts() {
        try {
            return fetchCounts();
        } catch (ModelException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Same pattern as getStats against "/messages/counts"; a non-successful response yields null.
     */
    MessageCounts fetchCounts() throws ModelException, IOException {
        ensureAuthenticated();

        String url = buildMessagesUrl("/counts");

        MessageApi api = messagesApi.get();
        Map<String, String> headers = buildHeaders("keep-alive");
        MessageCounts response = null;

        Response<MessageCounts> resp =
                api.getMessageDetails(url, headers).execute();
        return resp != null ? resp.body() : response;
    }

    /**
     * Sends all given ids in one request; deleteMessages keeps each call at most
     * getDeleteBatchSize long.
     */
    public void deleteServerMessages(List<String> serverIds) throws ModelException, IOException {
        ensureAuthenticated();
        String url = buildMessagesUrl(null);
        Map<String, String> headers = buildHeaders("keep-alive");
        // A non-successful status is thrown as a ModelException carrying the status code.
        Response<?> response = messagesApi.get().deleteMessages(url, headers, serverIds).execute();
        if (!response.isSuccessful()) {
            throw new ModelException(response.code());
        }
    }

    /**
     * Builds a RestoreTask with a 3000 ms consumer wait and wraps it in a FutureTask through
     * TaskCallable; nothing runs until the caller executes the future. Its cancel sets the task's
     * flag, clears paused and wakes every waiter, so paused or idle threads see the cancel at once
     * before the standard cancel runs.
     */
    @Override
    public synchronized FutureTask<Boolean> startSync(final CompletionListener callback, boolean restoreUploadedOnly,
                                 List<MessageType> messageTypes, String transactionId, int lastRestoredMessagesCount,
                                 int ipmReceivedCount, Date since) {
        logger.verbose("MessageManagerImpl", "Restore task created");
        this.transactionId = transactionId;
        final RestoreTask rt = new RestoreTask(logger, connectivityState, telephonyState, batteryState, messageTypes, transactionId, 3 * 1000);
        rt.setRestoreListener(callback);
        rt.setRestoreUploadedOnly(restoreUploadedOnly);
        rt.setLastRestoredMessagesCount(lastRestoredMessagesCount);
        rt.setIpmReceivedCount(ipmReceivedCount);
        rt.setSinceDate(since);
        return new FutureTask<Boolean>(new TaskCallable(this, rt)) {
            @Override
            public boolean cancel(boolean mayInterrupt) {
                MessageManagerImpl.this.logger.verbose("MessageManagerImpl", "Restore task cancel requested");
                // The flag is set before the threads are woken, so each woken thread sees it on
                // its next check.
                rt.cancelled[0] = true;
                rt.paused = false;
                rt.unlockAll();
                return super.cancel(mayInterrupt);
            }
        };
    }

    /**
     * The backup task reads cancellation only through this cancelable, which the future's cancel
     * turns on before the standard cancel runs.
     */
    @Override
    public synchronized FutureTask<Boolean> startBackup(final ProgressListener callback, boolean backupUploadOnly, List<MessageType> messageTypes, String transactionId) {
        logger.verbose("MessageManagerImpl", "Backup task created");
        this.transactionId = transactionId;

        final boolean[] cancelled = new boolean[1];
        cancelled[0] = false;

        final CancelableEndPoint cancelable = new CancelableEndPoint() {
            @Override
            public boolean isCancelled() {
                return cancelled[0];
            }
        };

        final MessageBackupTask messageBackupTask =
                new MessageBackupTask(this, messageTypes, cancelable, callback);

        return new FutureTask<Boolean>(messageBackupTask) {
            @Override
            public boolean cancel(boolean mayInterrupt) {
                MessageManagerImpl.this.logger.verbose("MessageManagerImpl", "Backup task cancel requested");
                cancelled[0] = true;
                return super.cancel(mayInterrupt);
            }
        };
    }

    /**
     * Subtypes are handled in order, and the first one to return false (a cancel) stops the rest.
     */
    boolean addMessages(ProgressListener callback, CancelableEndPoint cancelable,
                                  MessageType type) throws MessageException {
        // allow for addition of messages for subtypes
        final Subtype[] subtypes = type.getSubtypes();
        if ((null == subtypes) || (0 == subtypes.length)) {
            return addMessagesOfSubtype(callback, cancelable, type, null);
        } else {
            for (Subtype subtype : subtypes) {
                if (!addMessagesOfSubtype(callback, cancelable, type, subtype)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Backs up device messages of one type and subtype that have no state record. Known
     * server-side ids are read from the state store, stripped of their prefix, and built into a
     * parenthesized SQL list up to the length limit, with overflow ids kept in a set. The device
     * store then returns the messages outside that list. Each valid message is prefixed, checked
     * against free space when it has attachments, and uploaded in batches of getUploadBatchSize;
     * an invalid message gets a state with a null server id. Returns false on cancel and true
     * otherwise.
     */
    boolean addMessagesOfSubtype(ProgressListener callback, CancelableEndPoint cancelable,
              MessageType type, Subtype subtype) throws MessageException {
        logger.verbose("MessageManagerImpl", "Backup task addMessages");

        MessageStateStore stateStore = messagingEngines.get(type).getStore();

        StringBuilder serverIdsResultInTheDb = new StringBuilder();
        HashSet<String> serverIds = null;
        Cursor serverIdCursor = null;

        try {
            serverIdCursor = stateStore.queryClientIds(2, subtype);
            if (null != serverIdCursor) {
                logger.debug("MessageManagerImpl",
                        "Backup task addMessages messages in state store count: %d", serverIdCursor.getCount());
                boolean limitReached = false;
                while (serverIdCursor.moveToNext()) {
                    if (cancelable.isCancelled()) {
                        logger.verbose("MessageManagerImpl", "Backup task addMessages cancelled");
                        return false;
                    }

                    String serverId = serverIdCursor.getString(0);

                    if (null != serverId) {
                        // Prefixes are trimmed here because the device query compares raw ids, the
                        // reverse of deleteMessages, which adds prefixes.
                        serverId = type.trimPrefix(serverId, subtype);

                        if (limitReached) {
                            if (null == serverIds) {
                                serverIds = new HashSet<String>();
                            }

                            serverIds.add(serverId);
                        } else {
                            if (serverIdsResultInTheDb.length() > 0) {
                                serverIdsResultInTheDb.append(",");
                                serverIdsResultInTheDb.append(DatabaseUtils.sqlEscapeString(serverId));
                            } else {
                                // The opening parenthesis goes in with the first id, and the
                                // closing one is added after the loop, giving for example
                                // "('a','b')".
                                serverIdsResultInTheDb.append("(");
                                serverIdsResultInTheDb.append(DatabaseUtils.sqlEscapeString(serverId));
                            }
                        }
                    }

                    // The same 999000-character threshold as deleteMessages; ids after it go to
                    // the overflow set instead of the SQL list.
                    if (!limitReached
                            && 999000 <= serverIdsResultInTheDb.length()) {
                        logger.verbose("MessageManagerImpl", "Backup task addMessages query limit reached %d",
                                serverIdsResultInTheDb.length());
                        limitReached = true;
                    }
                }

                if (serverIdsResultInTheDb.length() > 0) {
                    serverIdsResultInTheDb.append(")");
                }
            } else {
                logger.debug("MessageManagerImpl",
                        "Backup task addMessages no message in message states db found");
            }
        } finally {
            if (null != serverIdCursor && !serverIdCursor.isClosed()) {
                serverIdCursor.close();
            }
        }

        ArrayList<Message> clientMessages = new ArrayList<Message>();

        final int arraySize = messagingEngines.get(type).getUploadBatchSize().get();

        Cursor clientMessagesCursor = null;
        long attachmentTotalSize = 0;
        Usage usage = null;
        int totalSize = 0;
        try {
            // With no state records the list string is empty, and the device store receives that
            // empty exclusion list.
            clientMessagesCursor = messagingEngines.get(type).getHandler().queryMessages(serverIdsResultInTheDb.toString(), subtype);

            if (null != clientMessagesCursor) {
                logger.debug("MessageManagerImpl", "Backup task addMessages new messages count: %d",
                        clientMessagesCursor.getCount());

                while (clientMessagesCursor.moveToNext()) {
                    if (cancelable.isCancelled()) {
                        logger.verbose("MessageManagerImpl", "Backup task addMessages cancelled");
                        return false;
                    }

                    Message clientMessage = messagingEngines.get(type).getHandler().readMessage(clientMessagesCursor, subtype);
                    if (clientMessage == null) {
                        continue;
                    }
                    String clientId = clientMessage.getId();

                    // Overflow ids are compared before prefixing, because they were trimmed of
                    // their prefix when collected.
                    if ((serverIds != null) && serverIds.contains(clientId)) {
                        continue;
                    }

                    clientId = type.addPrefix(clientId, subtype);
                    clientMessage.setId(clientId);

                    if (!isValidMessage(clientMessage)) {
                        logger.debug("MessageManagerImpl", "Marking message as invalid for backing up");
                        MessageStateStore invalidStateStore = messagingEngines.get(type).getStore();

                        MessageRecord messageState = new MessageRecord(clientId, null);
                        invalidStateStore.insert(messageState);
                    } else {
                        if (clientMessage.getAttachments().size() > 0) {

                            // Usage is fetched at most once per call, and only when a message with
                            // attachments appears; later batches update it locally instead of
                            // asking again.
                            if (null == usage) {
                                logger.debug("MessageManagerImpl", "addMessage - usage null, requesting usage");
                                usage = getUsage();
                                logger.debug("MessageManagerImpl", "addMessage - usage received");
                            }

                            long size = 0;
                            // Sizes come from files that exist at each attachment's location; null
                            // or missing paths add nothing.
                            for (Attachment att : clientMessage.getAttachments()) {
                                String path = att.getLocation();
                                if ((null != path)) {
                                    File f = new File(path);
                                    if (f.exists()) {
                                        size += f.length();
                                    }
                                }
                            }

                            attachmentTotalSize += size;

                            // The running attachment total of the current batch is compared with
                            // free space. For example, with 1000 total and 900 used, 100 is free,
                            // so attachments of 60 and then 50 reach 110 and throw
                            // NotEnoughSpaceException, ending this subtype's backup.
                            if (attachmentTotalSize > (usage.getAllSpace() - usage.getUsedSpace())) {
                                logger.debug("MessageManagerImpl", "add message - Not enough space");
                                throw new NotEnoughSpaceException();
                            } else {
                                clientMessage.setSize(size);
                            }
                        }

                        clientMessages.add(clientMessage);
                    }

                    // A batch is uploaded when full or when the cursor is on its last row; a last
                    // row skipped by continue leaves a partial batch for the check after the loop.
                    if ((clientMessages.size() == arraySize)
                            || (clientMessagesCursor.isLast() && clientMessages.size() > 0)) {
                        totalSize += uploadMessages(clientMessages, type, subtype, transactionId, cancelable);

                        if (null != usage) {
                            long messageSize = 0;
                            for (Message message : clientMessages) {
                                // The sum covers only the messages left in the list, because
                                // uploadMessages removes failed messages from this same list.
                                messageSize += message.getSize();
                            }

                            // update usage;
                            usage.setUsedSpace(usage.getUsedSpace() + messageSize);
                        }
                        clientMessages.clear();
                        if( MessageType.CALL == type) {
                            // Progress reports the running total for this subtype, using the same
                            // argument order as deleteMessages: CALL first, everything else
                            // second.
                            callback.onProgress(totalSize, 0);
                        } else {
                            callback.onProgress(0, totalSize);
                        }
                        logger.verbose("MessageManagerImpl", "Backup task addMessages %d added", totalSize);

                        // reset the number
                        attachmentTotalSize = 0;
                    }
                }
                // Sends a batch left over when the cursor's last row was skipped before reaching
                // the in-loop check.
                if (clientMessages.size() > 0) {
                    totalSize += uploadMessages(clientMessages, type, subtype, transactionId, cancelable);
                    clientMessages.clear();
                    if (MessageType.CALL == type) {
                        callback.onProgress(totalSize, 0);
                    } else {
                        callback.onProgress(0, totalSize);
                    }
                    logger.verbose("MessageManagerImpl", "Backup task addMessages %d added", totalSize);
                }
            } else {
                logger.debug("MessageManagerImpl", "Backup task addMessages no new messages found");
            }
        } finally {
            // Closing in finally covers the cancel and NotEnoughSpaceException exits as well as
            // normal completion.
            if (null != clientMessagesCursor && !clientMessagesCursor.isClosed()) {
                clientMessagesCursor.close();
            }
        }
        logger.verbose("MessageManagerImpl", "Backup task addMessages completed");
        return true;
    }
}
