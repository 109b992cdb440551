/*
 * Tracks whether the battery counts as OK from ACTION_BATTERY_CHANGED broadcasts: it is OK when
 * the device is plugged in or the charge fraction reaches the threshold from ApiConfigManager.
 * listen resets the flag to low and registers. Each broadcast with a positive scale updates
 * batteryOk and sends a BATTERY command with the result, which listening listeners receive as
 * onBatteryOk or onBatteryLow.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

public class BatteryState extends AbstractStateReceiver {
    private final Context context;

    private final ApiConfigManager apiConfigManager;

    /**
     * False at creation and after listen, until a broadcast with a positive scale arrives.
     */
    private boolean batteryOk;

    public enum Command {
        BATTERY
    }

    public interface BatteryStateListener extends StateListener {
        void onBatteryLow();
        void onBatteryOk();
    }

    @Override
    protected void notifyListener(StateListener sl, Object c, Object p) {
        Command command = (Command)c;
        if (p != null) {
            boolean param = (boolean)p;
            switch (command) {
                case BATTERY:
                    if (param) {
                        ((BatteryStateListener) sl).onBatteryOk();
                    } else {
                        ((BatteryStateListener) sl).onBatteryLow();
                    }
                    break;
            }
        }
    }

    @Override
    protected void notifyCurrentState(StateListener sl) {
        if (batteryOk) {
            ((BatteryStateListener) sl).onBatteryOk();
        } else {
            ((BatteryStateListener) sl).onBatteryLow();
        }
    }

    public BatteryState(final Context context, final Logger logger,
            final ApiConfigManager apiConfigManager, Looper looper) {
        super(logger, looper);
        this.context = context;
        this.apiConfigManager = apiConfigManager;
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when this receiver is not registered.
     * Here that is only logged, so a second call or a call without listen does not propagate.
     */
    public void forget(){
        logger.debug("BatteryState", "forget()");
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            logger.error("BatteryState", "forget", e);
        }
    }

    public boolean isBatteryOk() {
        return batteryOk;
    }

    /**
     * Resetting first means a listener added before the first broadcast may be told the battery is
     * low.
     */
    public void listen(){
        logger.debug("BatteryState", "listen()");
        batteryOk = false;
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(this, ifilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            // A zero scale, the default when the extra is missing, is skipped, which also avoids
            // dividing by zero.
            if (scale > 0){
                float batteryThreshold = apiConfigManager.getBatteryLevel();
                float levelFraction = (float)level/(float)scale;
                // Example: level 15, scale 100 and threshold 0.2 give 0.15, so the battery is low
                // unless plugged is above 0 (any power source). Listeners are notified on every
                // such broadcast, not only when the value changes.
                boolean currentBatteryOk = plugged>0 || levelFraction >= batteryThreshold;
                batteryOk = currentBatteryOk;
                notifyListeners(Command.BATTERY, currentBatteryOk);
            }
        }
    }
}
