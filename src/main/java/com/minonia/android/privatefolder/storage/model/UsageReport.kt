/*
 * Usage figures for one fetch; planSize and totalUsage can be changed, the others are fixed.
 */
package com.minonia.android.privatefolder.storage.model

data class UsageReport(var planSize: Long, val privateFolderUsage: Long,
                       var totalUsage: Long, val personalUsage: Long) {

}
