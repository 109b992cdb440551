/*
 * Answers connectivity questions from the Android system services passed in: whether Wi-Fi or a
 * mobile network is connected, whether the active network is usable, whether a SIM is present, and
 * the Wi-Fi sleep policy as a name. Each method queries the services at call time and keeps no
 * state between calls. isWifiConnected, isConnectedToWifi and isWifiConnected2 give the same
 * answer, as do hasConnectedMobileNetwork and hasConnectedMobileNetwork_v2.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.minonia.android.logging.Logger;

/**
 * Provides information about the Wi-Fi and mobile network state.
 */

public class WifiStatusProvider {

    private static final String TAG = "util.WifiStatusProvider";

    private final WifiManager wifiManager;

    private final ConnectivityManager connectivityManager;

    private final TelephonyManager telephonyManager;

    private final Logger logger;

    private final ContentResolver contentResolver;

    public WifiStatusProvider(WifiManager wifiManager, ConnectivityManager connManager,
            TelephonyManager telephonyManager, Logger logger, ContentResolver contentResolver) {
        logger.d(TAG, "WifiStatusProvider()");
        this.wifiManager = wifiManager;
        this.connectivityManager = connManager;
        this.telephonyManager = telephonyManager;
        this.logger = logger;
        this.contentResolver = contentResolver;
    }

    public boolean hasConnectedNetwork() {
        // Any connected network of mobile or Wi-Fi type is enough; other network types are
        // ignored, and a null array from the system yields false.
        NetworkInfo[] netInfos = connectivityManager.getAllNetworkInfo();
        if (netInfos != null) {
            for (NetworkInfo netInfo : netInfos) {
                if (ConnectivityManager.TYPE_MOBILE == netInfo.getType()
                        || ConnectivityManager.TYPE_WIFI == netInfo.getType()) {
                    if (netInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public String getWifiSleepPolicy() {
        // A missing setting reads as the default policy, so it is reported as
        // WIFI_SLEEP_POLICY_DEFAULT.
        int wifiTimeoutSetting = Settings.System.getInt(contentResolver,
                Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
        switch (wifiTimeoutSetting) {
            case Settings.System.WIFI_SLEEP_POLICY_DEFAULT:
                return "WIFI_SLEEP_POLICY_DEFAULT";
            case Settings.System.WIFI_SLEEP_POLICY_NEVER_WHILE_PLUGGED:
                return "WIFI_SLEEP_POLICY_NEVER_WHILE_PLUGGED";
            case Settings.System.WIFI_SLEEP_POLICY_NEVER:
                return "WIFI_SLEEP_POLICY_NEVER";
            default:
                // Any value outside the three known policies gives an empty string.
                return "";
        }
    }

    public boolean isActiveNetworkConnected() {
        NetworkInfo activeNetworkInfo = null;
        // A null ConnectivityManager is treated here as no connection.
        if (null != connectivityManager) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // A connected network still counts as not connected when its extra info equals
        // captive_portal_detected, ignoring letter case.
        return (activeNetworkInfo != null) && activeNetworkInfo.isConnected()
                && (activeNetworkInfo.getExtraInfo() == null || !"captive_portal_detected".equalsIgnoreCase(activeNetworkInfo.getExtraInfo()));
    }

    /*
     * Returns whether a connected mobile network is available.
     */
    @SuppressLint("NewApi")
    public boolean hasConnectedMobileNetwork_v2() {
        // Stops at the first connected mobile network, then also requires that network to report
        // itself available.
        Network[] networks = connectivityManager.getAllNetworks();
        NetworkInfo mobileNetInfo = null;
        for (Network network : networks) {
            NetworkInfo currentNetWorkInfo = connectivityManager.getNetworkInfo(network);
            if (currentNetWorkInfo != null && currentNetWorkInfo.isConnected()
                    && currentNetWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                mobileNetInfo = currentNetWorkInfo;
                break;
            }
        }
        return mobileNetInfo != null && mobileNetInfo.isAvailable();
    }

    public boolean hasSimCard() {
        int simState = telephonyManager.getSimState();
        int phoneType = telephonyManager.getPhoneType();
        // A SIM counts as missing only when its state is absent, or when the state is unknown on a
        // device with no phone type; every other state, such as PIN required, counts as present.
        return !((TelephonyManager.SIM_STATE_ABSENT == simState)
                || ((TelephonyManager.SIM_STATE_UNKNOWN == simState) && (phoneType == TelephonyManager.PHONE_TYPE_NONE)));
    }

    /**
     * Return whether Wi-Fi is currently connected to an access point.
     *
     * @return whether Wi-Fi is connected.
     */

    public boolean isWifiConnected() {
        return isWifiConnected2();
    }

    public boolean isConnectedToWifi() {
        return isWifiConnected2();
    }

    public boolean hasConnectedMobileNetwork() {
        return hasConnectedMobileNetwork_v2();
    }

    public boolean isWifiConnected2() {
        WifiInfo info = wifiManager.getConnectionInfo();
        // Wi-Fi counts as on only if it is enabled and the connection info carries a non-empty
        // SSID, and it counts as connected only if it also has a non-zero IP address.
        boolean wifiOn = wifiManager.isWifiEnabled() && (info != null)
                && (info.getSSID() != null) && (!info.getSSID().isEmpty());
        boolean connected = wifiOn && info.getIpAddress() != 0;
        if(wifiOn) {
            int ip = info.getIpAddress();
            // Logs the int address as four octets from the low byte up. For example, ip
            // 0x0100000A logs as 10.0.0.1.
            logger.d(TAG, "isWifiConnected(): %b, IP=%d.%d.%d.%d", connected, ip & 0xff,
                                (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
        } else {
            // When Wi-Fi is off, no address is read and zero is logged.
            logger.d(TAG, "isWifiConnected(): false, IP=0.0.0.0");
        }
        return connected;
    }

}
