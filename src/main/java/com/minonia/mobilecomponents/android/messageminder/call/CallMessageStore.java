/*
 * Stores call-log entries in a content provider and reads them back as Message objects of type
 * CALL. formatMessage inserts a message through createContentValues and returns the new row id
 * with a "c" prefix. findRelatedIds looks up rows equal in number, date, duration and type and
 * returns their ids in the same "c" form, while readMessage turns one cursor row back into a
 * Message. Direction decides the mapping both ways: outgoing calls use the first recipient and the
 * sent time, other calls use the sender and the received time. Attribute values move between a
 * message and its row through the TYPE and NEW descriptions held in ATTRIBUTES and attributeMap.
 */
package com.minonia.mobilecomponents.android.messageminder.call;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.util.ObjectArray;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription.DBType;
import com.minonia.mobilecomponents.android.messageminder.BaseMessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageType.Subtype;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import app.bundle.BundleItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CallMessageStore extends BaseMessageStore {
	public final static AttributeDescription TYPE = new AttributeDescription("type", DBType.INT, 8, "a");
	public final static AttributeDescription NEW = new AttributeDescription("new", DBType.INT, 8, "b");
	/**
	 * Attributes copied between a message and its row: written through attributeMap in
	 * createContentValues and read back with this array in readMessage.
	 */
	static final AttributeDescription[] ATTRIBUTES = new AttributeDescription[] { TYPE, NEW };
	/**
	 * Keyed by attribute name and filled once in the constructor from ATTRIBUTES;
	 * createContentValues passes it to putAttributes.
	 */
	HashMap<String, AttributeDescription> attributeMap;

	private final String[] PROJECTION = { "duration", "date", "number", "type", "new" };
	public final Uri contentUri;

	public CallMessageStore(Logger logger, ContentResolver resolver, ApiConfigManager configuration,
			BundleItem defaultDataStore, Uri contentUri, javax.inject.Provider<ContentValues> values,
			RcsSupportChecker rcsNativeUtils) {
		// Registers the store under MessageType.CALL; the inherited logger, contentResolver and
		// valuesProvider fields used below come from the base class.
		super(MessageType.CALL, logger, resolver, defaultDataStore, values, configuration, rcsNativeUtils);
		this.contentUri = contentUri;
		attributeMap = new HashMap<>(ATTRIBUTES.length);
		for (AttributeDescription attribute : ATTRIBUTES) {
			attributeMap.put(attribute.attributeName, attribute);
		}
	}

	/**
	 * Builds the values used to insert a call.
	 */
	private ContentValues createContentValues(Message message) {
		logger.d("CallClientMessageStore", "createContentValues");
		String number;
		long date;

		ContentValues values = valuesProvider.get();
		// A direction of "OUT" in any letter case is an outgoing call, taking the first recipient
		// and the sent time; every other direction takes the sender and the received time, the
		// same split findRelatedIds uses.
		if (message.getDirection().equalsIgnoreCase("OUT")) {
			/**
			 * Address of the remote party.
			 */
			number = message.getRecipients().get(0).toString();
			date = message.getSent().getTime();
		} else {
			/**
			 * Address of the remote party.
			 */
			number = message.getSender();
			date = message.getReceived().getTime();
		}
		/**
		 * Date the message was received or sent.
		 */
		values.put("date", date);
		/**
		 * Length of the call.
		 */
		values.put("duration", message.getDuration());
		/**
		 * Address of the remote party.
		 */
		values.put("number", number);
		putAttributes(values, message.getAttributes(), attributeMap);
		// The type is read only after putAttributes has run, so an out-of-range value is caught
		// here; for example 5 or 0 becomes 1, while 2 is kept.
		int type = values.getAsInteger("type");
		// Call types outside 1..3 fall back to 1
		if (1 > type || 3 < type) {
			values.remove("type");
			values.put("type", 1);
		}
		logger.d("CallClientMessageStore", "ContentValues: %s", values);
		return values;
	}

	@Override
	public String formatMessage(Message message, Subtype subtype) throws MessageException {
		logger.d("CallClientMessageStore", "addMessage");
		String id;
		try {
			// Rows go to the content URI given at construction; a null result means no row was
			// created and is turned into an exception.
			Uri uri = contentResolver.insert(contentUri, createContentValues(message));
			if (uri == null) {
				throw new MessageException("No message URI returned from insertion");
			}
			// The row id is the returned URI's last path segment, so a URI ending in /42 makes
			// this method return "c42".
			id = uri.getLastPathSegment();
			logger.d("CallClientMessageStore", "Inserted %s returned id: %s%s", uri, "c", id);
		} catch (Exception x) {
			logger.e("CallClientMessageStore", "Failed to insert a message");
			logger.d("CallClientMessageStore", describeMessage(message));
			// Every failure, including the MessageException thrown above for a null URI, is logged
			// and wrapped in a new MessageException.
			throw new MessageException(x);
		}
		return "c" + id;
	}

	@Override
	public String getSelection(boolean canRetry) {
		return null;
	}

	@Override
	public String[] getSelectionArgs(boolean canRetry) {
		return new String[0];
	}

	@Override
	public Cursor queryMessages(String idString, Subtype clientSubtype) {
		// Delegates to the base store's queryMessagesOtherThan with this store's content URI; the
		// subtype is not passed on.
		return queryMessagesOtherThan(contentUri, idString);
	}

	@Override
	public Cursor queryAllMessages(boolean ascending, Subtype clientSubtype) {
		// Returns only the _ID column of every row, with no selection and no sort order passed to
		// the resolver.
		return contentResolver.query(contentUri, new String[] { BaseColumns._ID }, null, new String[0], null);
	}

	@Override
	public Message readMessage(Cursor cursor, Subtype subtype) {
		logger.d("CallClientMessageStore", "createMessage");
		Message message = new Message();
		message.setType(MessageType.CALL.toString());
		/**
		 * Length of the call.
		 */
		message.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
		/**
		 * Type of call; 2 marks an outgoing call.
		 */
		int type = cursor.getInt(cursor.getColumnIndex("type"));
		String number = cursor.getString(cursor.getColumnIndex("number"));
		/**
		 * Date the message was received or sent.
		 */
		long date = cursor.getLong(cursor.getColumnIndex("date"));
		// Only type 2 is read as outgoing; types 1, 3 and any other value are read as incoming,
		// with the number as sender.
		if (2 == type) {
			/**
			 * Address of the remote party.
			 */
			message.getRecipients().add(number);
			/** Date the message was received or sent. */
			message.setSent(new Date(date));
			message.setDirection("OUT");
		} else {
			/**
			 * Address of the remote party.
			 */
			message.setSender(number);
			/** Date the message was received or sent. */
			message.setReceived(new Date(date));
			message.setDirection("IN");

		}
		// The id is the raw _ID value, without the "c" prefix that formatMessage and
		// findRelatedIds add.
		message.setId(cursor.getString(cursor.getColumnIndex(BaseColumns._ID)));

		readAttributes(cursor, message.getAttributes(), ATTRIBUTES);
		logger.d("CallClientMessageStore", describeMessage(message));
		return message;
	}

	@Override
	public int countMessages(boolean invalidate, Subtype clientSubtype) {
		logger.d("CallClientMessageStore", "size");
		return getMessageCount(contentUri, invalidate);
	}

	@Override
	public void refresh() {
	}

	@Override
	public List<String> findRelatedIds(Message message, MessageType contentClass, Subtype subtype, long fuzz) {
		try {
			logger.d("CallClientMessageStore", "findMatchingMessages");

			// Number and date are picked the same way createContentValues stores them, so a
			// message inserted by formatMessage can match its own row.
			boolean isOut = message.getDirection().equalsIgnoreCase("OUT");
			String number = isOut ? message.getRecipients().get(0).toString() : message.getSender();
			long date = (isOut ? message.getSent() : message.getReceived()).getTime();
			String duration = String.valueOf(message.getDuration());
			String type = getAttributeValue(TYPE.attributeName, message.getAttributes());
			// All four columns must be equal; an incoming call at date 1000 with duration 30 and
			// type 1 matches only rows holding exactly those values and the same number.
			String selection = "number=? and date=? and duration=? and type=?";
			String[] selectionArgs = new String[] { number, String.valueOf(date), duration, type };
			List<String> ids = new ArrayList<>();
			Cursor cursor = null;
			try {
				logger.d("CallClientMessageStore", "query string: %s values: %s %s %s %s", selection, selectionArgs[0],
						selectionArgs[1], selectionArgs[2], selectionArgs[3]);
				cursor = contentResolver.query(contentUri, new String[] { BaseColumns._ID }, selection, selectionArgs,
						null);
				if (cursor == null) {
					logger.e("CallClientMessageStore", "Failed to query a message");
					logger.d("CallClientMessageStore", describeMessage(message));
					// A null cursor counts as a failed query; this MessageException is then
					// wrapped by the generic catch below.
					throw new MessageException();
				}
				while (cursor.moveToNext()) {
					// Each matching id gets the "c" prefix, the form formatMessage returns, so _ID
					// 42 gives "c42".
					ids.add(new StringBuilder("c").append(cursor.getLong(0)).toString());
				}
			} catch (SecurityException e) {
				// SecurityException is rethrown as it is, not wrapped; every other exception
				// becomes a MessageException.
				throw e;
			} catch (Exception x) {
				throw new MessageException(x);
			} finally {
				// The cursor is closed on every path; closeCursor receives null when the query
				// itself threw.
				closeCursor(cursor);
			}
			logger.d("CallClientMessageStore", "IDs returned: %s", new ObjectArray<>(ids));
			return ids;
		} catch (Throwable thrown) {
			// rethrowUnchecked lets the checked MessageException leave this method, whose
			// signature declares no checked exceptions.
			throw rethrowUnchecked(thrown);
		}
	}

	@Override
	public Message restoreMessage(Message message) {
		return message;
	}

	@Override
	public boolean hasContentToken(Attachment attachment, Message message, Subtype subtype) {
		return false;
	}

	@Override
	public String getMessageKey(Message message) {
		return null;
	}

	/**
	 * Rethrows any throwable, checked or not, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to the type parameter is erased, so the throwable leaves unchanged while the
		// compiler treats it as unchecked; the RuntimeException return type only lets callers
		// write throw before the call.
		throw (T) thrown;
	}
}
