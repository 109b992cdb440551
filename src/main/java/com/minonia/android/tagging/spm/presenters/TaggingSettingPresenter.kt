/*
 * Drives the tagging settings screen. It keeps a soft reference to the attached activity, reads
 * opt-in state from the model to set the switch, and turns switch changes into enroll or unenroll
 * requests shown behind a progress dialog. attachView must run first; every other entry point
 * fetches the activity and does nothing if it is missing or has been collected. Network
 * availability is checked before each request, and on failure the switch is put back to the state
 * it had before the user's change.
 */
package com.minonia.android.tagging.spm.presenters

import android.content.Context
import android.net.ConnectivityManager
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.tagging.api.TaggingProvider
import com.minonia.android.tagging.optin.dialog.OptInErrorDialog
import com.minonia.android.tagging.optin.dialog.OptOutErrorDialog
import com.minonia.android.tagging.optin.dialog.TaggingProgressDialog
import com.minonia.android.tagging.optin.dialog.TaggingInformationDialog
import com.minonia.android.tagging.optin.enrollment.ResponseCallback
import com.minonia.android.tagging.optin.enrollment.response.EnrollmentResponse
import com.minonia.android.tagging.spm.model.OptInModel
import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity
import com.minonia.android.tagging.spm.ui.fragments.TaggingDescriptionFragment
import com.tracfone.simple.cloud.R
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit

class TaggingSettingPresenter(
    private val model: OptInModel,
    internal val analytics: AnalyticsService,
    private val provider: TaggingProvider
) : SettingTaggingViewPresenter {

    /**
     * Soft, so the presenter itself does not keep the activity reachable.
     */
    private var activityRef: SoftReference<SettingTaggingActivity>? = null

    override fun attachView(activity: SettingTaggingActivity) {
        activityRef = SoftReference(activity)
    }

    override fun refreshView() {
        val activity = activityRef?.get() ?: return
        val hasNetwork = isNetworkAvailable(activity)
        // Offline, the switch is only disabled and its checked state is left as it was.
        if (!hasNetwork) {
            activity.setTaggingSwitchEnabled(false)
        } else if (model.isEnrolled) {
            activity.setTaggingSwitchEnabled(true)
            activity.setTaggingSwitchChecked(true)
        } else {
            activity.setTaggingSwitchChecked(false)
            // The switch stays disabled until 24 hours after the withdrawal time
            val withdrawalTime = model.withdrawalTime
            // Example: a withdrawal time of 1,000 ms enables the switch once the clock passes
            // 1,000 + 86,400,000 = 86,401,000 ms; a stored time of 0 lies far in the past, so a
            // user who never withdrew can opt in.
            val isEnabled = withdrawalTime.time + TimeUnit.HOURS.toMillis(24) < System.currentTimeMillis()
            activity.setTaggingSwitchEnabled(isEnabled)
        }
    }

    override fun refreshEnrollmentStatus() {
        val activity = activityRef?.get() ?: return
        // When offline there is no dialog and no request, and the view keeps its last state.
        if (!isNetworkAvailable(activity)) {
            return
        }
        val progressDialog = activity.showProgressDialog()
        // On success the model has already stored the new status, so refreshView reads it; on
        // failure the view is left unchanged.
        model.retrieveEnrollmentStatus(object : ResponseCallback<EnrollmentResponse> {
            override fun onSuccess(response: EnrollmentResponse) {
                dismissProgress(progressDialog)
                refreshView()
            }

            override fun onFailure(t: Throwable) {
                dismissProgress(progressDialog)
            }
        })
    }

    /**
     * enabled is the position the user moved the switch to.
     */
    override fun setTagAndSearchEnabled(enabled: Boolean) {
        val activity = activityRef?.get() ?: return
        val hasNetwork = isNetworkAvailable(activity)
        if (!hasNetwork) {
            // Offline, the switch is flipped back to its previous position and an error dialog for
            // that direction is shown.
            activity.setTaggingSwitchChecked(!enabled)
            if (enabled) {
                val dialog = OptInErrorDialog()
                dialog.show(
                    activity.supportFragmentManager,
                    "OptOutErrorDialogTag"
                )
            } else {
                val dialog = OptOutErrorDialog()
                dialog.show(
                    activity.supportFragmentManager,
                    "OptOutErrorDialogTag"
                )
            }
        } else if (enabled) {
            val activity = activityRef?.get()
            if (activity != null) {
                val progressDialog = activity.showProgressDialog()
                val callback = TaggingSettingCallback(progressDialog, activity, this)
                model.enroll(callback)
            }
        } else {
            val dialog = TaggingInformationDialog()
            // Disabling first asks for confirmation; declining turns the switch back on without
            // sending any request.
            dialog.onResult = { positive ->
                if (positive) {
                    disableTagging()
                } else {
                    activity.setTaggingSwitchChecked(true)
                }
            }
            dialog.show(
                activity.supportFragmentManager,
                "OptOutDialogTag"
            )
        }
    }

    override fun openMoreInfo() {
        val activity = activityRef?.get()
        activity?.apply {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    TaggingDescriptionFragment(),
                    "main.fragment"
                )
                .addToBackStack(null)
                .commit()
        }
        // Tracked even when the activity is gone and no fragment is shown.
        analytics.trackEventWithParams(R.string.event_tag_settings_more_info_view, null)
    }

    /**
     * Exceptions from dismiss are swallowed, so the callbacks still go on to update the view.
     */
    fun dismissProgress(progressDialog: TaggingProgressDialog) {
        try {
            progressDialog.dismiss()
        } catch (ex: Exception) {
        }
    }

    /**
     * True only when the system service is a ConnectivityManager and there is an active network
     * that is connected or connecting; no active network gives false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        if (connectivityManager is ConnectivityManager) {
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                return true
            }
        }
        return false
    }

    fun disableTagging() {
        val activity = activityRef?.get() ?: return
        val progressDialog = activity.showProgressDialog()
        model.unenroll(object : ResponseCallback<EnrollmentResponse> {
            // On success, local search data and the provider cache are cleared and the switch is
            // disabled; the opt-out is then reported as a TagMgt off event and a Declined user
            // property.
            override fun onSuccess(response: EnrollmentResponse) {
                dismissProgress(progressDialog)
                resetTagging()
                activity.setTaggingSwitchEnabled(false)
                val params = mapOf("TagMgt" to "off")
                analytics.trackEventWithParams(R.string.event_tag_mgt, params)
                analytics.setUserProperty(
                    "Tag/Search - Opt-In",
                    "Declined"
                )
            }

            override fun onFailure(t: Throwable) {
                // The user had turned the switch off, so it is checked again to match the
                // unchanged enrollment.
                activity.setTaggingSwitchChecked(true)
                dismissProgress(progressDialog)
                val dialog = OptOutErrorDialog()
                dialog.show(
                    activity.supportFragmentManager,
                    "OptOutErrorDialogTag"
                )
            }
        })
    }

    /**
     * Search cleanup runs before the provider cache reset.
     */
    private fun resetTagging() {
        model.cleanSearch()
        provider.resetCache()
    }
}
