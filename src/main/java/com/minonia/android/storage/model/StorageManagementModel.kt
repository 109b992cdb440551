/*
 * Contract for storage management data: identifying strings for requests, the update-storage URL,
 * the current usage tracker, and an asynchronous usage refresh reported through a callback.
 */
package com.minonia.android.storage.model

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback
import com.minonia.android.model.usage.UsageTracker

interface StorageManagementModel {
    val userAgent: String

    val packageName: String

    fun refreshUsage(callback: TaskResultCallback<com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage>)

    val storageInfo: UsageTracker

    val updateStorageUrl: String
}
