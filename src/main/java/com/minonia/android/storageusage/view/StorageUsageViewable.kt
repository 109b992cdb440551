/*
 * Callbacks the presenter uses to show usage, report an error and close progress.
 */
package com.minonia.android.storageusage.view

import com.minonia.android.privatefolder.storage.model.UsageReport

interface StorageUsageViewable {
    fun showUsage(usageReport: UsageReport, planType: Int)
    fun showError()
    fun dismissProgressDialog()
}
