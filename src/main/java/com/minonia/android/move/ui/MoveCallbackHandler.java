/*
 * Turns the Retrofit result of a move request into a call on the MoveAction that sent it. Network
 * failures and non-200 responses become ModelException codes passed to showError. A 200 response
 * that Retrofit reports as successful runs onMoveDone on the activity's UI thread. A 404 maps to
 * the file-not-found code, so the action can show its own warning for it.
 */
package com.minonia.android.move.ui;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.logging.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoveCallbackHandler implements Callback<ResponseBody> {

    private final Logger logger;
    private final MoveAction action;

    public MoveCallbackHandler(MoveAction action, Logger logger) {
        this.action = action;
        this.logger = logger;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        logger.d("MoveCallbackHandler", "performMove is failed");
        // An IOException keeps its message under err_io. Any other throwable, or null, becomes
        // err_generic with no message.
        if (t != null && t instanceof IOException) {
            action.showError(new ModelException("err_io", t.getMessage()));
        } else {
            action.showError(new ModelException("err_generic"));
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response == null) {
            action.showError(new ModelException("err_generic"));
            return;
        }
        logger.d("MoveCallbackHandler", "response = %s", response.code());

        final int responseCode = response.code();
        // For example, 404 gives err_filenotfound and goes straight to showError, and 500 gives
        // err_generic by the same path. Only 200 reaches the success branch.
        final boolean errorsQueriesNotFound = 404 == responseCode;
        final boolean isRequestFailed = 200 != responseCode;
        final String errorCode;
        if (errorsQueriesNotFound) {
            errorCode = "err_filenotfound";
        } else {
            errorCode = "err_generic";
        }

        if (!errorsQueriesNotFound && !isRequestFailed) {
            // The X-ERROR-CODE header is only logged; it does not turn a 200 into a failure.
            final String errorCodeHeader = response.headers().get("X-ERROR-CODE");
            if (null != errorCodeHeader) {
                logger.d("MoveCallbackHandler" , "One or more files were already moved from other device");
            }
            // A missing activity also sends the 200 response to showError, with err_generic,
            // because errorCode was set from a non-404 code.
            if (response.isSuccessful() && action.getActivity() != null) {
                // successful !
                action.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        logger.d("MoveCallbackHandler", "performMove is successful");
                        action.onMoveDone();
                    }
                });
            } else {
                logger.d("MoveCallbackHandler", "performMove is failed");
                action.showError(new ModelException(errorCode));
            }
        } else {
            action.showError(new ModelException(errorCode));
        }
    }
}
