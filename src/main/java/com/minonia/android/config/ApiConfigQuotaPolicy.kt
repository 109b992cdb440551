/*
 * Answers quota questions by reading flags from ApiConfigManager, and reacts to a quota-view
 * update by driving the storage meter screen.
 */
package com.minonia.android.config

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.ui.gui.fragments.StorageMeterFragment
import com.tracfone.simple.cloud.R

class ApiConfigQuotaPolicy(private val apiConfigManager: ApiConfigManager) : QuotaPolicy{
    override fun isUpgradeAllowed(): Boolean {
        return this.apiConfigManager.isUpgradeAllowed
    }

    /**
     * The callback must be a StorageMeterFragment or the cast throws ClassCastException. A full
     * quota opens quota management; otherwise the upgrade_plan_error_message string is shown.
     */
    override fun updateQuotaView(storageQuotaUpdateCallback: StorageQuotaCallback) {
        if (isQuotaFull()) {
            (storageQuotaUpdateCallback as StorageMeterFragment).launchQuotaManagement()
        } else {
            (storageQuotaUpdateCallback as StorageMeterFragment).showAlertResource(
                R.string.upgrade_plan_error_message
            )
        }
    }

    override fun isQuotaFull(): Boolean = apiConfigManager.isQuotaFull
}
