/*
 * Declares the callback that receives a copy-and-monitor operation once it finishes.
 */
package com.minonia.android.features.familyshare

interface CopyFileAndMonitorJobCallback {
    fun onCopyFileAndMonitorJobFinished(operation: CopyFileAndMonitorJobOperation)
}
