/*
 * Backs up and restores RCS chat and file-transfer messages through the Android content provider,
 * with each subtype supplying its content URI, columns and attachment handling. readMessage turns
 * a provider row into a Message, and for group chats adds allRecipients and threadType attributes
 * gathered from the thread tables; createContentValues later reads those same attributes to find
 * or create the group thread on restore. formatMessage writes a message as an insert or an update
 * and undoes partial work through handleInsertFailure, while the query methods share the date
 * window built by getSelection and getSelectionArgs.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.bundle.BundleItem;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileStreamProvider;
import com.bridato.syncdrive.android.model.util.MimeTypeResolver;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.BaseMessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageRecord;
import com.minonia.mobilecomponents.android.messageminder.MessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.MessageType.Subtype;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdProvider;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

public class RcsMessageProvider extends BaseMessageStore {

	private static final String LOG_TAG = "e";

	/**
	 * Finds or creates group chat threads by session id, recipients and thread type, and reports a
	 * session's thread type.
	 */
	private final RcsThreadManager threadResolver;
	
	private final RcsMessageStateStore messageLookup;
	private final Map<Subtype, BaseMessageStore> equivalences;
	private final FileStreamProvider attachmentHelper;
	private final DataStorage dataStorage;

	private final MimeTypeResolver mimeTypeResolver;

	/**
	 * Address-based thread lookup, used for one-to-one messages and as the fallback for group
	 * messages whose thread data is missing or unusable.
	 */
	private final ThreadIdProvider threadIdResolver;

	public RcsMessageProvider(Logger logger, ContentResolver contentResolver, BundleItem storeHelper,
			javax.inject.Provider<ContentValues> contentValuesProvider, ApiConfigManager apiConfigManager, ThreadIdProvider threadIdResolver,
			RcsSupportChecker rcsSettings, DataStorage dataStorage, FileStreamProvider attachmentHelper, Equivalences equivalences,
			RcsMessageStateStore messageLookup, MimeTypeResolver mimeTypeResolver, RcsThreadManager threadResolver) {
		super(MessageType.RCS, logger, contentResolver, storeHelper, contentValuesProvider, apiConfigManager, rcsSettings);
		this.threadIdResolver = threadIdResolver;
		this.dataStorage = dataStorage;
		this.attachmentHelper = attachmentHelper;
		this.equivalences = equivalences;
		this.messageLookup = messageLookup;
		this.mimeTypeResolver = mimeTypeResolver;
		this.threadResolver = threadResolver;
	}

	/**
	 * Rolls back what formatMessage has done for this message; nothing is undone unless both the
	 * content URI and a row id are known, so failures before an id exists only log.
	 */
	private void handleInsertFailure(Message message, Subtype subtype, String inserted, Uri uri,
			MessageRecord existingMessage) throws MessageException {
		logger.error(LOG_TAG,"Failed to insert a message");
		logger.debug(LOG_TAG,describeMessage(message));
		if ((uri != null) && (inserted != null)) {
			// An update only reverts the attachment and keeps the pre-existing row; a fresh insert
			// is deleted outright.
			if (existingMessage != null && subtype.isUpdate(message, existingMessage)) {
				subtype.revertAttachment(message, Long.valueOf(inserted), contentResolver, uri, valuesProvider);
			} else {
				deleteMessage(uri, inserted);
			}
		}
	}

	private ContentValues createContentValues(Message message, Subtype subtype) {
		logger.debug(LOG_TAG, "createContentValues");
		ContentValues values = valuesProvider.get();
		String address;
		// Direction decides the provider type and which timestamp fills date_sent: OUT writes type
		// 2 with the sent time and the first recipient as address, anything else writes type 1
		// with the received time and the sender.
		if ("OUT".equalsIgnoreCase(message.getDirection())) {
			values.put("type", 2);
			values.put("date_sent", message.getSent().getTime());
			address = message.getRecipients().get(0);
		} else {
			values.put("type", 1);
			values.put("date_sent", message.getReceived().getTime());
			address = message.getSender();
		}
		// Group messages rely on the allRecipients and threadType attributes that readMessage adds
		// when backing up.
		if (isGroupChat(message)) {
			try {
				String allRecipients = getAttributeValue("allRecipients", message.getAttributes());
				// For older backups this field may be missing.
				if (allRecipients == null) {
					throw new MessageException("The recipients are necessary for group chat messages to be restored properly. MessageId:"
							+ message.getId());
				}
				// Example: "a;b;a" gives the set {a, b}, so duplicate recipients collapse before
				// the thread lookup.
				Set<String> recipientSet = new HashSet<>(Arrays.asList(allRecipients.split(";")));
				String sessionId = getAttributeValue(subtype.getSessionId().attributeName, message.getAttributes());
				String mimeType = getAttributeValue("threadType", message.getAttributes());

				// For older backups this field may be missing.
				if ((mimeType == null) || (mimeType.isEmpty())) {
					throw new MessageException(
							"A thread is necessary for group chat messages to be restored properly. SessionId:"
									+ sessionId + " MessageId:" + message.getId());
				}

				// threadType is parsed as an integer here; a non-numeric value raises
				// NumberFormatException, which the catch below handles like a missing field.
				Long threadId = threadResolver.getOrCreateThreadId(sessionId, recipientSet,
						Integer.valueOf(mimeType));

				// A negative id means the thread manager could not supply a thread.
				if (0 > threadId) {
					throw new MessageException(
							"The thread id couldn't be retrieved properly. threadType:" + mimeType + " SessionId:"
									+ sessionId + " MessageId:" + message.getId());
				} else {
					values.put(subtype.getThreadIdAttribute().columnName, threadId);
				}

			} catch (IllegalArgumentException | MessageException e) {
				// Any missing or unusable group data falls back to the address-based thread, so
				// the message is still written, just not into the group thread.
				logger.error(LOG_TAG,"This message is old and don't have enough information to generate correctly the threadId.",
						e);
				values.put("thread_id", threadIdResolver.getThreadId(address));
			}
		} else {
			values.put("thread_id", threadIdResolver.getThreadId(address));
		}
		// Subtype-specific columns go in first, then the message attributes are mapped to columns
		// through the subtype's attribute map.
		subtype.addAdditionalContentValues(message, values);
		putAttributes(values, message.getAttributes(), subtype.getAttrMap());
		logger.debug(LOG_TAG, "RCS ContentValues: %s", values);
		return values;
	}

	// Message type 40 marks a group chat message.
	@SneakyThrows
	public static boolean isGroupChat(Message message) {
		// The type attribute is looked up under the name the message's own subtype defines; a
		// missing or non-numeric value makes Integer.valueOf throw.
		String type = getAttributeValue(Subtype.getSubtypeByString(message.getSubType()).getMessageTypeAttribute().attributeName,
				message.getAttributes());
		return Integer.valueOf(type).equals(40);
	}

	/**
	 * Returns null for a subtype the map has no entry for.
	 */
	public MessageStore getEquivalence(Subtype subtype) {
		return equivalences.get(subtype);
	}

	@Override
	public String getMessageKey(Message message) throws MessageException {
		Subtype subtype = Subtype.getSubtypeByString(message.getSubType());
		// The key is the value of the attribute the subtype names as its type attribute.
		return getAttributeValue(subtype.getTypeAttribute().attributeName, message.getAttributes());
	}

	@Override
	public boolean hasContentToken(Attachment attachment, Message toBeUpdated, Subtype subtype) throws MessageException {
		// Delegates to the subtype, which decides with the stored message state whether this
		// attachment needs uploading.
		return subtype.shouldAttachmentBeUploaded(attachment, toBeUpdated, messageLookup);
	}

	@Override
	public Cursor queryMessages(String lastMessageId, Subtype subtype) {
		return queryMessagesOtherThan(Uri.parse(subtype.getContent()), lastMessageId);
	}

	@Override
	public Cursor queryAllMessages(boolean onlyRecent, Subtype subtype) {
		// Only row ids are fetched, filtered by the same type set and date window that
		// getSelection builds.
		return contentResolver.query(Uri.parse(subtype.getContent()), new String[] { "_id" }, getSelection(onlyRecent),
				getSelectionArgs(onlyRecent), null);
	}

	@Override
	@SneakyThrows
	public String formatMessage(Message message, Subtype subtype) {
		// Writes are refused outright on devices missing from the supported list; SneakyThrows
		// lets this checked exception escape without a throws clause.
		if (!rcsSettings.isDeviceListed()) {
			throw new MessageException("This not supported by this device.");
		}
		logger.debug(LOG_TAG,"addMessage");
		String inserted = null;
		Uri uri = null;
		MessageRecord existingMessage = null;
		try {
			uri = Uri.parse(subtype.getContent());
			ContentValues values = createContentValues(message, subtype);
			// Looked up by the backup message id; the result decides between update, insert and
			// skipping.
			existingMessage = messageLookup.findMessageWithTokens(message.getId());

			if (subtype.isUpdate(message, existingMessage)) {
				// The stored local id carries the subtype prefix, which is trimmed to get the raw
				// row id for the _id selection.
				inserted = MessageType.RCS.trimPrefix(existingMessage.getLocalId(), subtype);
				contentResolver.update(uri, values, String.format("_id=%s", inserted), null);
				// If attachments fail after the row update, the failure handler reverts the
				// attachment rather than deleting the row.
				if (!subtype.updateAttachments(message, Long.valueOf(inserted), attachmentHelper, contentResolver,
						logger)) {
					logger.error(LOG_TAG,"Error occurred after update message attachment.");
					handleInsertFailure(message, subtype, inserted, uri, existingMessage);
					return null;
				}
			} else if (existingMessage == null) {
				// No existing record, so a new row is inserted.
				Uri insertUri = contentResolver.insert(uri, values);
				// With no URI there is no id yet, so the failure handler has nothing to roll back.
				if (insertUri == null) {
					logger.error(LOG_TAG,"No message URI returned from insertion.");
					handleInsertFailure(message, subtype, inserted, uri, existingMessage);
					return null;
				}
				// The new row id is the last path segment of the returned URI, e.g. a URI ending
				// in /42 gives "42".
				inserted = insertUri.getLastPathSegment();
				// An id of "0" is treated as a rejected insert.
				if ("0".equals(inserted)) {
					logger.error(LOG_TAG,"The application is not set as default messaging app.");
					handleInsertFailure(message, subtype, inserted, uri, existingMessage);
					return null;
				}
				logger.debug(LOG_TAG,"Inserted %s returned id: %s %s", insertUri, subtype.getContent(), inserted);

				// A failed attachment insert deletes the just-inserted row, so no message is left
				// without its attachments.
				if (!subtype.insertAttachments(message, Long.valueOf(inserted), attachmentHelper, contentResolver,
						logger)) {
					logger.error(LOG_TAG,"Error occurred after partial insert - deleting message");
					handleInsertFailure(message, subtype, inserted, uri, existingMessage);
					return null;
				}
			} else {
				// An existing record that the subtype does not count as an update is skipped,
				// returning null just as the failure paths do.
				return null;
			}
		} catch (MessageException e) {
			// Clean up, then rethrow unchanged so callers see the original message error.
			handleInsertFailure(message, subtype, inserted, uri, existingMessage);
			throw e;
		} catch (Exception e) {
			// Other errors are cleaned up the same way and wrapped in MessageException.
			handleInsertFailure(message, subtype, inserted, uri, existingMessage);
			throw new MessageException(e);
		}
		// Success returns the row id with the RCS subtype prefix, the form trimPrefix strips on
		// the update path.
		return MessageType.RCS.addPrefix(inserted, subtype);
	}

	@Override
	public Message readMessage(Cursor cursor, Subtype subtype) throws MessageException {
		logger.debug(LOG_TAG,"createMessage");
		Message message = new Message();
		message.setType(MessageType.RCS.toString());
		message.setSubType(subtype.toString());
		String address = removeWhitespace(cursor.getString(cursor.getColumnIndex("address")));
		long date = cursor.getLong(cursor.getColumnIndex("date_sent"));
		// A zero date_sent falls back to the date column.
		if (0 == date) {
			date = cursor.getLong(cursor.getColumnIndex("date"));
		}
		int provider_type = cursor.getInt(cursor.getColumnIndex("type"));
		boolean validGroup = true;

		// Provider type 1 is read as incoming; every other type, including 2, becomes outgoing
		// with the address as the only recipient.
		if (1 == provider_type) {
			message.setSender(address);
			message.setReceived(new Date(date));
			message.setDirection("IN");
		} else {
			message.getRecipients().add(address);
			message.setSent(new Date(date));
			message.setDirection("OUT");
		}
		message.setExternalId(cursor.getString(cursor.getColumnIndex(subtype.getImdnMessageIdAttribute().columnName)));
		message.setId(cursor.getString(cursor.getColumnIndex("_id")));
		// The subtype fills its own fields and attachments; false drops the row from the backup by
		// returning null.
		boolean validMessage = subtype.addAdditionalFields(message, cursor, dataStorage, attachmentHelper, logger, contentResolver, messageLookup,
				mimeTypeResolver);
		if (!validMessage) {
			return null;
		}
		readAttributes(cursor, message.getAttributes(), subtype.getAllowedAttributesArray());
		if (isGroupChat(message)) {
			// Group recipients are resolved in two steps: thread id to recipient ids, then
			// recipient ids to canonical addresses.
			int threadId = cursor.getInt(cursor.getColumnIndex(subtype.getThreadIdAttribute().columnName));
			logger.debug(LOG_TAG," getAllAddressInThread threadId: %d", threadId);
			Uri MMS_SMS_CONTENT_URL = Uri.parse("content://mms-sms");
			Uri threadIdUri = MMS_SMS_CONTENT_URL.buildUpon().appendPath("im-info-by-thread").appendQueryParameter(
					"normal_thread_id", Integer.toString(threadId)).build();
			List<Long> recipientIds = new ArrayList<>();
			String projection[] = { "normal_thread_id", "recipient_ids" };
			Cursor queryCursor = contentResolver.query(threadIdUri, projection, null, null, null);

			if (queryCursor != null) {
				try {
					while (queryCursor.moveToNext()) {
						String recipientIdsStr = queryCursor
								.getString(queryCursor.getColumnIndex("recipient_ids"));
						if (!TextUtils.isEmpty(recipientIdsStr)) {
							// recipient_ids may be separated by semicolons, commas or spaces; each
							// piece is parsed as a long id.
							String recipients[] = recipientIdsStr.split(";|,| ");
							for (String recipientId : recipients) {
								logger.debug(LOG_TAG," getAllAddressInThread recipientId: %s", recipientId);

								recipientIds.add(Long.parseLong(recipientId));
							}
						}
					}
				} finally {
					queryCursor.close();
				}
			}

			List<String> addressesList = new ArrayList<>();
			Uri CANONICAL_CONTENT_URL = Uri.parse("content://mms-sms/canonical-addresses");
			// Example: ids [3, 7] give the selection "_id IN (3,7)".
			String canonicalAddress = String.format("_id IN (%s)", TextUtils.join(",", recipientIds));

			queryCursor = contentResolver.query(CANONICAL_CONTENT_URL, null, canonicalAddress, null, null);

			if (queryCursor != null) {
				try {
					while (queryCursor.moveToNext()) {
						String cannonicalAddress = queryCursor
								.getString(queryCursor.getColumnIndex("address"));
						logger.debug(LOG_TAG," getAllAddressInThread address: %s", cannonicalAddress);

						addressesList.add(cannonicalAddress);
					}
				} finally {
					queryCursor.close();
				}
			}

			if (addressesList.isEmpty()) {
				logger.error(LOG_TAG,
						"getAllAddressInThread: The thread id %d has not any address registered.", threadId);
			}

			// A group with no resolvable address is dropped by returning null.
			String[] addressesArr = addressesList.toArray(new String[0]);
			if (addressesArr.length == 0)
				validGroup = false;
			else {
				List<Attribute> attributes = message.getAttributes();

				StringBuilder stringBuilder = new StringBuilder();

				if (addressesArr.length > 0) {
					stringBuilder.append(addressesArr[0]);
				}

				// Joins addresses with semicolons, e.g. [a, b, c] becomes "a;b;c", the form
				// createContentValues splits back into a set.
				for (int indx = 1; indx < addressesArr.length; indx++) {
					stringBuilder.append(";" + addressesArr[indx]);
				}

				attributes.add(new Attribute("allRecipients", stringBuilder.toString()));

			}
			if (!validGroup) {
				return null;
			}

			try {
				String sessionId = getAttributeValue(subtype.getSessionId().attributeName, message.getAttributes());
				// The thread type is kept as an attribute so restore can recreate the thread with
				// it; a missing type drops the message.
				String threadType = threadResolver.getRcsThreadType(sessionId);
				if (threadType == null) {
					throw new MessageException("Thread type not found.");
				} else {
					message.getAttributes().add(new Attribute("threadType", threadType));
				}
			} catch (MessageException e) {
				logger.error(LOG_TAG,"The thread type couldn't be retrieved. Message id: %s. Subtype: %s", e,
						message.getId(), subtype.toString());
				validGroup = false;
			}
			if (!validGroup) {
				return null;
			}

		}

		logger.debug(LOG_TAG,describeMessage(message));
		return message;
	}

	@Override
	public int countMessages(boolean onlyRecent, Subtype subtype) {
		logger.debug(LOG_TAG,"size");
		// The count is taken over this subtype's content URI, with onlyRecent passed on unchanged.
		return getMessageCount(Uri.parse(subtype.getContent()), onlyRecent);
	}

	@Override
	public void refresh() {
		updateConversationTimestamps();
	}

	@Override
	public boolean hasDownloadableContent(Attachment attachment, Message toBeUpdated, Subtype subtype)
			throws MessageException {
		// Delegates to the subtype, which decides with the stored message state whether this
		// attachment needs downloading.
		return subtype.shouldAttachmentBeDownloaded(attachment, toBeUpdated, messageLookup);
	}

	@Override
	@SneakyThrows
	public List<String> findRelatedIds(Message message, MessageType type, Subtype subtype,
			long startDateFromLastManifest) {
		logger.debug(LOG_TAG,"findMatchingMessages");
		// The subtype builds the comparison selection and its arguments from the message and the
		// last manifest's start date.
		String[] selectionArgs = subtype.getCompareSelectionArgs(message, startDateFromLastManifest);
		List<String> idList = new ArrayList<>();
		Cursor cursor = null;
		try {
			logger.debug(LOG_TAG,"query string: %s values: %s", subtype.getCompareSelection(), selectionArgs);
			cursor = contentResolver.query(Uri.parse(subtype.getContent()), new String[] { "_id" },
					subtype.getCompareSelection(), selectionArgs, "date_sent ASC");
			if (cursor == null) {
				logger.error(LOG_TAG,"Failed to query a message");
				logger.debug(LOG_TAG,describeMessage(message));
				throw new MessageException();
			}
			while (cursor.moveToNext()) {
				// Ids come from the first projected column, oldest date_sent first, each prefixed
				// through the given type rather than RCS.
				idList.add(type.addPrefix(String.valueOf(cursor.getLong(0)), subtype));
			}
		} catch (Exception e) {
			// Every failure, including the null-cursor case above, surfaces as a MessageException
			// wrapping the cause; the cursor is closed either way.
			throw new MessageException(e);
		} finally {
			closeCursor(cursor);
		}
		logger.debug(LOG_TAG,"IDs returned: %s", idList);
		return idList;
	}

	@Override
	public String getSelection(boolean onlyRecent) {
		// A filter of -1 days disables the date window; otherwise a row qualifies if either its
		// sent or its stored date is inside it. Only types 1 and 2 match.
		if (onlyRecent && -1 != apiConfigManager.getMessageFilterDays()) {
			return "type IN (1,2) AND (date_sent >=? OR date >=?)";
		}
		return "type IN (1,2)";
	}

	@Override
	public String[] getSelectionArgs(boolean onlyRecent) {
		int maxAgeDays = apiConfigManager.getMessageFilterDays();
		if (onlyRecent && -1 != maxAgeDays) {
			// The long cast keeps the day arithmetic from overflowing int: 30 days is
			// 2,592,000,000 ms, beyond int's 2,147,483,647. The same cutoff fills both
			// placeholders.
			String minSentTime = String.valueOf(System.currentTimeMillis() - (long)maxAgeDays * 24 * 60 * 60 * 1000);
			return new String[] { minSentTime, minSentTime };
		}
		// Empty arguments pair with the selection that has no placeholders.
		return new String[] {};
	}

	@Override
	public Message restoreMessage(Message message) {
		// Returns the message unchanged.
		return message;
	}
}
