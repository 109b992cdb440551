package com.bridato.syncdrive.android.model.nab.callback;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;

import java.util.Map;

/**
 * For fire-and-forget NAB calls: the caller does not act on the outcome, so both results are dropped.
 */
public class EmptyNabCallback implements NabCallback {

    @Override
    public void onNabCallFail(NabException exception) {
        // outcome not wanted by the caller
    }

    @Override
    public void onNabCallSuccess(int statusCode, Map<String, Object> resultMap) {
        // outcome not wanted by the caller
    }
}
