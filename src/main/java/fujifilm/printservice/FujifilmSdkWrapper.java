/*
 * Adapts a built print-shop session to the SyncRequest contract. The base session is keyed by the
 * SDK's cart id, and launch starts the SDK session. One closeSession overload reports through a
 * success callback after closing with a cancel status; the other closes without a callback.
 */
package fujifilm.printservice;

import android.app.Activity;
import android.util.Log;

import com.elsadex.libs.spa.FFSDKStatusCode;
import com.minonia.android.hints.ui.model.SyncRequest;
import com.minonia.android.sync.request.callback.ErrorCallback;
import com.minonia.android.sync.request.callback.SuccessCallback;

import app.callback.adapters.ResponseAdapter;
import app.callback.adapters.SuccessAdapter;
import shared.mobile.print.android.sdk.PrintSdkSession;

/**
 * Wraps a configured print SDK instance.
 */
public class FujifilmSdkWrapper extends PrintSdkSession implements SyncRequest {
    protected com.elsadex.spa.verizonsdk.PrintShopSession sdk;

    public FujifilmSdkWrapper(com.elsadex.spa.verizonsdk.PrintShopSession fujifilmSdk) {
        super(fujifilmSdk.getCartId());
        sdk = fujifilmSdk;
    }

    @Override
    public void closeSession(Activity activity, SuccessCallback callback) {
        // The session is closed with the user-cancelled status, whatever reason the caller has for
        // closing it.
        sdk.closeWithStatus(activity, FFSDKStatusCode.USER_CANCELED, new SuccessAdapter(callback));
    }

    /** The session's closing status is only logged: the caller of launch takes no result. */
    @Override
    public void launch(Activity activity) {
        startSession(activity, code -> Log.d("FujifilmSdkWrapper", "print session closed with status " + code));
    }

    public void startSession(Activity activity, ErrorCallback callback) {
        sdk.start(activity, new ResponseAdapter(callback));
    }


    public void closeSession(Activity activity) {
        sdk.close(activity);
    }
}
