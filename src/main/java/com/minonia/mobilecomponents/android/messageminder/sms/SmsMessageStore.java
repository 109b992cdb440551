/*
 * Moves SMS messages between the Android SMS content provider and the Message model. formatMessage
 * inserts the row that buildContentValues builds from a Message, and readMessage turns a cursor
 * row back into a Message; for messages that are not incoming, it adds an sms_cc attribute listing
 * the conversation's addresses. On the way in, putThreadId turns that sms_cc list back into a
 * thread id through the mms-sms provider. findRelatedIds looks for rows with the same address,
 * type and body and a date within a window, using the selectionClause built in the constructor.
 * Stored message ids are the provider _id with an "s" prefix.
 */
package com.minonia.mobilecomponents.android.messageminder.sms;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.BaseMessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import lombok.SneakyThrows;
import com.minonia.mobilecomponents.android.messageminder.exception.NotDefaultSmsAppException;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import app.bundle.BundleItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SmsMessageStore extends BaseMessageStore {

    /**
     * Column descriptions for SMS rows; TYPE, READ and SEEN are also used directly by column name
     * in writes and selections below.
     */
    public static final AttributeDescription PROTOCOL = new AttributeDescription("protocol", AttributeDescription.DBType.INT, 0x8, "a");
    public static final AttributeDescription READ = new AttributeDescription("read", AttributeDescription.DBType.INT, 0x8, "b");
    public static final AttributeDescription STATUS = new AttributeDescription("status", AttributeDescription.DBType.INT, 0x8, "c");
    public static final AttributeDescription TYPE = new AttributeDescription("type", AttributeDescription.DBType.INT, 0x8, "d");
    public static final AttributeDescription REPLY_PATH_PRESENT = new AttributeDescription("reply_path_present", AttributeDescription.DBType.INT, 0x8, "e");
    public static final AttributeDescription SERVICE_CENTER = new AttributeDescription("service_center", AttributeDescription.DBType.STRING, 0x8, "f");
    public static final AttributeDescription LOCKED = new AttributeDescription("locked", AttributeDescription.DBType.INT, 0x8, "g");
    public static final AttributeDescription ERROR_CODE = new AttributeDescription("error_code", AttributeDescription.DBType.INT, 0x8, "h");
    public static final AttributeDescription SEEN = new AttributeDescription("seen", AttributeDescription.DBType.INT, 0x8, "i");
    public static final AttributeDescription SMS_CC = new AttributeDescription("sms_cc", AttributeDescription.DBType.INT, 0x8, "j");

    /**
     * Only seven of the ten descriptions are listed: READ and SEEN are forced to "1" in
     * buildContentValues and sms_cc is handled by hand, so none of the three goes through the
     * generic attribute copy.
     */
    static final AttributeDescription[] ATTRIBUTE_DESCRIPTIONS = {
            PROTOCOL, STATUS, TYPE, REPLY_PATH_PRESENT, SERVICE_CENTER, LOCKED, ERROR_CODE};

    public final ContentResolver resolver;
    /**
     * Lookup from attribute name to description, filled once in the constructor from
     * ATTRIBUTE_DESCRIPTIONS and handed to putAttributes.
     */
    private HashMap<String, AttributeDescription> descriptionsByName;
    /**
     * Five placeholders in a fixed order (address, type, body, lowest date, highest date) that
     * must line up with queryParameters in findRelatedIds.
     */
    String selectionClause;

    public SmsMessageStore(Logger logger, ContentResolver resolver, ApiConfigManager configManager, BundleItem dataSource, javax.inject.Provider<ContentValues> valuesProvider, RcsSupportChecker rcsSupportChecker) {
        super(MessageType.SMS, logger, resolver, dataSource, valuesProvider, configManager, rcsSupportChecker);
        // Produces "address=? and <type column>=? and body=? and date>=? and date<=?"; both date
        // bounds are inclusive.
        selectionClause = new StringBuilder().
                append("address").
                append("=? and ").
                append(TYPE.columnName).
                append("=? and ").
                append("body").
                append("=? and ").
                append("date").
                append(">=? and ").
                append("date").
                append("<=?").toString();
        this.resolver = resolver;
        // If two descriptions shared an attribute name, the later one would replace the earlier in
        // this map.
        descriptionsByName = new HashMap(ATTRIBUTE_DESCRIPTIONS.length);
        AttributeDescription[] descriptions = ATTRIBUTE_DESCRIPTIONS;
        int count = descriptions.length;
        for (int index = 0; index < count; index++) {
            AttributeDescription description = descriptions[index];
            descriptionsByName.put(description.attributeName, description);
        }
    }

    /**
     * Adds thread_id only when the message has an sms_cc attribute; without it the row is inserted
     * with no thread_id value.
     */
    protected void putThreadId(Message message, ContentValues values) throws MessageException {
        logger.debug("SmsClientMessageStore", "getThreadId");
        String sms_cc = null;
        try {
            sms_cc = getAttributeValue("sms_cc", message.getAttributes());
        } catch (Exception ex) {
            // getAttributeValue() does not declare MessageException; only that one is ignored
            if (!(ex instanceof MessageException)) {
                // Any exception other than MessageException propagates; a MessageException just
                // leaves sms_cc null.
                throw ex;
            }
        }
        if(sms_cc != null) {
            // readMessage writes sms_cc with a trailing comma, e.g. "+1555,+1666,"; split(",")
            // drops the trailing empty string, so two recipients are sent to the thread lookup.
            values.put("thread_id", getThreadId(sms_cc.split(",")));
        }
    }

    /**
     * A direction of "OUT" (any case) takes its date from getSent() and its address from the first
     * recipient, so it needs a sent date and at least one recipient; any other direction needs a
     * received date and uses the sender.
     */
    protected ContentValues buildContentValues(Message message) throws MessageException {
        logger.debug("SmsClientMessageStore", "createContentValues");
        ContentValues values = valuesProvider.get();
        long timestamp;
        String address;
        if(message.getDirection().equalsIgnoreCase("OUT")) {
            timestamp = message.getSent().getTime();
            address = message.getRecipients().get(0).toString();
            // For outgoing messages the received date goes into date_sent, the column that
            // readMessage reads back into setReceived.
            if(message.getReceived() != null) {
                values.put("date_sent", message.getReceived().getTime());
            }
        }
        else {
            timestamp = message.getReceived().getTime();
            address = message.getSender();
        }
        values.put("date", timestamp);
        values.put("address", removeWhitespace(address));
        values.put("subject", message.getTitle());
        values.put("body", message.getBody());

        putAttributes(values, message.getAttributes(), descriptionsByName);
        // Set after the attribute copy, so every inserted row is marked read and seen, whatever
        // the message carries.
        values.put(READ.columnName, "1");
        values.put(SEEN.columnName, "1");

        // Runs last and may throw, in which case no values are returned.
        putThreadId(message, values);

        logger.debug("SmsClientMessageStore", "ContentValues: %s", values);
        return values;
    }

    public long getThreadId(String recipients[]) {
        Cursor cursor = null;
        Uri.Builder builder = Uri.parse("content://mms-sms/threadID")
                .buildUpon();
        for (int j = 0; j < recipients.length; j++) {
            logger.debug("SmsClientMessageStore", "Adding recipient to thread query: %s", recipients[j]);
            builder.appendQueryParameter("recipient", recipients[j]);
        }

        Uri uri = builder.build();
        logger.debug("SmsClientMessageStore", "Query URI: %s", uri);
        try {
            cursor = resolver.query(uri, new String[]{
                    "_id"
            }, null, null, null);

            if (cursor == null) {
                logger.error("SmsClientMessageStore", "Error occurred querying for thread id");
                throw new MessageException("No thread id generated");
            } else {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
                logger.error("SmsClientMessageStore", "Error occurred getting thread id");
                throw new MessageException("No thread id generated");
            }
        } catch(Exception ex1) {
            // This catch also receives the two MessageExceptions thrown above, so callers see them
            // wrapped inside a second MessageException.
            throw sneakyThrow(new MessageException(ex1));
        } finally {
            closeCursor(cursor);
        }
    }

    @Override
    public String getMessageKey(Message message) throws MessageException {
        // The message key is the value of the TYPE attribute.
        return getAttributeValue(TYPE.attributeName, message.getAttributes());
    }

    @Override
    public Cursor queryMessages(String excludeFilter, MessageType.Subtype subtype) {
        // The subtype is not used; all SMS rows go through the base-class exclusion query.
        return queryMessagesOtherThan(Uri.parse("content://sms"), excludeFilter);
    }

    @Override
    public Cursor queryAllMessages(boolean filter, MessageType.Subtype subtype) {
        // Only _id is projected; the selection and its args come from the same filter flag, so the
        // placeholder count matches.
        return resolver.query(Uri.parse("content://sms"), new String[]{
                "_id"
        }, getSelection(filter), getSelectionArgs(filter), null);
    }

    @Override
    public String formatMessage(Message message, MessageType.Subtype subtype) {
        logger.debug("SmsClientMessageStore", "addMessage");
        String retVal;
        Uri uri;
        try {
            uri = resolver.insert(Uri.parse("content://sms"), buildContentValues(message));
            if (uri == null) {
                throw new MessageException("No message URI returned from insertion");
            }
            retVal = uri.getLastPathSegment();
            if ("0".equals(retVal)) {
                throw new NotDefaultSmsAppException();
            }
            logger.debug("SmsClientMessageStore", "Inserted %s returned id: %s%s", uri, "s", retVal);
        } catch(Exception ex1) {
            logger.error("SmsClientMessageStore", "Failed to insert a message");
            logger.debug("SmsClientMessageStore", describeMessage(message));
            // Exceptions that are already MessageException are rethrown unchanged; anything else
            // is wrapped first.
            if (ex1 instanceof MessageException) {
                throw sneakyThrow((MessageException) ex1);
            } else {
                throw sneakyThrow(new MessageException(ex1));
            }
        }

        String messageId = "s" + retVal;
        return messageId;
    }

    /**
     * Type 1 is read as incoming (sender and received date); every other type is read as outgoing
     * (recipient and sent date). The cursor must contain subject, body, type, address, date, _id
     * and thread_id, while date_sent is optional.
     */
    @Override
    public Message readMessage(Cursor cursor, MessageType.Subtype subtype) {
        logger.debug("SmsClientMessageStore", "createMessage");
        Message message = new Message();
        message.setType(MessageType.SMS.toString());
        int columnIndex = cursor.getColumnIndex("subject");
        if (!cursor.isNull(columnIndex)) {
            message.setTitle(cursor.getString(columnIndex));
        }

        message.setBody(cursor.getString(cursor.getColumnIndex("body")));
        int type = cursor.getInt(cursor.getColumnIndex(TYPE.columnName));
        String address = removeWhitespace(cursor.getString(cursor.getColumnIndex("address")));
        long timestamp = cursor.getLong(cursor.getColumnIndex("date"));

        if (1 == type) {
            message.setSender(address);
            message.setReceived(new Date(timestamp));
            message.setDirection("IN");
        } else {
            message.getRecipients().add(address);
            message.setSent(new Date(timestamp));
            message.setDirection("OUT");

            columnIndex = cursor.getColumnIndex("date_sent");
            if (-1 != columnIndex && !cursor.isNull(columnIndex)) {
                message.setReceived(new Date(cursor.getLong(columnIndex)));
            }
        }

        // The raw _id is stored without the "s" prefix that formatMessage and findRelatedIds add.
        message.setId(cursor.getString(cursor.getColumnIndex("_id")));
        readAttributes(cursor, message.getAttributes(), ATTRIBUTE_DESCRIPTIONS);
        if (1 != type) {
            // Collects the addresses of all recipients of the conversation into the sms_cc attribute
            List attributeList = message.getAttributes();
            // The conversation's recipient_ids come back as one space-separated string, e.g. "3
            // 7".
            long thread_id = cursor.getLong(cursor.getColumnIndex("thread_id"));
            logger.debug("SmsClientMessageStore", "addOtherRecipients(%d)", thread_id);
            Cursor recipientIdCursor = null;
            try {
                recipientIdCursor = resolver.query(Uri.parse((new StringBuilder()).append("content://mms-sms/conversations/").append(thread_id).append("/recipients").toString()), new String[]{
                        "recipient_ids"
                }, null, null, null);
                String recipientIds = null;
                if (recipientIdCursor != null && recipientIdCursor.moveToNext()) {
                    recipientIds = recipientIdCursor.getString(0);
                    logger.debug("SmsClientMessageStore", "recipient_ids = %s", recipientIds);
                }
                if (recipientIds != null) {
                    String recipientIdList[] = recipientIds.split(" ");
                    // Only conversations with more than one recipient get sms_cc; a
                    // single-recipient message gets none, and so gets no thread_id when it is
                    // built back into content values.
                    if (1 < recipientIdList.length) {
                        StringBuilder addressList = new StringBuilder();
                        String projection[] = new String[]{"address"};
                        for (int index = 0; index < recipientIdList.length; index++) {
                            String recipientId = recipientIdList[index];
                            logger.debug("SmsClientMessageStore", "Looking up recipient id %s", recipientId);
                            Cursor ccAddrCursor = null;
                            try {
                                ccAddrCursor = resolver.query(Uri.parse("content://mms-sms/canonical-addresses"), projection, "_id = ?", new String[]{
                                        recipientId
                                }, null);
                                // An id with no canonical-address row is skipped, so the list can
                                // be shorter than recipientIdList; each address found is followed
                                // by a comma.
                                if (ccAddrCursor != null && ccAddrCursor.moveToNext()) {
                                    addressList.append(removeWhitespace(ccAddrCursor.getString(ccAddrCursor.getColumnIndex("address"))));
                                    addressList.append(",");
                                }
                            } catch (Exception ex1) {
                                // A failed lookup for one id is printed and the loop goes on to
                                // the next id.
                                ex1.printStackTrace();
                            } finally {
                                if (ccAddrCursor != null)
                                    ccAddrCursor.close();
                            }
                        }

                        Attribute sms_cc = new Attribute();
                        sms_cc.setName("sms_cc");
                        sms_cc.setValue(addressList.toString());
                        attributeList.add(sms_cc);
                        logger.debug("SmsClientMessageStore", "Added sms_cc = %s", sms_cc.getValue());
                    }
                }
            } catch (Exception ex1) {
                // Any failure in the conversation lookup leaves the message without sms_cc but
                // still returns it.
                ex1.printStackTrace();
            } finally {
                if (recipientIdCursor != null) {
                    recipientIdCursor.close();
                }
            }
        }
        logger.debug("SmsClientMessageStore", describeMessage(message));
        return message;
    }

    @Override
    public int countMessages(boolean filter, MessageType.Subtype subtype) {
        logger.debug("SmsClientMessageStore", "size");
        // The filter flag is passed to the base-class count, which is expected to apply the same
        // date filtering as the selection methods.
        return getMessageCount(Uri.parse("content://sms"), filter);
    }

    @Override
    public void refresh() {
        updateConversationTimestamps();
    }

    @Override
    @SneakyThrows
    public List<String> findRelatedIds(Message message, MessageType messageKey, MessageType.Subtype subtype, long delta) {
        logger.debug("SmsClientMessageStore", "findMatchingMessages");
        boolean isOut = message.getDirection().equalsIgnoreCase("OUT");
        String dir;
        long timestamp;
        if (isOut) {
            timestamp = message.getSent().getTime();
            dir = message.getRecipients().get(0).toString();
        } else {
            timestamp = message.getReceived().getTime();
            dir = message.getSender();
        }
        String queryParameters[] = new String[5];
        queryParameters[0] = removeWhitespace(dir);
        // The type comes from the message's TYPE attribute, not from its direction.
        queryParameters[1] = getAttributeValue(TYPE.attributeName, message.getAttributes());
        queryParameters[2] = message.getBody();
        queryParameters[3] = String.valueOf(timestamp - delta);
        queryParameters[4] = String.valueOf(timestamp + delta);
        List<String> msgIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            logger.debug("SmsClientMessageStore", "query string: %s values: %s, %s, %s, %s, %s", selectionClause, queryParameters[0], queryParameters[1], queryParameters[2], queryParameters[3], queryParameters[4]);
            cursor = resolver.query(Uri.parse("content://sms"), new String[]{
                    "_id"
            }, selectionClause, queryParameters, "date ASC");
            if (cursor == null) {
                logger.error("SmsClientMessageStore", "Failed to query a message");
                logger.debug("SmsClientMessageStore", describeMessage(message));
                throw new MessageException();
            }
            while (cursor.moveToNext()) {
                // Ids are prefixed with "s" to match the form returned by formatMessage.
                msgIds.add((new StringBuilder()).append("s").append(cursor.getLong(0)).toString());
            }
        } catch (Exception ex1) {
            throw sneakyThrow(new MessageException(ex1));
        } finally {
            closeCursor(cursor);
        }
        logger.debug("SmsClientMessageStore", "IDs returned: %s", msgIds);
        return msgIds;
    }

    @Override
    public String getSelection(boolean filter) {
        final StringBuilder sb;
        if (filter && apiConfigManager.getMessageFilterDays() != -1) {
            sb = new StringBuilder();
            sb.append(TYPE.columnName);
            sb.append(" NOT IN ");
            sb.append("(3,4,5,6)");
            sb.append(" AND ");
            sb.append("date");
            sb.append(" >=?");
        } else {
            sb = new StringBuilder();
            sb.append(TYPE.columnName);
            sb.append(" NOT IN ");
            sb.append("(3,4,5,6)");
        }
        return sb.toString();
    }

    @Override
    public String[] getSelectionArgs(boolean filter) {
        // A value of -1 turns the date filter off. Otherwise, with days = 30, the cutoff is now
        // minus 2,592,000,000 ms; the 24L makes the product long, since that value would overflow
        // an int.
        int days = apiConfigManager.getMessageFilterDays();
        if (filter && days != -1) {
            return new String[] {
                    String.valueOf(System.currentTimeMillis() - (days * 24L * 60L * 60L * 1000L))
            };
        } else {
            // No args to match the selection, which has no placeholder.
            return new String[0];
        }
    }

    @Override
    public Message restoreMessage(Message message) {
        return message;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so T is inferred as an unchecked type at each call
        // site and the checked exception leaves without being declared. The RuntimeException
        // return type lets callers write "throw sneakyThrow(...)" for flow analysis, although the
        // method never returns.
        throw (T) thrown;
    }
}
