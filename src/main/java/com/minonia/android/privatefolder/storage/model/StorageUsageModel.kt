/*
 * Declares plan checks, sign-up loading and a listener-based usage lookup for private folder
 * storage.
 */
package com.minonia.android.privatefolder.storage.model

interface StorageUsageModel {
    fun isFeatureEnabled(): Boolean
    fun loadSignUpObject()
    fun isUpgradeNeeded(): Boolean
    fun fetchUsageDetails(usageDataListener: UsageDataListener)
    fun getCurrentPlanName(): String
}
