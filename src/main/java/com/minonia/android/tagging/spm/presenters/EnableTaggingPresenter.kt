/*
 * Runs the tagging opt-in screen on behalf of EnableTaggingActivity, which it holds only through a
 * SoftReference set by attachView. attachView must come first: until then onAcceptClicked does
 * nothing, while the other actions still run their model and analytics calls. Accepting shows a
 * progress dialog and asks the model to enroll. The callback closes the dialog, then either
 * finishes the activity or shows its opt-in error dialog. Declining records the choice and
 * finishes. showMoreInfo puts the description fragment on the back stack and reveals the action
 * bar that the activity keeps hidden.
 */
package com.minonia.android.tagging.spm.presenters

import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.tagging.optin.dialog.TaggingProgressDialog
import com.minonia.android.tagging.optin.enrollment.ResponseCallback
import com.minonia.android.tagging.optin.enrollment.response.EnrollmentResponse
import com.minonia.android.tagging.spm.model.EnrollmentAnalytics
import com.minonia.android.tagging.spm.model.EnrollmentStatus
import com.minonia.android.tagging.spm.model.OptInModel
import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity
import com.minonia.android.tagging.spm.ui.fragments.TaggingDescriptionFragment
import com.tracfone.simple.cloud.R
import java.lang.ref.SoftReference

class EnableTaggingPresenter constructor(private val model: OptInModel,
                                                  private val analyticsService: AnalyticsService,
                                                  private val enrolmentAnalytics: EnrollmentAnalytics
) : EnableTaggingPresenterContract {

    /**
     * Soft, so this presenter does not keep the activity alive; every use must allow for get()
     * returning null.
     */
    private var activityRef: SoftReference<EnableTaggingActivity>? = null

    override fun attachView(activity: EnableTaggingActivity) {
        activityRef = SoftReference(activity)
    }

    fun onAcceptClicked() {
        // With no view attached, or one already cleared, this returns before the dialog, the
        // enroll call and the ACCEPTED report.
        val activity = activityRef?.get() ?: return
        val progressDialog = TaggingProgressDialog().apply {
            show(activity.supportFragmentManager, "main.progress")
        }
        model.enroll(object : ResponseCallback<EnrollmentResponse> {
                override fun onSuccess(response: EnrollmentResponse) {
                    // Only dismisses a dialog still attached to its fragment manager; the
                    // AllowingStateLoss variant avoids the exception if the callback arrives after
                    // the activity saved its state.
                    if (progressDialog.isAdded) progressDialog.dismissAllowingStateLoss()
                    // Reads the reference again when the callback fires, since the activity may
                    // have been reclaimed while enrolling.
                    getActivityRef()?.get()?.finish()
                }

                override fun onFailure(t: Throwable) {
                    if (progressDialog.isAdded) progressDialog.dismissAllowingStateLoss()
                    getActivityRef()?.get()?.showOptInErrorDialog()
                }
            }
        )
        // Sent right after enroll is requested, before its outcome, so ACCEPTED is reported even
        // when onFailure later runs.
        enrolmentAnalytics.reportOptIn(EnrollmentStatus.ACCEPTED)
    }

    fun onDeclineClicked() {
        model.markDeclined()
        // The decline is stored and reported even when no activity is left to finish.
        activityRef?.get()?.finish()
        enrolmentAnalytics.reportOptIn(EnrollmentStatus.DECLINED)
    }

    /**
     * Lets the enroll callbacks look up the view at the time they run rather than at the time they
     * were created.
     */
    fun getActivityRef(): SoftReference<EnableTaggingActivity>? = activityRef

    override fun showMoreInfo() {
        val activity = activityRef?.get()
        if (activity != null) {
            activity.supportActionBar?.show()
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setTitle(
                activity.getString(R.string.tagging_spm_tagging_description_title))
            // Uses the same "main.fragment" tag as the opt-in fragment it replaces; going onto the
            // back stack lets back or up return to opt-in, where the activity hides the action bar
            // again.
            activity.supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container,
                    TaggingDescriptionFragment(),
                    "main.fragment")
                addToBackStack(null)
                commit()
            }
        }
        // Tracked whether or not the fragment was shown.
        analyticsService.trackEventWithParams(R.string.event_opt_in_more_info_view, null);
    }

    fun showDescriptionError() {
        activityRef?.get()?.showDescriptionErrorDialog()
    }

}
