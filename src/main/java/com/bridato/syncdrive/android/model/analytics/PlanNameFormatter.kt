package com.bridato.syncdrive.android.model.analytics

import com.minonia.android.logging.Logger

open class PlanNameFormatter (private val log: Logger) {

    private val tag = PlanNameFormatter::class.simpleName

    fun formatStringWithPrefix(isVDrive: Boolean, planName: String): String {
        log.debug(tag, "formatStringWithPrefix: isVDrive = %b, planName = %s", isVDrive, planName)
        val newPlanName: String
        if (isVDrive) {
            val trimmedPlanName = planName.replace("\\s".toRegex(), "")
            newPlanName = StringBuilder("VDrive")
                    .append(trimmedPlanName)
                    .toString()
            log.debug(tag, "newPlanName = %s", newPlanName)
        } else {
            newPlanName = planName
        }
        return newPlanName
    }
}
