/*
 * Decides whether the device lacks connectivity by first looking for a connected Wi-Fi network
 * among all networks and, only when none is found, checking whether the active network is a mobile
 * one. isNetworkNotReachable is the single public entry point; it logs which check decided and
 * returns the inverse.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import app.common.CommonHelpers;

import com.minonia.android.logging.Logger;

public class NetworkCheck {

    private final static String LOG_TAG = NetworkCheck.class.getSimpleName();
    private final Logger log;
    private final ConnectivityManager mConnectivityManager;

    public NetworkCheck(Logger log, ConnectivityManager connectivityManager) {
        this.log = log;
        mConnectivityManager = connectivityManager;
    }

    private boolean isNetworkAvailable() {

        NetworkInfo activeNetwork = this.mConnectivityManager.getActiveNetworkInfo();

        // Only TYPE_MOBILE and TYPE_MOBILE_HIPRI count; no active network, or any other type such
        // as Ethernet, gives false.
        return activeNetwork != null &&  (ConnectivityManager.TYPE_MOBILE == activeNetwork.getType() || ConnectivityManager.TYPE_MOBILE_HIPRI == activeNetwork.getType());
    }

    /**
     * This method helps to determine whether the wifi is connected or not
     * return true if network is wifi otherwise return false.
     */
    private boolean isWifiConnected() {
        Network[] networks = mConnectivityManager.getAllNetworks();
        NetworkInfo networkInfo = null;
        for (Network mNetwork : networks) {
            NetworkInfo info = mConnectivityManager.getNetworkInfo(mNetwork);
            // Networks whose info is null are skipped, and the loop stops at the first connected
            // Wi-Fi network.
            if (info != null && info.isConnected() && ConnectivityManager.TYPE_WIFI == info.getType() ) {
                networkInfo = info;
                break;
            }
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * This method give the network connectivity information.
     * returns true if network is not available otherwise returns false.
     */
    public boolean isNetworkNotReachable() {
        boolean isConnected = isWifiConnected();
        // Wi-Fi takes precedence: mobile is consulted only when no Wi-Fi network is connected.
        if (!isConnected) {
            isConnected = isNetworkAvailable();
            log.debug(LOG_TAG, CommonHelpers.concatWithBoolean("isMobileNetwork : ", isConnected));
        } else {
            log.debug(LOG_TAG, CommonHelpers.concatWithBoolean("isWIFI : ", isConnected));
        }
        return !isConnected;
    }

}
