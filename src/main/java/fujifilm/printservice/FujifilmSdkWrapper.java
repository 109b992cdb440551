package fujifilm.printservice;

import android.app.Activity;

import com.elsadex.spa.verizonsdk.FujifilmSDKErrorCode;
import com.minonia.android.hints.ui.model.SyncRequest;
import com.minonia.android.sync.request.callback.ErrorCallback;
import com.minonia.android.sync.request.callback.SuccessCallback;

import app.callback.adapters.ResponseAdapter;
import app.callback.adapters.SuccessAdapter;

/**
 * Wraps a configured print SDK instance.
 */
public class FujifilmSdkWrapper implements SyncRequest {
    protected com.elsadex.spa.verizonsdk.a sdk;

    public FujifilmSdkWrapper(com.elsadex.spa.verizonsdk.a fujifilmSdk) {
        sdk = fujifilmSdk;
    }

    public void closeSessionWithCallback(Activity activity, SuccessCallback callback) {
        // Always passes USER_CANCELED, whatever caused the close.
        sdk.N(activity, FujifilmSDKErrorCode.USER_CANCELED, new SuccessAdapter(callback));
    }

    public void startSession(Activity activity, ErrorCallback callback) {
        sdk.P(activity, new ResponseAdapter(callback));
    }


    public void closeSession(Activity activity) {
        sdk.T(activity);
    }
}
