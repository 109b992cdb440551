/*
 * Broadcast receiver that forwards wifi network state changes from intents to a WifiStateMonitor's
 * handlers as messages with what 1 and the state name in obj. Intents without wifi network info
 * are ignored. Nothing is sent unless the state differs, ignoring case, from the monitor's last
 * wifi state, which is then updated.
 */
package com.bridato.syncdrive.android.model.errors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

class WifiConnectionReceiver extends BroadcastReceiver {

    final WifiStateMonitor monitor;

    WifiConnectionReceiver(WifiStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = WifiStateMonitor.getNetworkInfo(monitor, intent, "wifi");
        if (networkInfo == null) {
            return;
        }

        monitor.logger.debug("application.WifiConnectionStateListener", "receive wifi change, current state=%s, old=%s", networkInfo.getState(), monitor.lastWifiState);
        if (!networkInfo.getState().toString().equalsIgnoreCase(monitor.lastWifiState)) {
            monitor.logger.debug("application.WifiConnectionStateListener","NEW wifi state= %s", networkInfo.getState());
            // send messages to all handlers
            if (monitor.foremostConHandler != null) {
                // Unlike the mobile receiver, this one messages the foremost handler whatever the
                // previous state was.
                monitor.logger.debug("application.WifiConnectionStateListener","wifi send message to mForemostConHandler");
                Handler handler = monitor.foremostConHandler;
                String state = networkInfo.getState().toString();
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = state;
                msg.setTarget(handler);
                msg.sendToTarget();
            }
            for (Handler h : monitor.handlers) {
                {
                    String state = networkInfo.getState().toString();
                    Message msg = Message.obtain();
                    // What 1 lets a handler that also receives mobile messages, which use what 0,
                    // tell the two kinds apart.
                    msg.what = 1;
                    msg.obj = state;
                    msg.setTarget(h);
                    msg.sendToTarget();
                }
            }

            // Stored as the state's name for the next comparison, so a repeat of the same state
            // sends nothing.
            monitor.lastWifiState = networkInfo.getState().toString();
        }
    }
}
