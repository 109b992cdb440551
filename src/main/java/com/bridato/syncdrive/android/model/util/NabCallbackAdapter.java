package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

import java.util.Map;

/**
 * Both failure and success start the backup with flags 4 for the receiver's context, so the outcome
 * of the call does not change what runs next.
 */
class NabCallbackAdapter implements NabCallback {
    final AlarmReceiver receiver;
    final Context context;

    NabCallbackAdapter(AlarmReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }
    @Override
    public void onNabCallFail(NabException e) {
        receiver.backupManager.startBackupWithFlags(context, 4);
    }

    @Override
    public void onNabCallSuccess(int statusCode, Map<String, Object> resultMap) {
        receiver.backupManager.startBackupWithFlags(context, 4);
    }
}
