package com.bridato.syncdrive.android.model.nab.callback;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;

import java.util.Map;

/**
 * Receives the outcome of a NAB service call.
 */
public interface NabCallback {

    void onNabCallFail(NabException exception);

    void onNabCallSuccess(int statusCode, Map<String, Object> resultMap);
}
