/*
 * Tracks wifi and mobile network state and forwards changes to Android handlers. It owns three
 * broadcast receivers. One compares the WifiManager's wifi state code with the last code and
 * messages wifiStateHandler and extraHandlers with the code as what. The other two compare network
 * state names and message foremostConHandler and the handlers list. The receivers are only handed
 * out through getters, so registering them with a Context is up to the caller, and the
 * package-private fields are state that the receivers read and write.
 */
package com.bridato.syncdrive.android.model.errors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.minonia.android.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class WifiStateMonitor {
    /**
     * Filled through addHandler and removeHandler; ArrayList.add accepts duplicates, and remove
     * drops only one occurrence.
     */
    List<Handler> handlers = new ArrayList<>();

    final Logger logger;

    private final WifiManager wifiManager;

    private Handler wifiStateHandler;

    Handler foremostConHandler;

    private List<Handler> extraHandlers = new ArrayList<>();

    String lastWifiState;

    String lastMobileState;

    /**
     * -1 matches no WifiManager state constant, so the first wifi broadcast always sends messages.
     */
    private int lastWifiStateCode = -1;

    private BroadcastReceiver wifiConnectionReceiver;

    private BroadcastReceiver mobileConnectionReceiver;

    public WifiStateMonitor(Logger logger, WifiManager wifiManager) {
        this.logger = logger;
        this.wifiManager = wifiManager;
        this.wifiConnectionReceiver = new WifiConnectionReceiver(this);
        this.mobileConnectionReceiver = new MobileConnectionReceiver(this);
    }

    static NetworkInfo getNetworkInfo(WifiStateMonitor wifiStateMonitor, Intent intent, String type) {
        NetworkInfo networkInfo = (intent != null) ? (NetworkInfo) intent.getParcelableExtra("networkInfo") : null;
        // Returns the network info only when its type name matches, ignoring case; for example, a
        // mobile intent queried with wifi yields null, which every caller treats as a reason to
        // ignore the intent.
        return (networkInfo != null && type.equalsIgnoreCase(networkInfo.getTypeName())) ? networkInfo : null;
    }

    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo networkInfo = WifiStateMonitor.getNetworkInfo(WifiStateMonitor.this, intent, "wifi");
            if (networkInfo == null) {
                return;
            }

            // The state is taken from WifiManager, not from the intent, so the broadcast only
            // triggers a fresh query.
            int state = getWifiState();
            if (state != lastWifiStateCode) {
                // send messages to all handlers
                if (wifiStateHandler != null) {
                    Handler handler = wifiStateHandler;
                    Message msg = Message.obtain();
                    msg.what = state;
                    msg.setTarget(handler);
                    msg.sendToTarget();
                }
                for (Handler handler : extraHandlers) {
                    Message msg = Message.obtain();
                    msg.what = state;
                    msg.setTarget(handler);
                    msg.sendToTarget();
                }
                lastWifiStateCode = state;
            }
        }
    };

    public int getWifiState() {
        return wifiManager.getWifiState();
    }

    public BroadcastReceiver getWifiStateReceiver() {
        return wifiStateReceiver;
    }

    public BroadcastReceiver getMobileConnectionReceiver() {
        return mobileConnectionReceiver;
    }

    public BroadcastReceiver getWifiConnectionReceiver() {
        return wifiConnectionReceiver;
    }

    public boolean addHandler(Handler handler) {
        return handlers.add(handler);
    }

    public boolean removeHandler(Handler handler) {
        // A null handler returns false without touching the list.
        return handler != null && handlers.remove(handler);
    }
}
