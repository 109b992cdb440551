/*
 * Parses the header of the MMS PDU in the intent's "data" extra and collects the message type,
 * content location, transaction id, size and sender. It inserts a notification row into the MMS
 * inbox only when the type is a notification and a content location was found. A sender, if one
 * was found, goes into the row's addr table in a second insert keyed by the new row id.
 * MessageNotifier is told about the row last. valueStart and valueEnd find where each header
 * value's data starts and ends, and text turns a byte range into a string.
 */
package com.bridato.syncdrive.android.ui.messaging;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;

import com.minonia.android.injection.base.InjectingIntentService;
import com.minonia.android.logging.Logger;

import java.nio.charset.StandardCharsets;

/**
 * Stores the MMS notification that a WAP push delivers (m-notification-ind) in the MMS inbox, with
 * its sender, so the messaging app can download the message later, and posts the notification.
 */
public class TransactionService extends InjectingIntentService {
    /**
     * The field codes below are compared after the loop strips the 0x80 flag from the header byte.
     */
    private static final int MESSAGE_TYPE_NOTIFICATION_IND = 0x82;
    private static final int FIELD_CONTENT_LOCATION = 0x03;
    private static final int FIELD_FROM = 0x09;
    private static final int FIELD_MESSAGE_TYPE = 0x0C;
    private static final int FIELD_MESSAGE_SIZE = 0x0E;
    private static final int FIELD_TRANSACTION_ID = 0x18;

    Logger log;
    MessageNotifier messageNotifier;

    public TransactionService() {
        super("TransactionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        byte[] pdu = intent == null ? null : intent.getByteArrayExtra("data");
        if (pdu == null) {
            return;
        }
        ContentValues values = new ContentValues();
        String from = null;
        int messageType = -1;
        // Header fields: a field byte (0x80 | code) and its value, until the first non-header byte.
        int i = 0;
        while (i < pdu.length && (pdu[i] & 0x80) != 0) {
            int field = pdu[i++] & 0x7F;
            // A field byte at the very end of the array has no value after it, so parsing stops
            // there.
            if (i >= pdu.length) {
                break;
            }
            int start = valueStart(pdu, i);
            int end = valueEnd(pdu, i);
            if (field == FIELD_MESSAGE_TYPE) {
                // The type is the raw byte at i with its high bit still set, which is why it can
                // equal MESSAGE_TYPE_NOTIFICATION_IND.
                messageType = pdu[i] & 0xFF;
            } else if (field == FIELD_CONTENT_LOCATION) {
                values.put(Telephony.Mms.CONTENT_LOCATION, text(pdu, start, end));
            } else if (field == FIELD_TRANSACTION_ID) {
                values.put(Telephony.Mms.TRANSACTION_ID, text(pdu, start, end));
            } else if (field == FIELD_MESSAGE_SIZE) {
                long size = 0;
                for (int k = start; k < end; k++) {
                    // The size is read big-endian. For example, bytes 0x03 0x01 0x02 0x03 give
                    // start i+1 and end i+4, so size = 0x010203 = 66051.
                    size = (size << 8) | (pdu[k] & 0xFF);
                }
                values.put(Telephony.Mms.MESSAGE_SIZE, size);
            } else if (field == FIELD_FROM && start < end && (pdu[start] & 0xFF) == 0x80) {
                // Address-present token, then the address as an encoded string: skip its length
                // and charset bytes.
                int k = start + 1;
                while (k < end && ((pdu[k] & 0xFF) < 0x20 || (pdu[k] & 0xFF) >= 0x80)) {
                    k++;
                }
                // The suffix is removed wherever it occurs, leaving the bare address.
                from = text(pdu, k, end).replace("/TYPE=PLMN", "");
            }
            // valueEnd always returns at least i + 1 and clamps truncated values to pdu.length, so
            // the loop always ends.
            i = end;
        }
        // messageType stays -1 when no type field was seen. Other types, and notifications without
        // a download location, are dropped after the warning.
        if (messageType != MESSAGE_TYPE_NOTIFICATION_IND || !values.containsKey(Telephony.Mms.CONTENT_LOCATION)) {
            log.warn("TransactionService", "WAP push is not an MMS notification (type %d)", messageType);
            return;
        }
        values.put(Telephony.Mms.MESSAGE_TYPE, MESSAGE_TYPE_NOTIFICATION_IND);
        values.put(Telephony.Mms.MESSAGE_BOX, Telephony.Mms.MESSAGE_BOX_INBOX);
        // The MMS provider keeps DATE in seconds, unlike the milliseconds used for SMS, hence the
        // division by 1000.
        values.put(Telephony.Mms.DATE, System.currentTimeMillis() / 1000L);
        values.put(Telephony.Mms.READ, 0);
        values.put(Telephony.Mms.SEEN, 0);
        Uri uri = getContentResolver().insert(Telephony.Mms.Inbox.CONTENT_URI, values);
        if (uri == null) {
            log.error("TransactionService", "the MMS notification could not be stored");
            return;
        }
        if (from != null) {
            ContentValues address = new ContentValues();
            address.put(Telephony.Mms.Addr.ADDRESS, from);
            // 137 is the PDU's From field, 106 is UTF-8.
            address.put(Telephony.Mms.Addr.TYPE, 137);
            address.put(Telephony.Mms.Addr.CHARSET, 106);
            // The new row's id is the last path segment of its URI, so the address lands under
            // that message's addr path.
            getContentResolver().insert(Uri.parse("content://mms/" + uri.getLastPathSegment() + "/addr"), address);
        }
        messageNotifier.notifyNewMms(uri);
    }

    /** First byte of the value's data, after any length prefix. */
    private static int valueStart(byte[] pdu, int i) {
        // A byte from 0 to 30 is a short length, so the data starts right after it.
        int b = pdu[i] & 0xFF;
        if (b <= 30) {
            return i + 1;
        }
        // A byte of 31 is followed by a length whose bytes keep the high bit set until the last
        // one. The data starts after that last byte, and any other first byte is already the data.
        if (b == 31) {
            int k = i + 1;
            while (k < pdu.length && (pdu[k] & 0x80) != 0) {
                k++;
            }
            return k + 1;
        }
        return i;
    }

    /** Index after the value: a short integer, a length-prefixed value or a 0-terminated text. */
    private static int valueEnd(byte[] pdu, int i) {
        int b = pdu[i] & 0xFF;
        // A byte at or above 0x80 is a one-byte short integer.
        if (b >= 0x80) {
            return i + 1;
        }
        if (b <= 30) {
            // For example, a length byte of 4 at i gives end i + 5.
            return Math.min(pdu.length, i + 1 + b);
        }
        if (b == 31) {
            int length = 0;
            int k = i + 1;
            while (k < pdu.length) {
                // The length is built 7 bits per byte while the high bit says more bytes follow.
                // For example, 0x81 0x00 gives (1 << 7) | 0 = 128, so the value ends 128 bytes
                // after the last length byte.
                length = (length << 7) | (pdu[k] & 0x7F);
                if ((pdu[k++] & 0x80) == 0) {
                    break;
                }
            }
            return Math.min(pdu.length, k + length);
        }
        // Otherwise the value is text that runs to its 0 terminator, and the end index includes
        // that terminator.
        int k = i;
        while (k < pdu.length && pdu[k] != 0) {
            k++;
        }
        return Math.min(pdu.length, k + 1);
    }

    /** The text in [start, end), without a leading quote (0x7F) or the terminating 0. */
    private static String text(byte[] pdu, int start, int end) {
        if (start < end && pdu[start] == 0x7F) {
            start++;
        }
        int stop = start;
        while (stop < end && pdu[stop] != 0) {
            stop++;
        }
        // The bytes are always decoded as UTF-8, whatever charset the value carries.
        return new String(pdu, start, stop - start, StandardCharsets.UTF_8);
    }
}
