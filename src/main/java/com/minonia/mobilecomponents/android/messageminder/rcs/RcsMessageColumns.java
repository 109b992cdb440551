/*
 * Describes the columns of an RCS message table and holds helpers that move message bodies and
 * match arguments between Message objects, ContentValues and cursors. Each column is a
 * FlaggedAttributeDescription; COLUMNS lists all 44 of them and COLUMN_MAP, built in the static
 * block, keeps only those whose flag is set. SELECTION and buildThreadArgs belong together: the
 * selection has six placeholders and buildThreadArgs fills them in the same order, matching
 * address, type, body and IMDN message id exactly and the sent date within plus or minus fuzz. The
 * body is handled apart from the column descriptions, under the literal column name body.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentValues;
import android.database.Cursor;

import com.minonia.mobilecomponents.android.messageminder.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.AttributeDescription.DBType;
import com.minonia.mobilecomponents.android.messageminder.BaseMessageStore;

import java.util.HashMap;

import lombok.SneakyThrows;

/**
 * All members are static, so the constants and helpers are used through the class name.
 */
public class RcsMessageColumns {
	/**
	 * Attribute descriptions of the various RCS message columns.
	 */
	public static final FlaggedAttributeDescription THREAD_ID = new FlaggedAttributeDescription("thread_id",
			DBType.LONG, 8, "a");
	public static final FlaggedAttributeDescription TRANSACTION_ID = new FlaggedAttributeDescription("transaction_id",
			DBType.LONG, 8, "b");
	/**
	 * SELECTION matches on a literal address column, filled from the first argument that
	 * buildThreadArgs produces.
	 */
	public static final FlaggedAttributeDescription ADDRESS = new FlaggedAttributeDescription("address", DBType.STRING,
			8, "c", true);
	/**
	 * The fuzz window in SELECTION is compared against a date_sent column, written there as a
	 * literal string.
	 */
	public static final FlaggedAttributeDescription DATE_SENT = new FlaggedAttributeDescription("date_sent", DBType.LONG,
			8, "d");
	public static final FlaggedAttributeDescription DATE = new FlaggedAttributeDescription("date", DBType.LONG, 8,
			"e", true);
	public static final FlaggedAttributeDescription READ = new FlaggedAttributeDescription("read", DBType.INT, 8, "f",
			true);
	public static final FlaggedAttributeDescription STATUS = new FlaggedAttributeDescription("status", DBType.INT, 8,
			"g", true);
	/**
	 * TYPE's column name goes into SELECTION and its attribute value becomes the second selection
	 * argument, so changing it affects both the query and its arguments.
	 */
	public static final FlaggedAttributeDescription TYPE = new FlaggedAttributeDescription("type", DBType.INT, 8, "h",
			true);
	public static final FlaggedAttributeDescription DISPLAY_NOTIFICATION_STATUS = new FlaggedAttributeDescription(
			"display_notification_status", DBType.INT, 8, "i", true);
	public static final FlaggedAttributeDescription SEEN = new FlaggedAttributeDescription("seen", DBType.INT, 8, "j",
			true);
	public static final FlaggedAttributeDescription MESSAGE_TYPE = new FlaggedAttributeDescription("message_type",
			DBType.INT, 8, "k", true);
	public static final FlaggedAttributeDescription SESSION_ID = new FlaggedAttributeDescription("session_id",
			DBType.STRING, 8, "l", true);
	public static final FlaggedAttributeDescription CONTENT_TYPE = new FlaggedAttributeDescription("content_type",
			DBType.STRING, 8, "m", true);
	public static final FlaggedAttributeDescription HIDDEN = new FlaggedAttributeDescription("hidden", DBType.INT, 8,
			"n", true);
	public static final FlaggedAttributeDescription LOCKED = new FlaggedAttributeDescription("locked", DBType.INT, 8,
			"o", true);
	public static final FlaggedAttributeDescription DISPLAYED_COUNTER = new FlaggedAttributeDescription(
			"displayed_counter", DBType.INT, 8, "p", true);
	public static final FlaggedAttributeDescription RESERVED = new FlaggedAttributeDescription("reserved", DBType.INT,
			8, "q", true);
	/**
	 * Used like TYPE: its column name goes into SELECTION and its attribute value is the fourth
	 * selection argument.
	 */
	public static final FlaggedAttributeDescription IMDN_MESSAGE_ID = new FlaggedAttributeDescription("imdn_message_id",
			DBType.STRING, 8, "r", true);
	public static final FlaggedAttributeDescription RCSDB_ID = new FlaggedAttributeDescription("rcsdb_id",
			DBType.STRING, 8, "s");
	public static final FlaggedAttributeDescription USER_ALIAS = new FlaggedAttributeDescription("user_alias",
			DBType.STRING, 8, "t", true);
	public static final FlaggedAttributeDescription DELIVERED_TIMESTAMP = new FlaggedAttributeDescription(
			"delivered_timestamp", DBType.LONG, 8, "u", true);
	public static final FlaggedAttributeDescription REMOTE_URI = new FlaggedAttributeDescription("remote_uri",
			DBType.STRING, 8, "v", true);
	public static final FlaggedAttributeDescription SERVICE_TYPE = new FlaggedAttributeDescription("service_type",
			DBType.INT, 8, "w", true);
	public static final FlaggedAttributeDescription SIM_SLOT = new FlaggedAttributeDescription("sim_slot", DBType.INT,
			8, "x");
	public static final FlaggedAttributeDescription SIM_IMSI = new FlaggedAttributeDescription("sim_imsi", DBType.STRING,
			8, "y");
	public static final FlaggedAttributeDescription RECIPIENTS = new FlaggedAttributeDescription("recipients",
			DBType.STRING, 8, "z", true);
	public static final FlaggedAttributeDescription STICKER_ID = new FlaggedAttributeDescription("sticker_id",
			DBType.STRING, 8, "0");
	public static final FlaggedAttributeDescription DELIVERED_COUNT = new FlaggedAttributeDescription("delivered_count",
			DBType.INT, 8, "1");
	public static final FlaggedAttributeDescription TIMEDMSG_EXPIRY = new FlaggedAttributeDescription("timedmsg_expiry",
			DBType.INT, 8, "2");
	public static final FlaggedAttributeDescription SECRET_MODE = new FlaggedAttributeDescription("secret_mode",
			DBType.INT, 8, "3");
	public static final FlaggedAttributeDescription EXT_INFO = new FlaggedAttributeDescription("ext_info",
			DBType.STRING, 8, "4", true);
	public static final FlaggedAttributeDescription APP_ID = new FlaggedAttributeDescription("app_id", DBType.INT, 8,
			"5");
	public static final FlaggedAttributeDescription MSG_ID = new FlaggedAttributeDescription("msg_id", DBType.INT, 8,
			"6");
	public static final FlaggedAttributeDescription SECRET_MESSAGE = new FlaggedAttributeDescription("secret_message",
			DBType.INT, 8, "7");
	public static final FlaggedAttributeDescription MCLOUD_FILENAME = new FlaggedAttributeDescription("mcloud_filename",
			DBType.STRING, 8, "8");
	public static final FlaggedAttributeDescription FAVORITE = new FlaggedAttributeDescription("favorite", DBType.INT,
			8, "9");
	public static final FlaggedAttributeDescription USING_MODE = new FlaggedAttributeDescription("using_mode", DBType.INT,
			8, "10");
	public static final FlaggedAttributeDescription UPDATED_TIMESTAMP = new FlaggedAttributeDescription(
			"updated_timestamp", DBType.INT, 8, "11");
	public static final FlaggedAttributeDescription FROM_ADDRESS = new FlaggedAttributeDescription("from_address",
			DBType.STRING, 8, "12");
	public static final FlaggedAttributeDescription DEVICE_NAME = new FlaggedAttributeDescription("device_name",
			DBType.STRING, 8, "13");
	public static final FlaggedAttributeDescription SAFE_MESSAGE = new FlaggedAttributeDescription("safe_message",
			DBType.INT, 8, "14");
	public static final FlaggedAttributeDescription SAFE_IMAGE_PATH = new FlaggedAttributeDescription("safe_image_path",
			DBType.STRING, 8, "15");
	public static final FlaggedAttributeDescription SPAM_REPORT = new FlaggedAttributeDescription("spam_report",
			DBType.INT, 8, "16");
	public static final FlaggedAttributeDescription CREATOR = new FlaggedAttributeDescription("creator",
			DBType.STRING, 8, "17");

	/**
	 * Selection string to find matching messages based on various attribute values.
	 */
	public static final String SELECTION = new StringBuilder("address=? and ").append(TYPE.columnName).append("=? and ")
			.append("body").append("=? and ").append(IMDN_MESSAGE_ID.columnName).append("=? and ").append("date_sent")
			.append(">=? and ").append("date_sent").append("<=?").toString();

	/**
	 * All of the defined columns.
	 */
	public static final FlaggedAttributeDescription[] COLUMNS = new FlaggedAttributeDescription[] { THREAD_ID,
			TRANSACTION_ID, ADDRESS, DATE_SENT, DATE, READ, STATUS, TYPE, DISPLAY_NOTIFICATION_STATUS, SEEN,
			MESSAGE_TYPE, SESSION_ID, CONTENT_TYPE, HIDDEN, LOCKED, DISPLAYED_COUNTER, RESERVED, IMDN_MESSAGE_ID,
			RCSDB_ID, USER_ALIAS, DELIVERED_TIMESTAMP, REMOTE_URI, SERVICE_TYPE, SIM_SLOT, SIM_IMSI, RECIPIENTS,
			STICKER_ID, DELIVERED_COUNT, TIMEDMSG_EXPIRY, SECRET_MODE, EXT_INFO, APP_ID, MSG_ID, SECRET_MESSAGE,
			MCLOUD_FILENAME, FAVORITE, USING_MODE, UPDATED_TIMESTAMP, FROM_ADDRESS, DEVICE_NAME, SAFE_MESSAGE,
			SAFE_IMAGE_PATH, SPAM_REPORT, CREATOR };

	/**
	 * Maps the attribute name of each flagged column to its description.
	 */
	public static final HashMap<String, AttributeDescription> COLUMN_MAP = new HashMap<>(COLUMNS.length);

	static {
		// Static initializers run in textual order, so this block sees COLUMNS and COLUMN_MAP
		// already built; placed above them it would find null. Only columns whose getFlag() is
		// true are added, keyed by attribute name, and a later flagged column with the same name
		// would replace an earlier one.
		for (FlaggedAttributeDescription column : COLUMNS) {
			if (column.getFlag()) {
				COLUMN_MAP.put(column.attributeName, column);
			}
		}
	}

	public static void putBody(com.minonia.mobilecomponents.android.messageminder.model.Message message,
			ContentValues cv) {
		// The body is written under the literal column name "body", which no entry of COLUMNS
		// describes.
		cv.put("body", message.getBody());
	}

	public static boolean readBody(com.minonia.mobilecomponents.android.messageminder.model.Message message,
			Cursor cursor) {
		// Reads the "body" column of the cursor's current row into the message; the result is
		// always true.
		message.setBody(cursor.getString(cursor.getColumnIndex("body")));
		return true;
	}

	/**
	 * Populate an argument list to match the selection string.
	 */
	@SneakyThrows
	public static String[] buildThreadArgs(
			com.minonia.mobilecomponents.android.messageminder.model.Message message, long fuzz) {
		// Comparing from the constant makes a null direction count as incoming instead of
		// throwing. @SneakyThrows lets any checked exception from the helper calls escape without
		// a throws clause.
		boolean isOut = "OUT".equalsIgnoreCase(message.getDirection());
		// The window centre is the sent time for outgoing messages and the received time
		// otherwise; either one is compared against date_sent.
		long time = (isOut ? message.getSent() : message.getReceived()).getTime();
		// Arguments follow SELECTION's placeholder order: address, type, body, IMDN message id,
		// then the lower and upper date_sent bounds. For a received time of 1000000 and fuzz 5000
		// the bounds are "995000" and "1005000", and a fuzz of 0 requires an exact date_sent. The
		// address is the first recipient for outgoing messages, otherwise the sender, passed
		// through BaseMessageStore.removeWhitespace.
		return new String[] {
				BaseMessageStore.removeWhitespace(isOut ? message.getRecipients().get(0) : message.getSender()),
				BaseMessageStore.getAttributeValue(TYPE.attributeName, message.getAttributes()),
				message.getBody(),
				BaseMessageStore.getAttributeValue(IMDN_MESSAGE_ID.attributeName, message.getAttributes()),
				String.valueOf(time - fuzz), String.valueOf(time + fuzz) };
	}
}
