// Stand-in for the print service SDK: a print session, whose cart is counted by the print shop's server (printShopCartUrl).
package shared.mobile.print.android.sdk;

import android.app.Activity;
import android.util.Log;

import com.minonia.android.printservice.api.core.callback.CartCountCallback;
import com.minonia.android.sync.request.callback.SuccessCallback;
import com.tracfone.simple.cloud.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Opens and closes a print session for one cart, and counts the items the shop's server holds in it. */
public class PrintSdkSession {
    private static final String TAG = "PrintSdkSession";

    private final String cartId;

    private boolean open;

    public PrintSdkSession(String cartId) {
        this.cartId = cartId;
    }

    public void launch(Activity activity) {
        open = true;
        Log.i(TAG, "session opened for " + activity.getClass().getSimpleName());
    }

    /** Closing a session that was never launched succeeds at once as well. */
    public void closeSession(Activity activity, SuccessCallback callback) {
        Log.i(TAG, open ? "session closed" : "no open session to close");
        open = false;
        callback.onSuccess();
    }

    /**
     * Asks the shop's server for the cart (a JSON object with its items) in the background; the
     * callback gets the number of items on the activity's thread, or -1 when the cart could not be had.
     */
    public void requestCartCount(final Activity activity, final CartCountCallback callback) {
        final String address = activity.getString(R.string.printShopCartUrl);
        new Thread(() -> {
            int count = -1;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address + URLEncoder.encode(cartId, "UTF-8")).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    in.transferTo(body);
                    count = new JSONObject(body.toString("UTF-8")).getJSONArray("items").length();
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                Log.w(TAG, "cart " + cartId + " could not be counted", e);
            }
            final int size = count;
            activity.runOnUiThread(() -> callback.onCartCount(size));
        }, TAG).start();
    }
}
