package app.permission.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The constructor is package-private, so code outside this package cannot create a helper
 * directly.
 */
public class LocalBroadcastHelper {
    private Context context;

    /**
     * @param context context
     */
    LocalBroadcastHelper(Context context) {
        this.context = context;
    }

    /**
     * 지역 브로드캐스트 매니저
     *
     * @return broadcast manager
     */
    public LocalBroadcastManager getBroadcastManager() {
        // Looked up on every call rather than cached, and all calls share one process-wide
        // manager.
        return LocalBroadcastManager.getInstance(context);
    }

    /**
     * 지역 브로드캐스트 수신자 등록
     *
     * @param receiver broadcast receiver
     * @param filter   intent filter
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        final LocalBroadcastManager manager = getBroadcastManager();

        manager.registerReceiver(receiver, filter);
    }

    /**
     * 지역 브로드캐스트 수신자 해제
     *
     * @param receiver receiver
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        final LocalBroadcastManager manager = getBroadcastManager();

        // Pass the same receiver instance that was registered, because unregistering drops all of
        // its filters.
        manager.unregisterReceiver(receiver);
    }
}
