package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileStreamProvider;
import com.bridato.syncdrive.android.model.util.IoUtils;
import com.bridato.syncdrive.android.model.util.MimeTypeResolver;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStream;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.BaseMessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageRecord;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import lombok.SneakyThrows;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * This class contains methods that help you to manage the attachments at
 * RCS messages.
 */
public class RcsAttachmentHelper {

    public static final String logTag = RcsAttachmentHelper.class.getName();
    /* This flagged attribute description are associated with a column in the message table.*/
    public static final FlaggedAttributeDescription threadId =
            new FlaggedAttributeDescription("thread_id", AttributeDescription.DBType.LONG, 8, "a");
    public static final FlaggedAttributeDescription transactionId =
            new FlaggedAttributeDescription("transaction_id", AttributeDescription.DBType.LONG, 8, "b");
    public static final FlaggedAttributeDescription bytesTransferred =
            new FlaggedAttributeDescription("bytes_transf", AttributeDescription.DBType.LONG, 8, "c", true);
    public static final FlaggedAttributeDescription fileName =
            new FlaggedAttributeDescription("file_name", AttributeDescription.DBType.STRING, 8, "d", true);
    public static final FlaggedAttributeDescription filePath =
            new FlaggedAttributeDescription("file_path", AttributeDescription.DBType.STRING, 8, "e", true);
    public static final FlaggedAttributeDescription fileSize =
            new FlaggedAttributeDescription("file_size", AttributeDescription.DBType.LONG, 8, "f", true);
    public static final FlaggedAttributeDescription thumbnailPath =
            new FlaggedAttributeDescription("thumbnail_path", AttributeDescription.DBType.STRING, 8, "g", true);
    public static final FlaggedAttributeDescription cancelReason =
            new FlaggedAttributeDescription("cancel_reason", AttributeDescription.DBType.INT, 8, "h", true);
    public static final FlaggedAttributeDescription displayNotificationStatus =
            new FlaggedAttributeDescription("display_notification_status", AttributeDescription.DBType.INT, 8, "i", true);
    public static final FlaggedAttributeDescription sessionId =
            new FlaggedAttributeDescription("session_id", AttributeDescription.DBType.STRING, 8, "j");
    public static final FlaggedAttributeDescription contentType =
            new FlaggedAttributeDescription("content_type", AttributeDescription.DBType.STRING, 8, "k", true);
    public static final FlaggedAttributeDescription mediaId =
            new FlaggedAttributeDescription("media_id", AttributeDescription.DBType.LONG, 8, "l");
    public static final FlaggedAttributeDescription seen =
            new FlaggedAttributeDescription("seen", AttributeDescription.DBType.INT, 8, "m", true);
    public static final FlaggedAttributeDescription messageKind =
            new FlaggedAttributeDescription("type", AttributeDescription.DBType.INT, 8, "o", true);
    public static final FlaggedAttributeDescription address =
            new FlaggedAttributeDescription("address", AttributeDescription.DBType.STRING, 8, "p", true);
    public static final FlaggedAttributeDescription date =
            new FlaggedAttributeDescription("date", AttributeDescription.DBType.LONG, 8, "q", true);
    public static final FlaggedAttributeDescription dateSent =
            new FlaggedAttributeDescription("date_sent", AttributeDescription.DBType.LONG, 8, "r", true);
    public static final FlaggedAttributeDescription status =
            new FlaggedAttributeDescription("status", AttributeDescription.DBType.INT, 8, "s", true);
    public static final FlaggedAttributeDescription hidden =
            new FlaggedAttributeDescription("hidden", AttributeDescription.DBType.INT, 8, "t", true);
    public static final FlaggedAttributeDescription locked =
            new FlaggedAttributeDescription("locked", AttributeDescription.DBType.INT, 8, "u", true);
    public static final FlaggedAttributeDescription rejectReason =
            new FlaggedAttributeDescription("reject_reason", AttributeDescription.DBType.INT, 8, "v", true);
    public static final FlaggedAttributeDescription chatSessionId =
            new FlaggedAttributeDescription("chat_session_id", AttributeDescription.DBType.STRING, 8, "w", true);
    public static final FlaggedAttributeDescription rcsdbId =
            new FlaggedAttributeDescription("rcsdb_id", AttributeDescription.DBType.STRING, 8, "x");
    public static final FlaggedAttributeDescription deliveredTimestamp =
            new FlaggedAttributeDescription("delivered_timestamp", AttributeDescription.DBType.LONG, 8, "y", true);
    public static final FlaggedAttributeDescription remoteUri =
            new FlaggedAttributeDescription("remote_uri", AttributeDescription.DBType.STRING, 8, "z", true);
    public static final FlaggedAttributeDescription messageType =
            new FlaggedAttributeDescription("message_type", AttributeDescription.DBType.INT, 8, "0", true);
    public static final FlaggedAttributeDescription userAlias =
            new FlaggedAttributeDescription("user_alias", AttributeDescription.DBType.STRING, 8, "1", true);
    public static final FlaggedAttributeDescription displayedCounter =
            new FlaggedAttributeDescription("displayed_counter", AttributeDescription.DBType.INT, 8, "2", true);
    public static final FlaggedAttributeDescription reserved =
            new FlaggedAttributeDescription("reserved", AttributeDescription.DBType.INT, 8, "3", true);
    public static final FlaggedAttributeDescription serviceType =
            new FlaggedAttributeDescription("service_type", AttributeDescription.DBType.INT, 8, "4", true);
    public static final FlaggedAttributeDescription simSlot =
            new FlaggedAttributeDescription("sim_slot", AttributeDescription.DBType.INT, 8, "5");
    public static final FlaggedAttributeDescription simImsi =
            new FlaggedAttributeDescription("sim_imsi", AttributeDescription.DBType.STRING, 8, "6");
    public static final FlaggedAttributeDescription recipients =
            new FlaggedAttributeDescription("recipients", AttributeDescription.DBType.STRING, 8, "7", true);
    public static final FlaggedAttributeDescription deliveredCount =
            new FlaggedAttributeDescription("delivered_count", AttributeDescription.DBType.INT, 8, "8");
    public static final FlaggedAttributeDescription timedmsgExpiry =
            new FlaggedAttributeDescription("timedmsg_expiry", AttributeDescription.DBType.LONG, 8, "9");
    public static final FlaggedAttributeDescription secretMode =
            new FlaggedAttributeDescription("secret_mode", AttributeDescription.DBType.INT, 8, "10");
    public static final FlaggedAttributeDescription extInfo =
            new FlaggedAttributeDescription("ext_info", AttributeDescription.DBType.STRING, 8, "11", true);
    public static final FlaggedAttributeDescription appId =
            new FlaggedAttributeDescription("app_id", AttributeDescription.DBType.INT, 8, "12");
    public static final FlaggedAttributeDescription msgId =
            new FlaggedAttributeDescription("msg_id", AttributeDescription.DBType.INT, 8, "13");
    public static final FlaggedAttributeDescription secretMessage =
            new FlaggedAttributeDescription("secret_message", AttributeDescription.DBType.INT, 8, "14");
    public static final FlaggedAttributeDescription ftMech =
            new FlaggedAttributeDescription("ft_mech", AttributeDescription.DBType.INT, 8, "15", true);
    public static final FlaggedAttributeDescription favorite =
            new FlaggedAttributeDescription("favorite", AttributeDescription.DBType.INT, 8, "16");
    public static final FlaggedAttributeDescription timeLen =
            new FlaggedAttributeDescription("time_len", AttributeDescription.DBType.INT, 8, "17");
    public static final FlaggedAttributeDescription usingMode =
            new FlaggedAttributeDescription("using_mode", AttributeDescription.DBType.INT, 8, "18");
    public static final FlaggedAttributeDescription updatedTimestamp =
            new FlaggedAttributeDescription("updated_timestamp", AttributeDescription.DBType.LONG, 8, "19");
    public static final FlaggedAttributeDescription fromAddress =
            new FlaggedAttributeDescription("from_address", AttributeDescription.DBType.STRING, 8, "20");
    public static final FlaggedAttributeDescription deviceName =
            new FlaggedAttributeDescription("device_name", AttributeDescription.DBType.STRING, 8, "21");
    public static final FlaggedAttributeDescription safeMessage =
            new FlaggedAttributeDescription("safe_message", AttributeDescription.DBType.INT, 8, "22");
    public static final FlaggedAttributeDescription imdnMessageId =
            new FlaggedAttributeDescription("imdn_message_id", AttributeDescription.DBType.STRING, 8, "23", true);
    public static final FlaggedAttributeDescription safeImagePath =
            new FlaggedAttributeDescription("safe_image_path", AttributeDescription.DBType.STRING, 8, "24");
    public static final FlaggedAttributeDescription spamReport =
            new FlaggedAttributeDescription("spam_report", AttributeDescription.DBType.INT, 8, "25");
    public static final FlaggedAttributeDescription creator =
            new FlaggedAttributeDescription("creator", AttributeDescription.DBType.STRING, 8, "26");
    public static final FlaggedAttributeDescription sefType =
            new FlaggedAttributeDescription("sef_type", AttributeDescription.DBType.INT, 8, "27", true);

    /**
     * Only entries constructed with the trailing true flag end up in indexedColumns.
     */
    public static final FlaggedAttributeDescription[] columns = {
            threadId, transactionId, bytesTransferred, fileName, filePath, fileSize, thumbnailPath, cancelReason,
            displayNotificationStatus, sessionId, contentType, mediaId, seen, messageKind, address, date, dateSent,
            status, hidden, locked, rejectReason, chatSessionId, rcsdbId, deliveredTimestamp, remoteUri, messageType,
            userAlias, displayedCounter, reserved, serviceType, simSlot, simImsi, recipients, deliveredCount,
            timedmsgExpiry, secretMode, extInfo, appId, msgId, secretMessage, ftMech, favorite, timeLen, usingMode,
            updatedTimestamp, fromAddress, deviceName, safeMessage, imdnMessageId, safeImagePath, spamReport, creator, sefType
    };

    /**
     * Holds only the columns whose flag is true, keyed by their short key, e.g. "o" for the type
     * column.
     */
    public static final HashMap<String, AttributeDescription> indexedColumns = new HashMap<>(columns.length);

    /**
     * The five placeholders must stay in the order buildSelectionArgs fills them: address, message
     * kind, IMDN id, then the lower and upper bound of date_sent, both inclusive. "address" and
     * "date_sent" are written literally and must match address.columnName and dateSent.columnName.
     */
    public static final String selection = new StringBuilder()
            .append("address=? and ")
            .append(messageKind.columnName + "=? and ")
            .append(imdnMessageId.columnName + "=? and ")
            .append("date_sent>=? and ")
            .append("date_sent<=?").toString();

    static {
        // Static initialisers run in source order, so columns must be declared above
        // indexedColumns and this block. Otherwise columns.length and this loop would see null.
        // Entries are keyed by the short key, not the column name, and a repeated key keeps only
        // the later column.
        for (FlaggedAttributeDescription column : columns) {
            if (column.getFlag()) {
                indexedColumns.put(column.key, column);
            }
        }
    }

    /**
     * Method to collect the attachments and copy them to the storage.
     *
     * @param message The message to be saved.
     * @param cursor The cursor of the RCS database.
     * @param dataStorage DataStorage instance.
     * @param fileOpener FileStreamProvider instance.
     * @param logger Is a collaborator of the method.
     * @return true if the attachments were obtained successfully else false.
     * @throws MessageException if the application can't save the attachment.
     */
    public static boolean collectAttachments(Message message, Cursor cursor, DataStorage dataStorage,
                                             FileStreamProvider fileOpener, Logger logger, ContentResolver contentResolver,
                                             MimeTypeResolver mimeTypeResolver) throws MessageException {
        // The id is unboxed when appended to the thumbnail URI, so a null id fails there.
        Long id = Long.valueOf(message.getId());
        InputStream fileThumbnail;
        final String originalPath = cursor.getString(cursor.getColumnIndex(filePath.columnName));
        // A path with ".tmp" followed by at most one final extension counts as absent. For
        // example, "pic.tmp" and "pic.tmp.jpg" match, but "pic.tmp.a.b" does not.
        // updateAttachmentPaths appends ".tmp" to this column, so a row it has rewritten yields no
        // original attachment here.
        if (originalPath == null || originalPath.isEmpty() || Pattern.matches(".*\\.tmp(?:.(?!\\.))*$" , originalPath)) {
            logger.info(logTag, "The original file is not present");
        } else {
            // This check runs before anything is added to the message, so a false result leaves
            // its attachments unchanged.
            if (!new File(originalPath).canRead()) {
                logger.error(logTag, "There's not permission to read the file: %s",
                        new IOException("The path of the file doesn't contains permissions to be read."), originalPath);
                return false;
            }
            // A path without a name is a hard error, unlike a missing path, which is only logged.
            String originalFileName = cursor.getString(cursor.getColumnIndex(fileName.columnName));
            if (originalFileName == null || originalFileName.isEmpty()) {
                throw new MessageException("The file path of the original attachment was included but not the file name: " + originalPath);
            }
            String originalContentType = cursor.getString(cursor.getColumnIndex(contentType.columnName));
            if (originalContentType == null || originalContentType.isEmpty()) {
                // Without a stored type, one is built from the last extension: "report.pdf" gives
                // "application/pdf", and a name with no dot gives "application/octet-stream".
                int extensionFile = originalFileName.lastIndexOf('.');
                if (extensionFile >= 0) {
                    originalContentType = "application/" + originalFileName.substring(extensionFile + 1);
                } else {
                    originalContentType = "application/octet-stream";
                }
            }
            // The original is always added before the thumbnail, so the list holds at most one of
            // each, in that order. The cleanup in processAttachments deletes the first
            // non-thumbnail entry it finds.
            message.getAttachments().add(
                    createAttachment(dataStorage, fileOpener, contentResolver, id, originalContentType, originalFileName, originalPath, false));
        }
        // The thumbnail path column only supplies the file name and MIME type; the bytes come from
        // this URI with the message id appended as the last segment.
        final Uri FT_THUMBNAIL_URI = Uri.parse("content://im/ft_thumbnail");
        String thumbnailPath = cursor.getString(cursor.getColumnIndex(RcsAttachmentHelper.thumbnailPath.columnName));
        if (thumbnailPath == null || thumbnailPath.isEmpty()) {
            logger.info(logTag, "The thumbnail file is not present");
            return true;
        }
        // The stream is opened only to prove the provider has a thumbnail for this id, and it is
        // closed at once; createAttachment opens it again for the copy. A null stream or a
        // FileNotFoundException ends in failThumbnailRetrieval, which always throws. So a missing
        // thumbnail rejects the whole message, while an unreadable original only makes this method
        // return false.
        try {
            fileThumbnail = contentResolver.openInputStream(ContentUris.withAppendedId(FT_THUMBNAIL_URI, id));
            if (fileThumbnail != null) {
                fileThumbnail.close();
            } else {
                failThumbnailRetrieval(id, logger, new FileNotFoundException("The thumbnail couldn't be retrieved."));
            }
        } catch (FileNotFoundException e) {
            failThumbnailRetrieval(id, logger, e);
        } catch (IOException e) {
            logger.error(logTag, "This is an unexpected exception. ", e);
            throw new MessageException("The application should be able to read the thumbnail, if this happens should be fixed.", e);
        }
        message.getAttachments().add(
                createAttachment(dataStorage, fileOpener, contentResolver, id, mimeTypeResolver.getMimeType(thumbnailPath), new File(thumbnailPath).getName(), thumbnailPath, true));
        return true;
    }

    /**
     * @param dataStorage DataStorage instance.
     * @param fileOpener FileStreamProvider instance.
     * @param originalFilePath Is the original path of the attachment.
     * @param fileName The name of the file.
     * @param originalContentType The type of the attachment.
     * @return Attachment The attachment.
     * @throws MessageException When the getContentToken can't be create.
     */
    private static Attachment createAttachment(
            DataStorage dataStorage, FileStreamProvider fileOpener, ContentResolver contentResolver, Long messageId,
            String originalContentType, String fileName, String originalFilePath, boolean hasThumb) throws MessageException {
        // The content keeps the source path and the content token names the copy made below, so
        // the bytes are already duplicated when this returns.
        Attachment attachment = new Attachment();
        attachment.setContentType(originalContentType);
        attachment.setFilename(fileName);
        attachment.setContent(originalFilePath);
        // The destination depends only on the last path element of the name. Two attachments with
        // the same name, from this or another message, therefore target the same file.
        String fileToken = dataStorage.getPublicFilesRootOrEmpty() + toLocalFileName(fileName);
        TrackedFileOutputStream stream = null;
        InputStream newFile = null;
        try {
            stream = fileOpener.openFile(new File(fileToken));
            // For a thumbnail, originalFilePath is not read; the source is the provider entry for
            // messageId.
            if (hasThumb) {
                newFile = contentResolver.openInputStream(ContentUris.withAppendedId(Uri.parse("content://im/ft_thumbnail"),
                        messageId));
            } else {
                newFile = fileOpener.openInputStream(originalFilePath);
            }
            IoUtils.copyStream(newFile, stream);
        } catch (final Exception e) {
            throw new MessageException(e);
        } finally {
            IoUtils.closeQuietly(stream);
            // Errors while closing the source are ignored; the destination is closed first.
            if(newFile != null) {
                try {
                    newFile.close();
                } catch (final IOException closeError) {}
            }
        }
        attachment.setContentToken(fileToken);
        if (hasThumb) {
            attachment.setType("thumbnail");
        } else {
            attachment.setType("original");
        }
        return attachment;
    }

    /**
     * Reduces the attachment name to its last path element so the copy is created directly
     * in the public files root.
     *
     * @param fileName The name of the file.
     * @return The last path element of the name.
     * @throws MessageException When the name doesn't denote a file.
     */
    private static String toLocalFileName(String fileName) throws MessageException {
        // Backslashes become slashes first, so either separator is stripped: dir\pic.jpg and
        // ../x/pic.jpg both become "pic.jpg". An empty result, "." or ".." names no file under the
        // root and is rejected.
        String name = new File(fileName.replace('\\', '/')).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            throw new MessageException("The attachment file name is not valid: " + fileName);
        }
        return name;
    }

    /**
     * Constructs a String array to generate a query. <br />
     * Those values are related to the message recipient, message kind, imdn_message_id and timestamp when it was sent.<br />
     *
     * @param message The parsed message.
     * @param timestampRange Variation of time in milliseconds to obtain the message.
     * @return String[] The best values of the parameters to obtain the RCS message.
     */
    @SneakyThrows
    public static String[] buildSelectionArgs(Message message, long timestampRange) {
        // Only "OUT", in any case, counts as outgoing; anything else, null included, uses the
        // received time and the sender. An outgoing message needs at least one recipient, since
        // only the first is read.
        boolean outgoing = "OUT".equalsIgnoreCase(message.getDirection());
        long timeMessage = (outgoing ? message.getSent() : message.getReceived()).getTime();
        // A time of 1000000 ms with a range of 5000 gives the bounds "995000" and "1005000". The
        // order of the values must match selection.
        return new String[] {
                BaseMessageStore.removeWhitespace(outgoing ? message.getRecipients().get(0) : message.getSender()),
                BaseMessageStore.getAttributeValue(messageKind.key, message.getAttributes()),
                BaseMessageStore.getAttributeValue(imdnMessageId.key, message.getAttributes()),
                String.valueOf(timeMessage - timestampRange),
                String.valueOf(timeMessage + timestampRange)
        };
    }

    /**
     * Processes the attachment depending of its type. To keep the consistency
     * if something goes wrong the files are removed.
     *
     * @param attachment Object containing the attachment info.
     * @param fileOpener FileStreamProvider instance.
     * @param contentResolver The ContentResolver instance.
     * @param messageId The message id.
     * @param logger Is a collaborator of the method.
     * @return true if it was processed successfully else false.
     */
    private static boolean processAttachment(Attachment attachment, FileStreamProvider fileOpener,
                                             ContentResolver contentResolver,
                                             long messageId, Logger logger) {
        // Type matching here is case-sensitive, unlike hasMatchingToken and the restore methods,
        // and a null type makes the switch throw NullPointerException. The original branch passes
        // no ContentResolver because moveAttachmentFiles reads it only for thumbnails.
        switch (attachment.getType()) {
            case "original":
                return moveAttachmentFiles(attachment, fileOpener, null, messageId, false, logger);
            case "thumbnail":
                return moveAttachmentFiles(attachment, fileOpener, contentResolver, messageId, true, logger);
            default:
                // The attachment is not supported.
                logger.error(logTag, "The attachment file is not supported.");
                return false;
        }
    }

    /**
     * Method to move the attachments from the temporary folder to
     * the real one, with contentResolver you can write attachments,
     * thumbnails, etc.. to the storage.
     *
     * @param message The message to be saved.
     * @param messageId The id of the message.
     * @param fileOpener FileStreamProvider instance.
     * @param logger Collaborator of the method
     * @return true if the files were processed successfully else false.
     */
    public static boolean processAttachments(Message message, Long messageId, FileStreamProvider fileOpener,
                                             ContentResolver contentResolver, Logger logger) {
        for (Attachment attachment : message.getAttachments()) {
            // Processing stops at the first failure; attachments already moved stay moved.
            if (!processAttachment(attachment, fileOpener, contentResolver, messageId, logger)) {
                // If the attachment fails we have to delete the file, keeping consistency over the databases.
                for (Attachment attach : message.getAttachments()) {
                    // Only the content path of the first non-thumbnail attachment is deleted,
                    // which is where moveAttachmentFiles writes an original. A thumbnail already
                    // written to the provider is left as is.
                    if (!attach.getType().equals("thumbnail")) {
                        new File(attach.getContent()).delete();
                        break;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Method to move the attachments from the temporary folder to the real one.
     *
     * @param attachment The attachment to be moved.
     * @param fileOpener FileStreamProvider instance.
     * @param contentResolver ContentResolve instance.
     * @param messageId The message id.
     * @param hasThumbnail Flag that indicates if the process is moving the thumbnail.
     * @param logger Is a collaborator of the method.
     * @return true if the files were processed successfully else false.
     */
    private static boolean moveAttachmentFiles(Attachment attachment, FileStreamProvider fileOpener,
                                               ContentResolver contentResolver, long messageId,
                                               boolean hasThumbnail, Logger logger) {
        FileInputStream fileInputStream = null;
        OutputStream fileOutputStream = null;
        // This copy runs opposite to createAttachment. It reads the copy named by the content
        // token and writes back to the content path or, for a thumbnail, into the provider entry
        // for this message id.
        String previousPath = attachment.getContentToken();
        // Without a content token there is nothing to move, and the attachment counts as
        // processed.
        if (previousPath != null) {
            try {
                fileInputStream = fileOpener.openInputStream(previousPath);
                if (hasThumbnail) {
                    fileOutputStream = contentResolver.openOutputStream(ContentUris.withAppendedId(Uri.parse("content://im/ft_thumbnail"),
                            messageId));
                    logger.info(logTag, "The saved thumbnail path is: %s | The message id is: %d", attachment.getContent(), messageId);
                } else {
                    // A content path with no parent makes new File(null) throw, and the catch
                    // below turns that into a false result.
                    File attachParent = new File(new File(attachment.getContent()).getParent());
                    // The mkdirs result is only logged; a directory that could not be created
                    // shows up as a failure when the file is opened.
                    if (!attachParent.exists()) {
                        logger.info(logTag, "Directory created %s: %s", attachParent.getAbsolutePath(),
                                attachParent.mkdirs());
                    }
                    fileOutputStream = fileOpener.openFileByPath(attachment.getContent());
                    logger.info(logTag, "The saved original file path is: %s | The message id is: %d", attachment.getContent(), messageId);
                }
                IoUtils.copyStream(fileInputStream, fileOutputStream);
            } catch (final Exception e) {
                logger.error(logTag, "There's a problem moving the file: " + previousPath, e);
                return false;
            } finally {
                // This finally block also deletes the token file whether or not the copy
                // succeeded, so after a failure that copy is gone.
                IoUtils.closeQuietly(fileOutputStream);
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (final IOException closeError) {}
                }
                // When the attachments are saved we have to remove the temporary attachment
                // to not leave garbage on the device.
                new File(previousPath).delete();
            }
        }
        return true;
    }

    /**
     * Method to check whether the token of an attachment is missing in the stored record.
     *
     * @param message The full message with all of its attachments.
     * @param info This is the row that have the tokens of the attachments.
     * @return true if the token of an attachment is missing else false.
     * @throws MessageException if the type of an attachment is not supported.
     */
    public static boolean hasMatchingToken(Message message, MessageRecord info) throws MessageException {
        // The result is true when a token is missing; no stored record counts as nothing missing.
        if (info == null) {
            return false;
        }
        String originalToken = info.getValues().getAsString("content_token_original_file");
        String thumbnailToken = info.getValues().getAsString("content_token_thumbnail");
        for (Attachment attach : message.getAttachments()) {
            if ("original".equalsIgnoreCase(attach.getType())){
                if (isTokenMissing(originalToken, attach)) {
                    return true;
                }
            } else if ("thumbnail".equalsIgnoreCase(attach.getType())) {
                if (isTokenMissing(thumbnailToken, attach)) {
                    return true;
                }
            } else {
                // Unknown types throw here only if no earlier attachment already returned true.
                throw new MessageException("The type of attachment is not supported: " + attach.getType());
            }
        }
        return false;
    }

    /**
     * Validates if the token is missing.
     *
     * @param token The existing token.
     * @param attachment The attachment which has to have the token.
     * @return true if the token is missing else false.
     */
    private static boolean isTokenMissing(String token, Attachment attachment) {
        // Missing means the stored token is null while the attachment has both a content token and
        // a location. An empty stored token is not missing.
        return (token == null && attachment.getContentToken() != null && attachment.getLocation() != null);
    }

    /**
     * Updates the attachment paths in the database: the thumbnail path is cleared and
     * a .tmp is added to the original file path.
     *
     * @param message The message with all of its attachments.
     * @param messageId The id of the message.
     * @param contentResolver ContentResolver instance
     * @param uri The URI of the database.
     */
    @SneakyThrows
    public static void
    updateAttachmentPaths(Message message, Long messageId, ContentResolver contentResolver,
                          Uri uri, javax.inject.Provider<ContentValues> valuesProvider) {
        for (Attachment attachment : message.getAttachments()) {
            if (attachment.getContentToken() != null) {
                // Each update gets its own ContentValues from valuesProvider, so it carries only
                // its own column. Every attachment with a token costs a separate update of row
                // messageId.
                ContentValues values = valuesProvider.get();
                if ("thumbnail".equals(attachment.getType())) {
                    values.put(thumbnailPath.columnName, (String) null);
                } else if ("original".equals(attachment.getType())) {
                    String pathToSave = BaseMessageStore.getAttributeValue(filePath.key, message.getAttributes());
                    // The base path comes from the message's file path attribute, not from the
                    // attachment. With the ".tmp" suffix, collectAttachments treats this original
                    // as absent on a later read of the row.
                    values.put(filePath.columnName, pathToSave + ".tmp");
                }
                contentResolver.update(uri, values, "_id=?", new String[] {messageId.toString()});
            }
        }
    }

    /**
     * Restores the attachment's token from the tracking record.
     *
     * @param attachment The attachment.
     * @param message The message with all of its attachments.
     * @param messageTrackingHelper The stateStore which collects the information about the Provider.
     * @return true if the token couldn't be restored else false.
     * @throws MessageException if the attachment type is not supported.
     */
    public static boolean restoreTokenFromRecord(Attachment attachment, Message message,
                                                 RcsMessageStateStore messageTrackingHelper) throws MessageException {
        // A true result means the token could not be restored; an attachment without a content
        // token has nothing to restore and gives false.
        if (attachment.getContentToken() == null) {
            return false;
        } else {
            MessageRecord info = messageTrackingHelper.findMessageWithTokens(message.getId());
            if (info == null) {
                return true;
            }
            if ("thumbnail".equalsIgnoreCase(attachment.getType())) {
                String thumbnailToken = info.getValues().getAsString("content_token_thumbnail");
                if (thumbnailToken != null && !thumbnailToken.isEmpty()) {
                    // On success the content token is cleared and only the location kept, so
                    // processAllAttachments skips this attachment and isTokenMissing no longer
                    // reports it.
                    attachment.setContentToken(null);
                    attachment.setLocation(thumbnailToken);
                } else {
                    return true;
                }
            } else if ("original".equalsIgnoreCase(attachment.getType())) {
                String originalToken = info.getValues().getAsString("content_token_original_file");
                if (originalToken != null && !originalToken.isEmpty()) {
                    attachment.setContentToken(null);
                    attachment.setLocation(originalToken);
                } else {
                    return true;
                }
            } else {
                throw new MessageException("The attachment type is not supported.");
            }
            return false;
        }
    }

    /**
     * Restores the attachment's token from the cursor of the tracking table.
     *
     * @param attachment The attachment.
     * @param message The message with all of its attachments.
     * @param messageTrackingHelper The stateStore which collects the information about the Provider.
     * @return true if the token couldn't be restored else false.
     */
    public static boolean restoreTokenFromCursor(Attachment attachment, Message message,
                                                 RcsMessageStateStore messageTrackingHelper) {
        // The tracking table is queried by the id without its FT prefix.
        Long ftId = Long.valueOf(MessageType.RCS.trimPrefix(message.getId(), MessageType.Subtype.FT));
        Cursor attachToken = messageTrackingHelper.queryAttachmentTokens(ftId);
        String type = attachment.getType();
        String token = null;
        // Only the first row is read. A type other than thumbnail or original leaves token null
        // and returns true.
        if (attachToken.getCount() != 0) {
            if ("thumbnail".equalsIgnoreCase(type)) {
                attachToken.moveToNext();
                token = attachToken.getString(attachToken.getColumnIndex("content_token_thumbnail"));
            } else if ("original".equalsIgnoreCase(type)) {
                attachToken.moveToNext();
                token = attachToken.getString(attachToken.getColumnIndex("content_token_original_file"));
            }
        }
        attachToken.close();
        if ((token != null && !token.isEmpty())) {
            // Unlike restoreTokenFromRecord, both token and location are set, so
            // processAllAttachments will move this attachment from the token path.
            attachment.setContentToken(token);
            attachment.setLocation(token);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Generate exception about cannot get the thumbnail
     * @param id the id of the RCS message
     * @param logger the logger
     * @throws MessageException always
     */
    private static void failThumbnailRetrieval(Long id, Logger logger, FileNotFoundException e) throws MessageException {
        // This method always throws, so callers never continue past it.
        logger.error(logTag, "The thumbnail is obligatory and can't be retrieved for the message: %d", e,
                id);
        throw new MessageException("This message will be ignored due to thumbnail can't be retrieved. " +
                "The message id is: " + id);
    }

    /**
     * Processes all the attachments regardless their state.
     *
     * @param message The message to be saved.
     * @param messageId The id of the message.
     * @param fileOpener FileStreamProvider instance.
     * @param logger Collaborator of the method.
     * @return True if the files were processed successfully else false.
     */
    public static boolean processAllAttachments(Message message, Long messageId, FileStreamProvider fileOpener,
                                                ContentResolver contentResolver, Logger logger) {
        for (Attachment attachment : message.getAttachments()) {
            // Attachments without a content token are skipped. Unlike processAttachments, nothing
            // is deleted when one fails.
            if (attachment.getContentToken() != null) {
                if (!processAttachment(attachment, fileOpener, contentResolver, messageId, logger)) {
                    return false;
                }
            }
        }
        return true;
    }
}
