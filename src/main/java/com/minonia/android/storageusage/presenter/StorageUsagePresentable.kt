/*
 * Presenter operations the storage usage screen calls: start the load, format byte counts, compute
 * capped percentages, and read the plan name and unlimited status.
 */
package com.minonia.android.storageusage.presenter

import com.bridato.syncdrive.android.model.util.ByteSizeFormatter

interface StorageUsagePresentable {

    fun computePercentage(
        usedBytes: Long,
        totalBytes: Long,
        totalQuotaUnitValuePair: ByteSizeFormatter
    ): Int

    fun loadUsage()

    fun formatUsage(bytes: Long): ByteSizeFormatter

    fun getPlanName(): String

    fun isUnlimitedPlan(planType: Int): Boolean
}
