/*
 * Callback contract that receives a scan's found items and an attribute status code.
 */
package com.minonia.android.screenshots.contract

interface ScanCompletionListener {
    fun onScanCompleted(descriptionItemList: List<*>, attributeStatus: Int)
}
