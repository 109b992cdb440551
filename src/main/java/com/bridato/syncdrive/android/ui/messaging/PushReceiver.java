package com.bridato.syncdrive.android.ui.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Telephony;

import com.minonia.android.injection.base.InjectingReceiver;

/**
 * Receives the WAP push that announces an MMS while the app is the default SMS app and hands it to
 * TransactionService, holding a wake lock for up to a minute so the service gets to run.
 */
public class PushReceiver extends InjectingReceiver {
    PowerManager powerManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION.equals(intent.getAction())
                || !"application/vnd.wap.mms-message".equals(intent.getType())) {
            return;
        }
        tryInject(context);
        WakeLocks.acquire(powerManager, "cloud:push_receiver");
        context.startService(new Intent(intent).setClass(context, TransactionService.class));
    }
}
