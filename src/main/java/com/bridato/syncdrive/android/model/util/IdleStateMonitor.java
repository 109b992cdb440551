/*
 * Broadcast receiver that reports the device idle state to IdleStateListener instances through
 * AbstractStateReceiver, built on the main looper. On each broadcast it calls notifyAll on its
 * private lock and then notifies listeners with PowerManager.isDeviceIdleMode(), passing null as
 * the old value. Listeners that ask for the current state get it through notifyCurrentState.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import app.compat.TaskExecutor;
import app.options.Options;

import com.bridato.syncdrive.android.model.util.listeners.AbstractStateReceiver;
import com.minonia.android.logging.Logger;

public class IdleStateMonitor extends AbstractStateReceiver {
    
    private final PowerManager powerManager;
    private final Logger logger;

    private final Object lock = new Object();
    
    public IdleStateMonitor(Context applicationContext, PowerManager powerManager, TaskExecutor taskExecutor, Logger logger, Options options) {
        super(logger, Looper.getMainLooper());
        // taskExecutor is only null-checked; a null value throws NullPointerException.
        if (null == taskExecutor) {
            throw new NullPointerException();
        } else {
            this.powerManager = powerManager;
            this.logger = logger;
        }
    }
    

    /**
     * Every listener must be an IdleStateListener, or the cast throws ClassCastException; a null
     * newValue would throw on unboxing.
     */
    @Override
    protected void notifyListener(final StateListener listener, Object oldValue, Object newValue) {
        ((IdleStateListener)listener).onIdleStateChanged((Boolean) newValue);
    }

    @Override
    protected void notifyCurrentState(StateListener listener) {
        ((IdleStateListener)listener).onIdleStateChanged(powerManager.isDeviceIdleMode());
    }

    /**
     * The notifyAll happens before listeners are notified, and the whole method also holds the
     * instance monitor.
     */
    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        logger.debug("IdleStateMonitor", "onReceive(), notifying waiter");
        synchronized (lock) {
            lock.notifyAll();
        }
        notifyListeners(null, powerManager.isDeviceIdleMode());
        
    }

    
    public interface IdleStateListener extends StateListener {
        void onIdleStateChanged(boolean isIdle);
    }
}
