/*
 * Broadcast receiver that turns mobile network change intents into handler messages for a
 * WifiStateMonitor, reading and updating that monitor's shared fields. It ignores intents whose
 * network info is missing or not of type mobile. It acts only when the state name differs,
 * ignoring case, from the last mobile state. The foremost handler and each registered handler then
 * receive a message with what 0 and the state name as obj, and the new state is recorded.
 */
package com.bridato.syncdrive.android.model.errors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

class MobileConnectionReceiver extends BroadcastReceiver {

    final WifiStateMonitor monitor;

    MobileConnectionReceiver(WifiStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = WifiStateMonitor.getNetworkInfo(monitor, intent, "mobile");
        if (networkInfo == null) {
            return;
        }

        monitor.logger.debug("application.WifiConnectionStateListener", "receive mobile change, current state=%s, old=%s", networkInfo.getState(), monitor.lastMobileState);
        if (!networkInfo.getState().toString().equalsIgnoreCase(monitor.lastMobileState)) {
            monitor.logger.debug("application.WifiConnectionStateListener", "NEW mobile state= %s", networkInfo.getState());
            // send messages to all handlers
            if (monitor.foremostConHandler != null) {
                // The foremost handler is skipped when the previous state was SUSPENDED; for
                // example, SUSPENDED to CONNECTED reaches only the registered handlers, while a
                // null previous state never suppresses it.
                if(!NetworkInfo.State.SUSPENDED.toString().equalsIgnoreCase(monitor.lastMobileState)) {
                    monitor.logger.debug("application.WifiConnectionStateListener","mobile send message to mForemostConHandler");
                    Handler handler = monitor.foremostConHandler;
                    String state = networkInfo.getState().toString();
                    // Message.obtain takes a pooled message, and sendToTarget queues it on the
                    // target handler, which handles it on its own looper thread.
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = state;
                    msg.setTarget(handler);
                    msg.sendToTarget();
                } else {
                    monitor.logger.debug("application.WifiConnectionStateListener",
                            "mobile send message to mForemostConHandler - CANCELLED because prevState was: %s",
                            monitor.lastMobileState);
                }
            }
            // Each handler gets its own Message because a message that has been sent cannot be
            // sent again.
            for (Handler h : monitor.handlers) {
                {
                    String state = networkInfo.getState().toString();
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = state;
                    msg.setTarget(h);
                    msg.sendToTarget();
                }
            }

            // Updated only after a change, so repeated broadcasts with the same state send
            // nothing; the first broadcast counts as a change because equalsIgnoreCase returns
            // false against the initially null field.
            monitor.lastMobileState = networkInfo.getState().toString();
        }
    }
}
