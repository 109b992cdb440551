package com.bridato.syncdrive.android.ui.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Telephony;

import com.minonia.android.injection.base.InjectingReceiver;

/**
 * Receives SMS_DELIVER while the app is the default SMS app and hands the message to
 * SmsReceiverService, holding a wake lock for up to a minute so the service gets to run.
 */
public class SmsReceiver extends InjectingReceiver {
    PowerManager powerManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_DELIVER_ACTION.equals(intent.getAction())) {
            return;
        }
        tryInject(context);
        WakeLocks.acquire(powerManager, "cloud:sms_receiver");
        context.startService(new Intent(intent).setClass(context, SmsReceiverService.class));
    }
}
