/*
 * Waits in the background for Wi-Fi while the waiting_for_wifi preference is set, then starts the
 * pending backup. onStartCommand registers the service with ConnectivityState once, guarded by
 * listening. onConnected checks the preference and Wi-Fi, clears the flag, starts the backup with
 * the stored flags and stops itself; onDestroy unregisters. If the preference is already false at
 * start or on a connectivity event, the service stops without starting a backup.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Intent;
import android.os.IBinder;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.minonia.android.injection.base.InjectingService;
import com.minonia.android.logging.Logger;

/**
 * This service listens to connectivity changes while a backup is waiting for WiFi. When WiFi access is
 * established, it starts the waiting backup session and stops itself.
 */
public class WaitForWifiService extends InjectingService
                                implements ConnectivityState.ConnectivityStateListener {

    private static final String TAG = "WaitForWifiService";

    Logger log;

    WifiStatusProvider wifiStatusProvider;

    BackupManager backupManager;

    ConnectivityState connectivityState;

    PreferencesStore preferences;

    /**
     * Makes repeated start commands register the listener only once, and lets onDestroy remove it
     * only if it was added.
     */
    private volatile boolean listening;

    @Override
    public IBinder onBind(Intent intent) {
        // This is a started Service, it does not support binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY below asks the system to recreate the service if it is killed while
        // waiting, and the flag is read again on that restart.
        if (preferences.getBoolean("waiting_for_wifi")) {
            if (!listening) {
                log.debug(TAG, "onStartCommand: App is waiting for WiFi, starting listening... #WFW");
                listening = true;
                connectivityState.addListener(this);
            } else {
                log.debug(TAG, "onStartCommand: App is waiting for WiFi, already listening... #WFW");
            }
            return START_STICKY;
        } else {
            log.debug(TAG, "onStartCommand: App is NOT waiting for WiFi, stopSelf(). #WFW");
            stopSelf();
            return START_NOT_STICKY;
        }
    }

    @Override
    public void onDestroy() {
        log.debug(TAG, "onDestroy #WFW");
        if (listening) {
            log.debug(TAG, "onDestroy: Unregistering listener #WFW");
            listening = false;
            connectivityState.removeListener(this);
        } else {
            log.debug(TAG, "onDestroy: Not listening #WFW");
        }
        super.onDestroy();
    }

    @Override
    public boolean isListening() {
        return listening;
    }

    /**
     * synchronized so two connectivity events cannot both see the flag set and start two backups.
     */
    @Override
    public synchronized void onConnected(int flags) {

        if (preferences.getBoolean("waiting_for_wifi")) {

            // Determine if WiFi is connected
            if (wifiStatusProvider.isWifiConnected()) {
                // The flag is cleared before the backup starts, so a later onConnected or restart
                // takes the stop path instead of starting again; the stored flags default to 0
                // when none were saved.
                log.debug(TAG, "onConnected: App is waiting for WiFi + WiFi is connected. Starting backup,"
                              +
                              " canceling the waiting state. #WFW");

                // Remove waiting state
                preferences.putBoolean("waiting_for_wifi", false);

                // Start backup
                backupManager
                        .startBackupWithFlags(getApplicationContext(),
                                              preferences.getInt("waiting_for_wifi_flags",
                                                                  0));

                // We are done, stopping service
                stopSelf();
            } else {
                log.debug(TAG, "onConnected: App is waiting for WiFi, but WiFi is NOT connected."
                               + " Waiting... #WFW");
            }
        } else {
            log.debug(TAG, "onConnected: App is NOT waiting for WiFi, stopSelf(). #WFW");
            // stopSelf leads to onDestroy, which removes the listener if one was added.
            stopSelf();
        }
    }

    @Override
    public void onDisconnected() {
        // No action required
        log.debug(TAG, "onDisconnected: Ignoring #WFW");
    }

}
