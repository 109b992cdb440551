/*
 * Receives one usage record with time spent plus personal and metadata sizes.
 */
package com.minonia.android.usage.listener

import com.minonia.android.model.usage.UsageTracker

interface UsageListener {
    fun recordUsage(usage: UsageTracker, timeSpentMs: Long, personalSizeBytes: Long, metaSizeBytes: Long)
}
