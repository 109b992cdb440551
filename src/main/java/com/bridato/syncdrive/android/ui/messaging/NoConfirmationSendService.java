package com.bridato.syncdrive.android.ui.messaging;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Answers RESPOND_VIA_MESSAGE (the quick reply to an incoming call) while the app is the default
 * SMS app: sends the text to each recipient of the smsto: URI without asking.
 */
public class NoConfirmationSendService extends IntentService {

    public NoConfirmationSendService() {
        super("NoConfirmationSendService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !TelephonyManager.ACTION_RESPOND_VIA_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        Uri uri = intent.getData();
        if (TextUtils.isEmpty(text) || uri == null) {
            return;
        }
        String recipients = uri.getSchemeSpecificPart();
        int query = recipients.indexOf('?');
        if (query >= 0) {
            recipients = recipients.substring(0, query);
        }
        SmsManager smsManager = SmsManager.getDefault();
        ArrayList<String> parts = smsManager.divideMessage(text);
        for (String recipient : recipients.split("[,;]")) {
            if (!TextUtils.isEmpty(recipient.trim())) {
                smsManager.sendMultipartTextMessage(recipient.trim(), null, parts, null, null);
            }
        }
    }
}
