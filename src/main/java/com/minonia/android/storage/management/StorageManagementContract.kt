/*
 * Declares what the storage screen's presenter offers: storage figures, usage data, starting a
 * usage refresh and switching between views.
 */
package com.minonia.android.storage.management

import com.minonia.android.model.usage.UsageTracker

interface StorageManagementContract {

    fun showStorageMeter()

    fun getUsedStorage(): String?

    fun getTotalStorage(): String

    fun showStorageDetails()

    fun startMeterTask()

    fun getUsage(): UsageTracker?

    fun loadManageStorageWebView()

    fun loadStorageInfoView()
}
