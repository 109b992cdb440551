/*
 * Answers eligibility and enrollment straight from the OptInModel, and refreshes the enrollment
 * status through the model at most once per configured interval. verifyOptIn reads the last check
 * time from private shared preferences and stores the new time before asking the model. On success
 * it may open the enable-tagging screen, logs an analytics status and calls the caller's callback.
 * A failure is only logged.
 */
package com.minonia.android.tagging.optin

import android.content.Context
import android.content.Intent
import app.options.Options
import com.minonia.android.logging.Logger
import com.minonia.android.tagging.optin.enrollment.ResponseCallback
import com.minonia.android.tagging.optin.enrollment.response.EnrollmentResponse
import com.minonia.android.tagging.spm.model.EnrollmentAnalytics
import com.minonia.android.tagging.spm.model.EnrollmentStatus
import com.minonia.android.tagging.spm.model.OptInModel
import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity
import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity
import java.util.Date
import java.util.concurrent.TimeUnit

class TaggingOptInManager(
    private val log: Logger,
    private val options: Options,
    private val model: OptInModel,
    private val configuration: TaggingConfiguration,
    private val enrolmentAnalytics: EnrollmentAnalytics,
) : OptInManager {
    override fun isEligible(): Boolean {
        return model.isEligible
    }

    override fun isEnrolled(): Boolean {
        return model.isEnrolled
    }

    override fun verifyOptIn(context: Context, onEnrollmentStatusChanged: () -> Unit) {
        log.d("TaggingOptInManager", "verifyOptIn")
        // A missing key gives 0, the epoch, so a first call queries unless the interval reaches
        // back to the epoch.
        val lastCheckDate =
            Date(
                context.getSharedPreferences("com.minonia.android.tagging.spm.prefs", Context.MODE_PRIVATE)
                    .getLong("lastCheckDate", 0)
            )
        // E.g. 3600 seconds becomes 3,600,000 ms, so a check last run 30 minutes ago is skipped.
        val intervalInMillis = TimeUnit.SECONDS.toMillis(configuration.checkIntervalSeconds)
        // Only query the enrollment status once the configured period has elapsed
        if (lastCheckDate.time + intervalInMillis < System.currentTimeMillis()) {
            // The time is saved before the request starts, so a failed or still-pending request
            // also holds off further checks until the interval passes again; apply() writes
            // asynchronously.
            val editor = context
                .getSharedPreferences("com.minonia.android.tagging.spm.prefs", Context.MODE_PRIVATE)
                .edit()
            editor.putLong("lastCheckDate", System.currentTimeMillis())
            editor.apply()
            model.retrieveEnrollmentStatus(
                object : ResponseCallback<EnrollmentResponse> {
                    override fun onSuccess(response: EnrollmentResponse) {
                        log.d("TaggingOptInManager", "retrieveEnrollmentStatus, response = $response")
                        log.d(
                            "TaggingOptInManager",
                            "flags=[isSncABTestingEnabled= ${model.isConfigEnabled}," +
                                " response.eligible= ${response.eligible}," +
                                " response.enrolled=${response.enrolled}," +
                                " hasWithdrawalTime=${hasWithdrawalTime(response)}," +
                                " hasDeclined=${model.isDeclined}," +
                                " isTaggingOptInPopupEnabled=${configuration.isTaggingOptInPopupEnabled()}" +
                                "]",
                        )
                        // The popup opens only when the popup switch is on, eligibility passes
                        // (with isConfigEnabled false the server's eligible flag is ignored), the
                        // user is not enrolled, there is no positive withdrawal time and the model
                        // has no recorded decline. E.g. eligible=true, enrolled=false,
                        // withdrawalTime="0" opens it.
                        if (configuration.isTaggingOptInPopupEnabled() &&
                            (!model.isConfigEnabled || response.eligible) &&
                            !response.enrolled &&
                            !hasWithdrawalTime(response) &&
                            !model.isDeclined
                        ) {
                            startEnableTaggingActivity(context)
                        }
                        // Runs whether or not the popup opened, and before the caller is notified.
                        sendEnrollmentStatus(response.eligible, response.enrolled)
                        onEnrollmentStatusChanged.invoke()
                    }

                    // The caller's callback is not invoked here and the saved check time is kept.
                    override fun onFailure(t: Throwable) {
                        log.e("TaggingOptInManager", "retrieveEnrollmentStatus, onFailure", t)
                    }
                }
            )
        }
    }

    override fun createSettingsIntent(context: Context): Intent {
        return Intent(context, SettingTaggingActivity::class.java)
    }

    fun hasWithdrawalTime(response: EnrollmentResponse): Boolean {
        val withdrawalTime = response.withdrawalTime
        // True only for a non-empty string parsing to a Long above zero; a non-numeric value makes
        // toLong throw NumberFormatException inside onSuccess.
        return withdrawalTime != null && withdrawalTime.isNotEmpty() && withdrawalTime.toLong() > 0
    }

    fun startEnableTaggingActivity(context: Context) {
        context.startActivity(Intent(context, EnableTaggingActivity::class.java))
    }

    private fun sendEnrollmentStatus(isEligible: Boolean, isEnrolled: Boolean) {
        // eligible and enrolled gives ACCEPTED, eligible only gives DECLINED, and not eligible
        // gives UNKNOWN whatever enrolled says.
        val enrollmentStatus =
            if (isEligible) {
                if (isEnrolled) {
                    EnrollmentStatus.ACCEPTED
                } else {
                    EnrollmentStatus.DECLINED
                }
            } else {
                EnrollmentStatus.UNKNOWN
            }
        enrolmentAnalytics.logStatus(enrollmentStatus)
    }
}
