/*
 * Tracks the type of the active connected network, with -1 meaning none, and reports changes to
 * listeners. listen reads the current state and registers for CONNECTIVITY_ACTION. onReceive reads
 * the active network and asks a second time if it is missing or not connected. It then sends
 * CONNECTED with the new type when the type changes, or DISCONNECTED otherwise. A new listener
 * gets the state refreshed from ConnectivityManager when it is added.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;

public class ConnectivityState extends AbstractStateReceiver {

    private final Context context;
    private final NetworkManager networkHelper;
    /**
     * -1 when no connected network is known; otherwise the type from NetworkInfo.getType.
     */
    private int connectionType;
    private final ConnectivityManager connectivityManager;

    public enum Command {
        CONNECTED,
        DISCONNECTED
    }


    public interface ConnectivityStateListener extends StateListener {
        void onConnected(int type);
        void onDisconnected();
    }

    public ConnectivityState(final Context context, final Logger logger,
            final ConnectivityManager connectivityManager, Looper looper,
            final NetworkManager networkHelper) {
        super(logger, looper);
        connectionType = -1;
        this.networkHelper = networkHelper;
        logger.debug("ConnectivityState", "ConnectivityState()");
        this.context = context;
        this.connectivityManager = connectivityManager;
    }

    @Override
    protected void notifyListener(StateListener sl, Object c, Object p) {
        Command command = (Command)c;
        switch (command) {
            case CONNECTED:
                if (p != null) {
                    int param = (Integer)p;
                    ((ConnectivityStateListener)sl).onConnected(param);
                }
                break;
            case DISCONNECTED:
                ((ConnectivityStateListener)sl).onDisconnected();
                break;
        }
    }

    @Override
    protected void notifyCurrentState(StateListener sl) {
        refreshState();
        if(connectionType<0){
            ((ConnectivityStateListener)sl).onDisconnected();
        }else{
            ((ConnectivityStateListener)sl).onConnected(connectionType);
        }
    }

    /**
     * Must follow listen; Context.unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, and nothing catches it here.
     */
    public void forget(){
        logger.debug("ConnectivityState", "forget()");
        context.unregisterReceiver(this);
    }

    public int getConnectionType() {
        return connectionType;
    }

    public void listen(){
        logger.debug("ConnectivityState", "listen()");
        refreshState();
        IntentFilter ifilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this, ifilter);
    }

    /**
     * Only sets connectionType when a network is connected. With no network or a null
     * ConnectivityManager the previous value stays; only onReceive sets it back to -1.
     */
    void refreshState(){
        if(connectivityManager != null){
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                connectionType = info.getType();
            }
        }
        logger.debug("ConnectivityState", "refreshState()=%d", connectionType);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        logger.debug("ConnectivityState", "> onReceive(%s)", action);
        if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                this.logger.debug("ConnectivityState", "0, networkInfo==null");
            } else {
                this.logger.debug("ConnectivityState", "0, networkInfo.type=%d, networkInfo.state=%s",
                        Integer.valueOf(networkInfo.getType()), networkInfo.getState());
            }
            // One retry only: if the second query is still missing or not connected, the
            // DISCONNECTED branch below runs.
            if (networkInfo == null || !networkInfo.isConnected()) {
                // query the active network a second time
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null) {
                    this.logger.debug("ConnectivityState", "1, networkInfo==null");
                } else {
                    this.logger.debug("ConnectivityState", "1, networkInfo.type=%d, networkInfo.state=%s",
                            Integer.valueOf(networkInfo.getType()), networkInfo
                            .getState());
                }
            }

            if (networkInfo != null && networkInfo.isConnected()) {
                int activeNetworkType = networkInfo.getType();
                logger.debug("ConnectivityState", "activeNetworkType=%d", activeNetworkType);
                // Comparing with the stored type sends CONNECTED only on a change. Example: stored
                // 1 and active 0 give CONNECTED(0) and a connection check, while a repeat
                // broadcast for type 0 sends nothing and skips the check.
                if (connectionType != activeNetworkType) {
                    logger.debug("ConnectivityState", "network change: %d-->%d", connectionType, activeNetworkType);
                    connectionType = activeNetworkType;
                    notifyListeners(Command.CONNECTED, activeNetworkType);
                    networkHelper.checkConnectionAsync(null);
                }
            } else {
                logger.debug("ConnectivityState", "network change: %d--> -1", connectionType);
                // Unlike the connected branch, this notifies every time, even when connectionType
                // was already -1.
                connectionType = -1;

                notifyListeners(Command.DISCONNECTED, null);
            }
        }
        logger.debug("ConnectivityState", "< onReceive()");
    }
}
