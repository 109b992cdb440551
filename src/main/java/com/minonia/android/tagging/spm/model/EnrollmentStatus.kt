package com.minonia.android.tagging.spm.model

/**
 * Opt-in state of tagging and search as reported to analytics; statusName is the reported value.
 */
enum class EnrollmentStatus(val statusName: String) {
    ACCEPTED("Accepted"),
    DECLINED("Declined"),
    UNKNOWN("Unknown")
}
