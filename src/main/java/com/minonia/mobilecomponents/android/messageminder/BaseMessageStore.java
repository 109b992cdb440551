/*
 * Shared base for the per-type message stores that read from and write to the Android telephony
 * content providers through a ContentResolver. Subclasses supply getSelection and
 * getSelectionArgs, which getMessageCount and queryMessagesOtherThan pass to the resolver.
 * shouldFilterByType decides whether that selection is applied when ids are excluded.
 * readAttributes and putAttributes convert between cursor columns and name/value Attribute lists,
 * using an AttributeDescription schema limited by the configured API version. The remaining
 * helpers delete a row by id, close cursors, build debug descriptions and refresh conversation
 * timestamps.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsMessageStore;

import app.bundle.BundleItem;
import javax.inject.Provider;
import lombok.SneakyThrows;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class BaseMessageStore implements MessageStore {

    /**
     * Set once in the constructor; it drives both the log tag and shouldFilterByType.
     */
    private MessageType messageType;
    private final String logTag;

    protected final BundleItem storeHelper;
    protected final Logger logger;
    protected final ApiConfigManager apiConfigManager;
    protected final ContentResolver contentResolver;
    protected final Provider<ContentValues> valuesProvider;

    /**
     * Checked on every shouldFilterByType call, so RCS filtering follows the current setting
     * rather than the one at construction.
     */
    protected RcsSupportChecker rcsSettings;

    public BaseMessageStore(
                            MessageType messageType,
                            Logger logger,
                            ContentResolver contentResolver,
                            BundleItem mmsAndSmsStorageUtils,
                            Provider<ContentValues> valuesProvider,
                            ApiConfigManager apiConfigManager,
                            RcsSupportChecker rcsSettings) {

        this.messageType = messageType;
        this.logger = logger;
        this.contentResolver = contentResolver;
        this.storeHelper = mmsAndSmsStorageUtils;
        this.valuesProvider = valuesProvider;
        this.apiConfigManager = apiConfigManager;
        this.rcsSettings = rcsSettings;
        // Built from the message type so that log lines from each store can be told apart.
        this.logTag = messageType + "ClientMessageStore";
    }

    /**
     * Only the attachment's content token is checked; the message and subtype arguments are not
     * read.
     */
    @Override
    public boolean hasContentToken (Attachment attachment, Message msg, MessageType.Subtype cmdSubType) throws MessageException
    {
        return (attachment.getContentToken() != null);
    }

    /**
     * Same test as hasContentToken: an attachment counts as downloadable when it carries a
     * non-null content token.
     */
    @Override
	public boolean hasDownloadableContent(Attachment attachment, Message m, MessageType.Subtype cmdSubType) throws MessageException {

		return (attachment.getContentToken() != null);
	}

	/**
	 * Builds an SMS row for the given thread with filler address and body, marked read and with
	 * type 0. It is used only by updateConversationTimestamps, which deletes the row right after
	 * inserting it.
	 */
	private ContentValues createPlaceholderValues(long threadId) {

		ContentValues values = valuesProvider.get();
		values.put("address", "unknown");
		values.put(SmsMessageStore.READ.name, "1");
		values.put("body", "unknown");
		values.put("thread_id", threadId);
		values.put(SmsMessageStore.TYPE.name, 0);

		return values;
	}

	/**
	 * Returns the value of the first attribute whose name matches exactly, case-sensitive. A
	 * missing name, including an empty list, throws MessageException instead of returning null.
	 */
	public static String getAttributeValue(String name, List<Attribute> attributes) throws MessageException {

		for (Attribute attribute : attributes) {

			if (attribute.getName().equals(name)) {
				return attribute.getValue();
			}
		}

		throw new MessageException("Attribute " + name + " not found");
	}

	/**
	 * Strips every character that Character.isWhitespace accepts, so " 12 34 " becomes "1234";
	 * null passes through as null.
	 */
	public static String removeWhitespace(String text) {

		if (text == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder(text.length());

		for (int i = 0; i < text.length(); i++) {

			char ch = text.charAt(i);

			if (!Character.isWhitespace(ch)) {
				sb.append(ch);
			}
		}

		return sb.toString();
	}

	protected Attribute createAttribute(String name, String value) {

		Attribute attr = new Attribute();
		attr.setName(name);
		attr.setValue(value);
		return attr;
	}

	/**
	 * Appends one Attribute for each schema column that is present and non-null in the cursor's
	 * current row, named by the API name and valued as a string. The caller must already have
	 * positioned the cursor on a row.
	 */
	protected void readAttributes(
			Cursor cursor, 
			Collection<Attribute> attributes, 
			AttributeDescription[] schema) {
		
		for (AttributeDescription desc : schema) {

            if (desc.minApiVersion > apiConfigManager.apiVersion) {
                //The attributes which are to be supported in later version is skipped in response.
                continue;
            }
            
			int columnIndex = cursor.getColumnIndex(desc.name);

			// A NULL column produces no attribute at all, rather than one with an empty value.
			if (cursor.isNull(columnIndex)) {
				
				continue;
			}
			
			if (AttributeDescription.DBType.STRING == desc.dbType) {
				
				attributes.add(createAttribute(desc.apiName, cursor.getString(columnIndex)));
			
			} else if (AttributeDescription.DBType.INT == desc.dbType) {
				
				// INT and LONG columns are written as decimal text, so 42 becomes "42". A DBType
				// other than the three handled here adds nothing.
				attributes.add(createAttribute(desc.apiName, String.valueOf(cursor.getInt(columnIndex))));
				
			} else if (AttributeDescription.DBType.LONG == desc.dbType) {
				
				attributes.add(createAttribute(desc.apiName, String.valueOf(cursor.getLong(columnIndex))));
			}
			
		}
	}

	/**
	 * Deletes the row whose _id equals id and requires that exactly one row was removed. Zero rows
	 * or more than one both throw MessageException.
	 */
	protected void deleteMessage(Uri uri, String id) throws MessageException {
		
		logger.debug(logTag, "  deleteMessage where id: %s", id);

		String[] selectionArgs = new String[] { id };
		int rows = contentResolver.delete(uri, "_id=?", selectionArgs);

		if (1 != rows) {
		
			logger.error(logTag, "Failed to delete message");
			throw new MessageException("Failed to delete message");
		}
	}

	/**
	 * Builds a one-line debug dump of the message. The recipients, attachments and attributes
	 * lists are iterated directly, so each must be non-null. Sent and received dates may be null
	 * and are otherwise shown as epoch milliseconds.
	 */
	protected String describeMessage(Message m) {
		
		if (m == null) return "";
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("{");
		sb.append("ID:").append(m.getId()).append(", ");
		sb.append("CORRELATIONID:").append(m.getCorrelationId()).append(", ");
		sb.append("TYPE:").append(m.getType()).append(", ");
		sb.append("SUBTYPE:").append(m.getSubType()).append(", ");
		sb.append("SENDER:").append(m.getSender()).append(", ");
		
		List<String> recipList = m.getRecipients();
		
		StringBuilder recips = new StringBuilder("{").append("RECIPIENTS").append(":");
		
		for (String recipient : recipList) {
			
			recips.append(recipient).append(",");
		}
		
		recips.append("}");
		sb.append(recips.toString()).append(", ");
		sb.append("BODY:").append(m.getBody()).append(", ");
		if (m.getSent() != null) {
			sb.append("SENT:").append(m.getSent().getTime()).append(", ");
		} else {
			sb.append("SENT:").append("null").append(", ");			
		}
		
		if (m.getReceived() != null) {
			sb.append("RECEIVED:").append(m.getReceived().getTime()).append(", ");
		} else {
			sb.append("RECEIVED:").append("null").append(", ");			
		}
		sb.append("DIRECTION:").append(m.getDirection()).append(", ");
		sb.append("DURATION:").append(m.getDuration()).append(", ");
		sb.append("DEVICEID:").append(m.getDeviceId()).append(", ");
		sb.append("LANGUAGE:").append(m.getLanguage()).append(", ");
		sb.append("STATUS:").append(m.getStatus()).append(", ");
		sb.append("TITLE:").append(m.getTitle()).append(", ");
		
		List<Attachment> attachList = m.getAttachments();
		
		StringBuilder atts = new StringBuilder("{");
		
		for (Attachment att : attachList) {
			
			StringBuilder addAtt = new StringBuilder("{");
			addAtt.append("FILENAME:").append(att.getFilename()).append(", ");
			addAtt.append("CHECKSUM:").append(att.getChecksum()).append(", ");
			addAtt.append("CONTENT:").append(att.getContent()).append(", ");
			addAtt.append("CONTENTTOKEN:").append(att.getContentToken()).append(", ");
			addAtt.append("CONTENTTYPE:").append(att.getContentType()).append(", ");
			addAtt.append("SIZE:").append(att.getSize()).append(", ");
			addAtt.append("}");
			atts.append(addAtt.toString()).append(",");
		}
		
		atts.append("}");
		
		sb.append(atts.toString()).append(", ");
		
		List<Attribute> attrList = m.getAttributes();
		
		StringBuilder attrs = new StringBuilder("{");
		
		for (Attribute att : attrList) {
			
			attrs.append(att.getName()).append(":");
			attrs.append(att.getValue()).append(",");
		}
		
		attrs.append("}");
		
		sb.append(attrs.toString()).append(", ");
		
		sb.append("}");
		
		return sb.toString();		
	}
	
	/**
	 * Queries rows whose _id is not in idStr, which is appended verbatim after NOT IN and so must
	 * already be a parenthesised SQL list such as (3,7). With ids and type filtering the selection
	 * becomes "_id NOT IN (3,7) AND " plus getSelection(true). With no ids and no filtering the
	 * selection is null and every row is returned.
	 */
	protected Cursor queryMessagesOtherThan(Uri uri, String idStr) {

		logger.debug(logTag, "getMessagesOtherThan: %s %s", uri, idStr);
		
		String selection = null;
		
		if (idStr != null
		        && idStr.length() > 0) {
		
		    selection = "_id NOT IN " + idStr;
		
		    if (shouldFilterByType()) {
		    	
		    	selection = new StringBuilder(selection).append(" AND ").append(getSelection(true)).toString();    
		    }
		    
		} else {
			
			if (shouldFilterByType()) {
				
				selection = getSelection(true);
			}
		}

		return contentResolver.query(uri, null, selection, getSelectionArgs(true), null);
	}
	

	/**
	 * SMS and MMS stores always filter by type. An RCS store filters only while RCS is enabled,
	 * and every other type never filters.
	 */
	boolean shouldFilterByType() {
		
		// True if the type is SMS or MMS
		boolean shouldFilterByType = (MessageType.SMS == messageType
									  || MessageType.MMS == messageType);
		
		if (rcsSettings.isRcsEnabled()) {
			// With RCS enabled, RCS messages are filtered by type as well

			shouldFilterByType = (shouldFilterByType || MessageType.RCS == messageType);
		}
				
		return shouldFilterByType;
	}
	
	/**
	 * Reverse of readAttributes: each attribute is looked up by its API name in the schema and
	 * written under the database column name. Unknown names and attributes that need a newer API
	 * version are skipped.
	 */
	protected void putAttributes(
			ContentValues values, 
			List<Attribute> attributes, 
			HashMap<String, AttributeDescription> schema) {

		for (Attribute attribute : attributes) {
			
			AttributeDescription desc = schema.get(attribute.getName());
			
			if (desc == null) {
				continue;
			}
			
			if (desc.minApiVersion > apiConfigManager.apiVersion) {
                //Attributes supported only by a later API version are skipped.
                continue;
            }
			
			if (AttributeDescription.DBType.STRING == desc.dbType) {
				
				values.put(desc.name, attribute.getValue());
			
			} else if (AttributeDescription.DBType.INT == desc.dbType) {
				
				// Integer.valueOf and Long.valueOf throw NumberFormatException for non-numeric
				// text, and that exception reaches the caller.
				values.put(desc.name, Integer.valueOf(attribute.getValue()));
			
			} else if (AttributeDescription.DBType.LONG == desc.dbType) {
				
				values.put(desc.name, Long.valueOf(attribute.getValue()));
			}
		}
		
	}

	/**
	 * Null-tolerant close that prints and swallows any close failure, so it can sit in finally
	 * blocks without replacing the exception already in flight.
	 */
	protected void closeCursor(Cursor cursor) {
	    if (cursor != null) {
	        try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	}
	
	@SneakyThrows
	protected int getMessageCount(Uri uri, boolean includeFilterByIndex) {
		
		Cursor cursor = null;
		
		try {
			
			cursor = contentResolver.query(uri, null, getSelection(includeFilterByIndex), getSelectionArgs(includeFilterByIndex), null);

	        if (cursor == null) {
	        	
	            logger.error(logTag, "Error occurred querying size");
	            throw new MessageException();
	        }

	        logger.debug(logTag, "Returning size: %d", cursor.getCount());
	        return cursor.getCount();
		
		} catch (Exception e) {
		
			throw new MessageException(e);
		
		} finally {
			
			closeCursor(cursor);
		}
		
	}

	/**
	 * Walks every conversation thread id. For each thread it inserts a placeholder SMS, then
	 * deletes it through the thread's conversation URI using the new row's id. A failed insert is
	 * logged and that thread is skipped. Provider exceptions propagate, and the cursor is closed
	 * in finally.
	 */
	protected void updateConversationTimestamps() {
		
		// Inserting and deleting a placeholder message forces each conversation's timestamp to be refreshed
		
		Cursor cursor = null;
		
		try {
			cursor = contentResolver.query(
					Uri.parse("content://mms-sms/conversations?simple=true"), 
					new String[] { "_id" }, 
					null, null, null);
			
			if (cursor != null) {

				Uri messageUri = null;
				long messageId = -1;

				Uri smsUri = Uri.parse("content://sms");

				Uri conversationUri = Uri.parse("content://sms/conversations");

				while (cursor.moveToNext()) {

					long threadId = cursor.getLong(0);

					logger.debug(logTag, "updateConversationTimestamps: force updating timestamp of conversation with thread id : %d", threadId);

					messageUri = contentResolver.insert(smsUri, createPlaceholderValues(threadId));

					if (messageUri != null) {

						// The inserted row's id is the last path segment of the returned URI, so a
						// URI ending in /57 gives 57.
						messageId = Integer.parseInt(messageUri.getLastPathSegment());

						logger.debug(logTag, "updateConversationTimestamps: inserted messageUri: %s with id: %d", messageUri, messageId);

						// The delete is limited to the placeholder's _id within that thread's
						// conversation URI.
						int count = contentResolver.delete(Uri.withAppendedPath(conversationUri, String.valueOf(threadId)), "_id=?", new String[] { String.valueOf(messageId) });

						logger.debug(logTag, "updateConversationTimestamps: Deleting temp message: %s returned: %d", Uri.withAppendedPath(conversationUri, String.valueOf(threadId)), count);

					} else {
						logger.error(logTag, "updateConversationTimestamps: messageUri null");
					}

				}

			}
		} finally {
			
			if (cursor != null) {
		
				cursor.close();
			}
		}
	}
	
    /**
     * Subclasses return the WHERE clause for this flag; getMessageCount passes it to the resolver
     * together with getSelectionArgs for the same flag, so their placeholders and arguments must
     * line up.
     */
    public abstract String getSelection(boolean includeFilterByIndex);

    public abstract String[] getSelectionArgs(boolean includeFilterByIndex);
}
