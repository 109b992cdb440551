/*
 * Callback through which fetchUsageDetails delivers a UsageReport or a failure.
 */
package com.minonia.android.privatefolder.storage.model

interface UsageDataListener {
    fun onUsageDataReceived(usageReport: UsageReport)
    fun onUsageError()
}
