/*
 * Bridges the storage model and the usage screen. loadUsage registers the presenter as the model's
 * listener. The model's reply arrives in onUsageDataReceived or onUsageError, and each of these
 * first dismisses the view's progress dialog. On success the presenter picks a plan code and
 * rewrites the report's totals for the unlimited code. It then hands the report and code to the
 * view, which calls back into computePercentage, formatUsage, getPlanName and isUnlimitedPlan
 * while drawing.
 */
package com.minonia.android.storageusage.presenter

import com.bridato.syncdrive.android.model.util.ByteSizeFormatter
import com.bridato.syncdrive.android.model.util.ByteUnit
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.minonia.android.privatefolder.storage.model.StorageUsageModel
import com.minonia.android.privatefolder.storage.model.UsageDataListener
import com.minonia.android.privatefolder.storage.model.UsageReport
import com.minonia.android.storageusage.view.StorageUsageViewable
import kotlin.math.roundToInt

class StorageUsagePresenter(
    private val storageUsageViewable: StorageUsageViewable,
    private val storageUsageModel: StorageUsageModel,
    private val converter: ConverterUtil
) : StorageUsagePresentable, UsageDataListener {

    init {
        // Runs once, when the presenter is constructed, before any loadUsage call.
        storageUsageModel.loadSignUpObject()
    }

    override fun onUsageDataReceived(usageReport: UsageReport) {
        storageUsageViewable.dismissProgressDialog()
        // Plan types: 1 = shareable plan, 2 = unlimited plan, 3 = individual plan
        val plan = when {
            storageUsageModel.isUpgradeNeeded() -> 1
            storageUsageModel.isFeatureEnabled() -> 2
            else -> 3
        }
        val isUnlimited = plan == 2

        // For code 2, usage and plan size both become the sum of total and private-folder usage.
        // For example, 3 GB plus 1 GB gives 4 GB for each, so any percentage of total over plan
        // size is 100.
        val totalUsage =
            if (isUnlimited) {
                usageReport.totalUsage + usageReport.privateFolderUsage
            } else {
                usageReport.totalUsage
            }
        val totalPlanSize =
            if (isUnlimited) {
                usageReport.totalUsage + usageReport.privateFolderUsage
            } else {
                usageReport.planSize
            }

        // The report object is changed in place, so the view and any other holder of it see the
        // rewritten values.
        usageReport.planSize = totalPlanSize
        usageReport.totalUsage = totalUsage

        storageUsageViewable.showUsage(usageReport, plan)
    }

    override fun onUsageError() {
        storageUsageViewable.dismissProgressDialog()
        storageUsageViewable.showError()
    }

    /**
     * Returns usedBytes as a percentage of totalBytes, rounded to the nearest integer and capped
     * at 100. For example, 850 of 1,000 gives 85, and 1,200 of 1,000 gives 120, which is capped to
     * 100. It returns 0 unless both the formatted value of usedBytes and the value of the passed
     * quota formatter are above zero. The division itself uses the raw byte counts.
     */
    override fun computePercentage(
        usedBytes: Long,
        totalBytes: Long,
        totalQuotaUnitValuePair: ByteSizeFormatter
    ): Int {
        val totalPlanSizeFormatted = converter.formatByteSize(usedBytes)
        totalPlanSizeFormatted.setZeroAsMegaBytes(true)
        if (ByteUnit.TERA_BYTES != totalPlanSizeFormatted.unit) {
            totalPlanSizeFormatted.setRoundToInteger(true)
        }

        var usage = 0
        if ((0 < totalPlanSizeFormatted.value) && (0 < totalQuotaUnitValuePair.value)) {
            usage = (usedBytes * 100.0 / totalBytes).roundToInt()
            if (100 < usage) {
                usage = 100
            }
        }
        return usage
    }

    override fun loadUsage() {
        // Passes the presenter as the listener, so results come back through onUsageDataReceived
        // or onUsageError.
        storageUsageModel.fetchUsageDetails(this)
    }

    /**
     * Unlike the formatter built inside computePercentage, this one has round-to-integer switched
     * off before the view puts it into text.
     */
    override fun formatUsage(bytes: Long): ByteSizeFormatter {
        val result = converter.formatByteSize(bytes)
        result.setRoundToInteger(false)
        return result
    }

    override fun getPlanName(): String {
        return storageUsageModel.getCurrentPlanName()
    }

    override fun isUnlimitedPlan(planType: Int): Boolean {
        // Matches the code 2 that onUsageDataReceived assigns when the feature check passes.
        return planType == 2
    }
}
