/*
 * Registers and unregisters, as a pair, the device-state receivers and listeners the sync model
 * relies on: SIM, battery, telephony, connectivity, sync-setting observers, noisy audio, media
 * scanner, Wi-Fi and time changes. startListening and stopListening touch the same objects in
 * roughly the same order. stopListening unregisters the three Wi-Fi receivers without any check,
 * so it must only follow a matching startListening, since Context.unregisterReceiver throws
 * IllegalArgumentException for a receiver that is not registered. The caller's receiver and the
 * time receiver are kept in fields so that stop unregisters exactly the instances that start
 * registered.
 */
package com.bridato.syncdrive.android.model.util.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils
import app.options.Placeholder
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageOther
import com.bridato.syncdrive.android.model.errors.TrackerTarget
import com.bridato.syncdrive.android.model.errors.WifiStateMonitor
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager
import com.minonia.android.database.security.PermissionUtils
import com.minonia.android.logging.Logger

class ListenersManager(
    private val log: Logger,
    private val context: Context,
    private val simState: SimStateChangedReceiver,
    private val batteryState: BatteryState,
    private val telephonyState: TelephonyState,
    private val connectivityState: ConnectivityState,
    private val simStateChangeListener: SimStateChangeHandler,
    private val audioBecomingNoisyReceiver: AudioBecomingNoisyReceiver,
    private val syncConfigurationPrefHelper: SyncSettingsManager,
    private val mediaScannerFinishedReceiver: MediaScannerFinishedReceiver,
    private val handsetStorageOtherReceiver: HandsetStorageOther.MicroSDCardBroadcastReceiver,
    private val wifiConnectionStateListener: WifiStateMonitor,
    private val placeholder: Placeholder
) {
    /**
     * Set only when startListening gets a non-empty action, so stopListening can tell whether
     * there is a caller receiver to unregister.
     */
    private var actionReceiver: BroadcastReceiver? = null
    /**
     * A new TrackerTarget is created on each startListening; keeping it here lets stopListening
     * unregister that same instance.
     */
    private var timeReceiver: TrackerTarget? = null

    fun stopListening(stateListener: MediaScannerFinishedReceiver.MediaScannerFinishedListener) {
        log.debug("ListenersManager", "forget()", *arrayOfNulls<Any>(0))
        simState.unregister()
        simStateChangeListener.unregister()
        batteryState.forget()
        telephonyState.forget()
        connectivityState.forget()
        syncConfigurationPrefHelper.unregisterObservers()
        audioBecomingNoisyReceiver.forget()
        // Both media-scanner listeners are removed before the scanner receiver itself is
        // unregistered, which reverses the order used in startListening.
        mediaScannerFinishedReceiver.removeListener(handsetStorageOtherReceiver)
        mediaScannerFinishedReceiver.removeListener(stateListener)
        mediaScannerFinishedReceiver.unregister()
        log.debug("ListenersManager", "registerBroadcastReceivers()", *arrayOfNulls<Any>(0))
        context.unregisterReceiver(wifiConnectionStateListener.getWifiConnectionReceiver())
        context.unregisterReceiver(wifiConnectionStateListener.getMobileConnectionReceiver())
        context.unregisterReceiver(wifiConnectionStateListener.getWifiStateReceiver())
        // Null means no action receiver was registered. Clearing the field after unregistering
        // makes a repeated stop skip it rather than unregister it twice.
        if (actionReceiver != null) {
            context.unregisterReceiver(actionReceiver)
            actionReceiver = null
        }
        if (timeReceiver != null) {
            context.unregisterReceiver(timeReceiver)
            timeReceiver = null
        }
    }

    fun startListening(receiver: BroadcastReceiver, action: String?, stateListener: MediaScannerFinishedReceiver.MediaScannerFinishedListener) {
        log.debug("ListenersManager", "listen()", *arrayOfNulls<Any>(0))
        simState.register()
        simStateChangeListener.register()
        batteryState.listen()
        telephonyState.listen()
        connectivityState.listen()
        syncConfigurationPrefHelper.start()
        audioBecomingNoisyReceiver.listen()
        mediaScannerFinishedReceiver.register()
        mediaScannerFinishedReceiver.addListener(handsetStorageOtherReceiver)
        mediaScannerFinishedReceiver.addListener(stateListener)
        log.debug("ListenersManager", "registerBroadcastReceivers()", *arrayOfNulls<Any>(0))
        // All three Wi-Fi receivers share the connectivity-change filter, but each is a separate
        // receiver object taken from the WifiStateMonitor.
        context.registerReceiver(wifiConnectionStateListener.getWifiConnectionReceiver(), IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        context.registerReceiver(wifiConnectionStateListener.getMobileConnectionReceiver(), IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        context.registerReceiver(wifiConnectionStateListener.getWifiStateReceiver(), IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        // TextUtils.isEmpty treats null and "" alike, so with no action the caller's receiver is
        // neither stored nor registered. Otherwise, only senders holding the permission from
        // PermissionUtils.getCloudPermission can deliver to it.
        if (!TextUtils.isEmpty(action)) {
            actionReceiver = receiver
            context.registerReceiver(receiver, IntentFilter(action), PermissionUtils.getCloudPermission(context), null)
        }
        // Time-set and timezone-change broadcasts both go to one receiver.
        val timeFilter = IntentFilter("android.intent.action.TIME_SET")
        timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED")
        timeReceiver = TrackerTarget()
        context.registerReceiver(timeReceiver, timeFilter)
    }
}
