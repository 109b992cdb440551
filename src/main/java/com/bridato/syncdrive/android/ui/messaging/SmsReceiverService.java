/*
 * Handles each intent that SmsReceiver forwards. It pulls the SMS parts out of the SMS_DELIVER
 * intent, joins their bodies in order, inserts one unread inbox row and passes the new row's URI,
 * sender and body to MessageNotifier. Nothing is stored or notified when the intent has no first
 * part, and no notification is posted when the insert returns no URI.
 */
package com.bridato.syncdrive.android.ui.messaging;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.minonia.android.injection.base.InjectingIntentService;
import com.minonia.android.logging.Logger;

/**
 * Stores a delivered SMS in the inbox of the SMS provider and posts the new-message notification.
 * Multi-part messages are joined into one body.
 */
public class SmsReceiverService extends InjectingIntentService {
    Logger log;
    MessageNotifier messageNotifier;

    public SmsReceiverService() {
        super("SmsReceiverService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // parts[0] must exist because both the sender address and the sent time are read from it.
        if (parts == null || parts.length == 0 || parts[0] == null) {
            log.warn("SmsReceiverService", "SMS_DELIVER without a message");
            return;
        }
        StringBuilder body = new StringBuilder();
        // Null parts and parts without a body are skipped rather than ending the loop, so the
        // remaining bodies are still joined in order.
        for (SmsMessage part : parts) {
            if (part != null && part.getMessageBody() != null) {
                body.append(part.getMessageBody());
            }
        }
        String address = parts[0].getDisplayOriginatingAddress();
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, address);
        values.put(Telephony.Sms.BODY, body.toString());
        // DATE is the local receipt time and DATE_SENT is the timestamp of the first part, both in
        // milliseconds.
        values.put(Telephony.Sms.DATE, System.currentTimeMillis());
        values.put(Telephony.Sms.DATE_SENT, parts[0].getTimestampMillis());
        // READ and SEEN start at 0 so the message counts as new and unseen.
        values.put(Telephony.Sms.READ, 0);
        values.put(Telephony.Sms.SEEN, 0);
        values.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_INBOX);
        Uri uri = getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, values);
        if (uri == null) {
            log.error("SmsReceiverService", "the SMS from %s could not be stored", address);
            return;
        }
        messageNotifier.showNotification(uri, address, body.toString(), "NEW_SMS_NOTIFICATION");
    }
}
