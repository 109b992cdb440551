/*
 * Fills a SyncSummary with the timing, connection and trigger attributes of one sync.
 * setCommonAttributes runs first: it resets the model, stamps the start time and stores the
 * current Wi-Fi and mobile states in isFirstSync and isResumed. setSyncDetails runs afterwards: it
 * stamps the end time, derives a connectivity label and stores the counts. Both lateinit providers
 * must be set before either method is called.
 */
package com.bridato.syncdrive.android.model.util.sync

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.WifiStatusProvider
import com.bridato.syncdrive.android.model.util.sync.factory.SyncSummary

class SyncAttributesUpdater {
    lateinit var mWifiStatusProvider: WifiStatusProvider

    lateinit var mApiConfigManager: ApiConfigManager

    fun applyConnectionState(model: SyncSummary, scheduled: Boolean) {
        val firstSync = model.isFirstSync
        val resumed = model.isResumed
        var connectivity: String? = null
        when {
            // With isFirstSync set, the label follows the current Wi-Fi state. Otherwise
            // "Cellular" needs both isResumed and a current mobile network, and every other case
            // gives "Multiple".
            firstSync -> connectivity = if (mWifiStatusProvider.isConnectedToWifi) "Wifi" else "Multiple"
            resumed && mWifiStatusProvider.hasConnectedMobileNetwork() -> connectivity = "Cellular"
            else -> connectivity = "Multiple"
        }
        model.trigger = if (scheduled) "Scheduled" else "User"
        model.endTime = System.currentTimeMillis()
        model.networkConnectivity = connectivity
    }

    fun setSyncDetails(
        attributeModel: SyncSummary,
        backupSize: Long,
        succeededCount: Int,
        failedCount: Int,
        scheduled: Boolean
    ) {
        applyConnectionState(attributeModel, scheduled)
        attributeModel.backupSize = backupSize
        attributeModel.succeededCount = succeededCount
        attributeModel.failedCount = failedCount
    }

    fun setCommonAttributes(model: SyncSummary) {
        model.reset()
        model.startTime = System.currentTimeMillis()
        model.isFirstSync = mWifiStatusProvider.isConnectedToWifi
        model.isResumed = mWifiStatusProvider.hasConnectedMobileNetwork()
        model.state = if (mApiConfigManager.isAppInForeground()) "Foreground" else "Background"
    }
}
