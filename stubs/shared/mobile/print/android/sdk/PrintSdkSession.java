// Stand-in for the print service SDK: a print session; no print server is reachable on this host.
package shared.mobile.print.android.sdk;

import android.app.Activity;
import android.util.Log;

import com.minonia.android.printservice.api.core.callback.CartCountCallback;
import com.minonia.android.sync.request.callback.SuccessCallback;

/** Opens and closes a print session. With no server behind it, the cart can never be counted. */
public class PrintSdkSession {
    private static final String TAG = "PrintSdkSession";

    private boolean open;

    public void launch(Activity activity) {
        open = true;
        Log.i(TAG, "session opened for " + activity.getClass().getSimpleName() + " with no print server");
    }

    /** Closing a session that was never launched succeeds at once as well. */
    public void closeSession(Activity activity, SuccessCallback callback) {
        Log.i(TAG, open ? "session closed" : "no open session to close");
        open = false;
        callback.onSuccess();
    }

    /** No server holds a cart, so the callback gets the failure count -1. */
    public void requestCartCount(Activity activity, CartCountCallback callback) {
        callback.onCartCount(-1);
    }
}
