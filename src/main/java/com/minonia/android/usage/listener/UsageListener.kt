package com.minonia.android.usage.listener

import com.minonia.android.model.usage.Usage

interface UsageListener {
    fun recordUsage(usage: Usage, timeSpentMs: Long, personalSizeBytes: Long, metaSizeBytes: Long)
}
