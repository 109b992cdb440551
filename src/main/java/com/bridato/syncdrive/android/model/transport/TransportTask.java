package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.minonia.android.logging.Logger;

/**
 * A long task that pauses for transport conditions, each a bit in pauseReasons, as in
 * PauseableTransport: 1 disconnected, 16 in a call, 0x80 roaming, 0x100 battery low. It runs only
 * when every bit is clear. Between onTaskStarted and onTaskFinished it listens to the connectivity,
 * telephony and battery states; the listener hears of start, stop and every change of the reasons.
 */
public abstract class TransportTask implements ConnectivityState.ConnectivityStateListener,
        TelephonyState.TelephonyStateListener, BatteryState.BatteryStateListener {

    public interface Listener {
        void onStarted();

        void onStopped();

        void onPauseReasonChange(int reason, boolean isResume);

        /** A transport condition paused the task. */
        void onAutoPaused();
    }

    protected final Logger log;
    private final ConnectivityState connectivityState;
    private final TelephonyState telephonyState;
    private final BatteryState batteryState;
    protected Listener taskListener;
    protected int pauseReasons;
    private int status;
    private int progress;
    private volatile boolean listening;

    protected TransportTask(Logger log, ConnectivityState connectivityState, TelephonyState telephonyState,
            BatteryState batteryState) {
        this.log = log;
        this.connectivityState = connectivityState;
        this.telephonyState = telephonyState;
        this.batteryState = batteryState;
    }

    public abstract void cancel();

    /** Called after a transport condition paused the task. */
    public abstract void autoPause();

    /** Whether the task resumes by itself, through autoResume, when a condition clears. */
    public abstract boolean canAutoResume();

    /** Resumes the task by itself for the cleared reason; true when it did. */
    public abstract boolean autoResume(int reason);

    /** Adds the reason bits; true only if the task was running before, so this call paused it. */
    public synchronized boolean pause(final int reason) {
        boolean result = false;
        if ((~pauseReasons & reason) != 0) {
            result = pauseReasons == 0;
            pauseReasons |= reason;
            if (taskListener != null) {
                taskListener.onPauseReasonChange(pauseReasons, false);
            }
        }
        log.d("TransportTask", "pause(0x%x): %b, pauseReasons=0x%x", reason, result, pauseReasons);
        return result;
    }

    /** Clears the reason bits; true only when no reason remains. */
    public synchronized boolean resume(final int reason) {
        boolean result = false;
        if ((pauseReasons & reason) != 0) {
            pauseReasons &= ~reason;
            result = pauseReasons == 0;
            if (taskListener != null) {
                taskListener.onPauseReasonChange(pauseReasons, true);
            }
        }
        log.d("TransportTask", "resume(0x%x): %b, pauseReasons=0x%x", reason, result, pauseReasons);
        return result;
    }

    public synchronized int getPauseReasons() {
        return pauseReasons;
    }

    public void setStatus(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    /** Starts from a running state and listens to the transport conditions. */
    protected void onTaskStarted() {
        listening = true;
        pauseReasons = 0;
        connectivityState.addListener(this);
        telephonyState.addListener(this);
        batteryState.addListener(this);
        if (taskListener != null) {
            taskListener.onStarted();
        }
    }

    protected void onTaskFinished() {
        listening = false;
        connectivityState.removeListener(this);
        telephonyState.removeListener(this);
        batteryState.removeListener(this);
        if (taskListener != null) {
            taskListener.onStopped();
        }
    }

    private void conditionSet(int reason) {
        if (pause(reason)) {
            autoPause();
            if (taskListener != null) {
                taskListener.onAutoPaused();
            }
        }
    }

    private void conditionCleared(int reason) {
        if (!canAutoResume() || !autoResume(reason)) {
            resume(reason);
        }
    }

    @Override
    public boolean isListening() {
        return listening;
    }

    @Override
    public void onConnected(int type) {
        conditionCleared(1);
    }

    @Override
    public void onDisconnected() {
        conditionSet(1);
    }

    @Override
    public void onCalling() {
        conditionSet(16);
    }

    @Override
    public void onNotCalling() {
        conditionCleared(16);
    }

    @Override
    public void onRoaming() {
        conditionSet(0x80);
    }

    @Override
    public void onNotRoaming() {
        conditionCleared(0x80);
    }

    @Override
    public void onBatteryLow() {
        conditionSet(0x100);
    }

    @Override
    public void onBatteryOk() {
        conditionCleared(0x100);
    }
}
