package com.minonia.android.storage.management

import com.minonia.android.model.usage.Usage2

/**
 * Operations the storage management screen asks of its presenter.
 */
interface StorageManagementContract {

    fun showStorageMeter()

    fun getUsedStorage(): String?

    fun getTotalStorage(): String

    fun showStorageDetails()

    fun startMeterTask()

    fun getUsage(): Usage2?

    fun loadManageStorageWebView()

    fun loadStorageInfoView()
}
