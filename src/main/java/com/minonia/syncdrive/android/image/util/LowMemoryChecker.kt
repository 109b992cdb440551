package com.minonia.syncdrive.android.image.util

import android.app.ActivityManager
import android.content.Context
import com.minonia.syncdrive.android.image.CloudGlideModule

object LowMemoryChecker {
    /**
     * Computed once and cached; later calls return the first result even if available memory
     * changes.
     */
    private var lowMemory: Boolean? = null

    /**
     * Method to get if the device are running low on memory
     */
    fun isLowMemory(context: Context) : Boolean {
        if (lowMemory == null) {
            val mi = ActivityManager.MemoryInfo()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(mi)
            println(mi.availMem)
            // Converts bytes to MiB with truncation; for example, 1,610,612,736 bytes gives 1536,
            // which is not low memory.
            val availableMemory: Long = mi.availMem / 1048576L
            println(CloudGlideModule::class.java.simpleName + ", deviceMemory: " + availableMemory)
            // less than 1024 MB of available memory counts as low memory
            lowMemory = 1024L > availableMemory
        }
        return lowMemory ?: false
    }
}
