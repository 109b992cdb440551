/*
 * Tracks two telephony flags, whether a call is active and whether the device is roaming, and
 * tells listeners when either changes. listen reads both from TelephonyManager and registers for
 * phone-state and service-state broadcasts. onReceive re-reads the flag that matches the broadcast
 * and posts a CALL or ROAMING command only when its value differs from the stored one. A new
 * listener gets both flags at once, roaming first, then calling.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.options.Placeholder;
import com.minonia.android.logging.Logger;

public class TelephonyState extends AbstractStateReceiver {
    private final Context context;
    private final TelephonyManager telephonyManager;

    private final Placeholder placeholder;
    /**
     * Both flags stay false when telephonyManager is null, since neither listen nor onReceive
     * reads them then.
     */
    private boolean roaming;
    private boolean calling;

    public enum Command {
        CALL,
        ROAMING
    }

    public interface TelephonyStateListener extends StateListener {
        void onRoaming();
        void onNotRoaming();
        void onCalling();
        void onNotCalling();
    }

    public TelephonyState(final Context context, final Logger logger,
            final TelephonyManager telephonyManager, Looper looper,
            final Placeholder placeholder) {
        super(logger, looper);
        logger.debug("TelephonyState", "TelephonyState()");
        this.context = context;
        this.telephonyManager = telephonyManager;
        this.placeholder = placeholder;
    }

    @Override
    protected void notifyListener(StateListener sl, Object c, Object p) {
        Command command = (Command)c;
        if (p != null) {
            boolean param = (boolean)p;
            switch (command) {
                case CALL:
                    if(param){
                        ((TelephonyStateListener)sl).onCalling();
                    }else{
                        ((TelephonyStateListener)sl).onNotCalling();
                    }
                    break;
                case ROAMING:
                    if(param){
                        ((TelephonyStateListener)sl).onRoaming();
                    }else{
                        ((TelephonyStateListener)sl).onNotRoaming();
                    }
                    break;
            }
        }
    }

    @Override
    protected void notifyCurrentState(StateListener sl) {
        if(roaming){
            ((TelephonyStateListener)sl).onRoaming();
        }else{
            ((TelephonyStateListener)sl).onNotRoaming();
        }

        if(calling){
            ((TelephonyStateListener)sl).onCalling();
        }else{
            ((TelephonyStateListener)sl).onNotCalling();
        }
    }

    /**
     * Must follow listen; Context.unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, and nothing catches it here.
     */
    public void forget(){
        logger.debug("TelephonyState", "forget()");
        context.unregisterReceiver(this);
    }

    public boolean isRoaming() {
        return roaming;
    }

    public void listen(){
        logger.debug("TelephonyState", "listen()");
        // Any call state other than CALL_STATE_IDLE, that is ringing or off-hook, counts as
        // calling.
        if(telephonyManager !=null){
            calling = telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        }

        if(telephonyManager != null){
            roaming = telephonyManager.isNetworkRoaming();
        }

        // placeholder must be non-null. The check comes after the state is read but before
        // registering, so a failure leaves the receiver unregistered.
        if (placeholder == null) {
            throw new NullPointerException();
        }
        IntentFilter ifilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // The service-state action is a literal string and must match the string compared in
        // onReceive.
        ifilter.addAction("android.intent.action.SERVICE_STATE");
        context.registerReceiver(this, ifilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        logger.debug("TelephonyState", "> onReceive(%s)", action);
        if (telephonyManager != null && action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            boolean activeCalling =
                    (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE);
            // Only a change notifies. Example: calling is false and a ringing broadcast sets it
            // true and sends CALL(true), while a second ringing broadcast sends nothing.
            if (activeCalling != calling) {
                logger.debug("TelephonyState", "mCalling = %b-->%b", calling, activeCalling);
                calling = activeCalling;
                notifyListeners(Command.CALL, activeCalling);
            }
        } else if(telephonyManager != null && "android.intent.action.SERVICE_STATE".equals(action)) {
            boolean currentRoaming = telephonyManager.isNetworkRoaming();
            if (currentRoaming != roaming) {
                roaming = currentRoaming;
                notifyListeners(Command.ROAMING, roaming);
            }
        }
        logger.debug("TelephonyState", "< onReceive()");
    }

}
