/*
 * Gson model of the enrollment reply; fields missing from the JSON keep these initial values, e.g.
 * eligible stays false.
 */
package com.minonia.android.tagging.optin.enrollment.response

import com.google.gson.annotations.SerializedName

class EnrollmentResponse {
    @SerializedName("lcid")
    private val lcid: String? = ""

    @SerializedName("eligible")
    val eligible: Boolean = false

    @SerializedName("enrolled")
    val enrolled: Boolean = false

    /**
     * Kept as a string; hasWithdrawalTime parses it as a Long.
     */
    @SerializedName("withdrawalTime")
    val withdrawalTime: String? = null

    @SerializedName("enrollmentTime")
    private val enrollmentTime: String? = null
}
