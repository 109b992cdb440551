/*
 * Tracks why a transfer is paused as a bitmask in pauseReason, setting or clearing bits as
 * connectivity, call and idle events arrive. Bit 1 marks a lost connection, 16 a call in progress,
 * 2048 a network the transfer may not use and 4096 an idle state reported as away. listenServices
 * clears the mask and registers with the connectivity, telephony and battery services, and
 * forgetServices unregisters. Whether a network may be used comes from the allowed and requested
 * masks stored by setAllowedNetworks.
 */
package com.bridato.syncdrive.android.model.transport;

import android.net.ConnectivityManager;

import com.minonia.android.logging.Logger;
import com.bridato.syncdrive.android.model.util.IdleStateMonitor;
import com.bridato.syncdrive.android.model.util.TransferTask;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;

import java.util.concurrent.locks.ReentrantLock;

public abstract class PauseableTransport
        extends BaseTransfer
        implements TransferTask,
        ConnectivityState.ConnectivityStateListener,
        TelephonyState.TelephonyStateListener,
        BatteryState.BatteryStateListener,
        IdleStateMonitor.IdleStateListener {

    protected PauseableTransportListener listener;
    protected ReentrantLock pauseLock = new ReentrantLock();
    protected int pauseReason = 0;
    /**
     * Cleared by listenServices; isNetworkAllowed reads only bit 0x800 of it.
     */
    protected int stateFlags;
    protected Logger logger;
    private final ConnectivityState connectivityState;
    private final TelephonyState telephonyState;
    private final BatteryState batteryState;
    private volatile boolean listening;

    protected PauseableTransport(Logger log, ConnectivityState connectivityState,
            TelephonyState telephonyState, BatteryState batteryState) {
        logger = log;
        this.connectivityState = connectivityState;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;
    }

    private boolean isNetworkAllowed(final int activeNetworkType) {
        logger.d("transport.PauseableTransport", "> activeNetworkType=%d, verifyNetworkPermission: 0x%h",
                activeNetworkType, this);
        boolean bRet = false;
        // flag 0x800: network permission overridden
        if ((stateFlags & 0x800) != 0) {
            logger.d("transport.PauseableTransport", "verifyNetworkPermission(): overridden, returning true");
            bRet = true;
        } else {

            // Network types become bit positions. TYPE_WIFI (1) becomes 0x2, so with an allowed
            // mask of 0x1 only mobile passes at once. Wi-Fi then falls through to the requested
            // mask and the listener.
            final int type = 1 << activeNetworkType;
            if ((type & selectedIndex) != 0) {
                bRet = true;
            } else if ((type & retryCount) != 0
                    && listener != null) {
                bRet = listener.accept(activeNetworkType);
            }
        }
        logger.d("transport.PauseableTransport", "< verifyNetworkPermission(): %b", bRet);
        return bRet;
    }

    @Override
    public void onConnected(final int activeNetworkType) {
        logger.d("transport.PauseableTransport", "onConnected: 0x%h", this);
        pauseLock.lock();
        try {
            boolean bUseNetwork = false;

            // Reason 2048 is resumed or paused before connection reason 1 is cleared, so
            // connecting to a disallowed network leaves the transfer paused.
            if (isNetworkAllowed(activeNetworkType)) {
                bUseNetwork = true;
                isPending(2048);
            } else {
                bUseNetwork = false;
                isRunning(2048);
            }

            isPending(1);

            // Roaming is checked only for a network the transfer may use.
            if (bUseNetwork) {
                handleConnectionChange(activeNetworkType == ConnectivityManager.TYPE_WIFI);
            }
        } finally {
            pauseLock.unlock();
        }
    }

    @Override
    public void onIdleStateChanged(final boolean away) {
        if (away) {
            isRunning(4096);
        } else {
            isPending(4096);
        }
    }

    public boolean pause(final int reason) {
        boolean bRet = false;

        // Acts only if reason adds a bit not already set. Example: with mask 0x10, pause(0x1)
        // gives 0x11 and returns false because the transfer was already paused; from 0 it would
        // return true. The listener's second argument is false here, since the mask is non-zero
        // after the OR.
        if ((~pauseReason & reason) != 0) {
            bRet = pauseReason == 0;
            pauseReason |= reason;

            if (listener != null) {
                listener.onStateChanged(pauseReason, pauseReason == 0);
            }
        }
        logger.d("transport.PauseableTransport", "pause(0x%x): %b, mPauseReason=0x%x", reason, bRet, pauseReason);
        return bRet;
    }

    public boolean resume(final int reason) {
        boolean bRet = false;

        // Acts only if reason clears a set bit, and returns true only when that leaves the mask
        // empty. For example, mask 0x11 with resume(0x10) gives 0x1 and returns false.
        if ((pauseReason & reason) != 0) {
            pauseReason &= ~reason;
            bRet = pauseReason == 0;

            if (listener != null) {
                listener.onStateChanged(pauseReason, pauseReason == 0);
            }
        }
        logger.d("transport.PauseableTransport", "resume(0x%x): %b, mPauseReason = 0x%x", reason, bRet,
                pauseReason);
        return bRet;
    }

    protected void forgetServices() {
        logger.d("transport.PauseableTransport", "forgetServices()");
        listening = false;
        connectivityState.removeListener(this);
        telephonyState.removeListener(this);
        batteryState.removeListener(this);
    }

    /* TransferTask names pausing and resuming isRunning and isPending. They go through pause and
       resume, so a subclass that overrides either name is reached both ways. */

    @Override
    public boolean isRunning(final int reason) {
        return pause(reason);
    }

    @Override
    public boolean isPending(final int reason) {
        return resume(reason);
    }

    @Override
    public void onNotCalling() {
        logger.d("transport.PauseableTransport", "onHangup: 0x%h", this);
        isPending(16);
    }

    public synchronized int getPauseReason() {
        return pauseReason;
    }

    /** Status screens read the pause bits as the transfer's error code. */
    public int getPauseReasons() { return getPauseReason(); }
    public int getErrorCode() { return getPauseReason(); }

    protected void listenServices() {
        logger.d("transport.PauseableTransport", "listenServices()");
        listening = true;
        // Reasons and flags from an earlier session are cleared before the listeners are added, so
        // events after registration start from an empty mask.
        pauseReason = 0;
        stateFlags = 0;
        connectivityState.addListener(this);
        telephonyState.addListener(this);
        batteryState.addListener(this);
    }

    protected void handleConnectionChange(final boolean onWifi) {
        // Wi-Fi counts as not roaming whatever the telephony roaming state is.
        if ((onWifi || !telephonyState.isRoaming())) {
            onNotRoaming();
        } else {
            onRoaming();
        }
    }

    public void setAllowedNetworks(int allowed, int requested) {
        logger.d("transport.PauseableTransport", "setAllowedNetworks(0x%x, 0x%x)", allowed, requested);
        selectedIndex = allowed;
        retryCount = requested;
        // While disabled, only the masks are stored. The current network is checked against them
        // at once only when enabled; otherwise the check waits for the next onConnected.
        if (isEnabled()) {
            if (isNetworkAllowed(connectivityState.getConnectionType())) {
                isPending(2048);
            } else {
                isRunning(2048);
            }
        }
    }

    public abstract boolean isEnabled();

    @Override
    public boolean isListening() {
        return listening;
    }

    @Override
    public void onDisconnected() {
        logger.d("transport.PauseableTransport", "onDisconnected: 0x%h", this);
        // A disconnect pauses for reason 1 and clears 2048, so the network rule is judged again on
        // the next onConnected.
        isRunning(1);
        isPending(2048);
    }

    @Override
    public void onCalling() {
        logger.d("transport.PauseableTransport", "onCall: 0x%h", this);
        isRunning(16);
    }

    public interface PauseableTransportListener
            extends BaseTransfer.IndexFilter,
            TransferTask.ProgressListener {
    }

}
