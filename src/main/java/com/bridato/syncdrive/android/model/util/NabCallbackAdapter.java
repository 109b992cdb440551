package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

import java.util.Map;

/**
 * Both failure and success record status 4 for callbackHolder.val$a, so the outcome of the call
 * does not change the recorded status.
 */
class NabCallbackAdapter implements NabCallback {
    final AlarmReceiver$b callbackHolder;

    NabCallbackAdapter(AlarmReceiver$b callbackHolder) {
        this.callbackHolder = callbackHolder;
    }
    @Override
    public void onNabCallFail(NabException e) {
        callbackHolder.this$0.parsedContent.updateStatus(callbackHolder.val$a, 4);
    }

    @Override
    public void onNabCallSuccess(int statusCode, Map<String, Object> resultMap) {
        callbackHolder.this$0.parsedContent.updateStatus(callbackHolder.val$a, 4);
    }
}
