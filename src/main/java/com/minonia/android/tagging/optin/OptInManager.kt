/*
 * Contract for checking tagging eligibility and enrollment, running the periodic opt-in check, and
 * building the settings-screen intent.
 */
package com.minonia.android.tagging.optin

import android.content.Context
import android.content.Intent

interface OptInManager {
    fun isEligible(): Boolean
    fun isEnrolled(): Boolean
    fun verifyOptIn(context: Context, onEnrollmentStatusChanged: () -> Unit)
    fun createSettingsIntent(context: Context): Intent
}
