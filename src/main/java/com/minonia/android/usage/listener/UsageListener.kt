package com.minonia.android.usage.listener

import com.minonia.android.model.usage.Usage2

interface UsageListener {
    fun recordUsage(usage: Usage2, timeSpentMs: Long, personalSizeBytes: Long, metaSizeBytes: Long)
}
