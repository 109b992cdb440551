/*
 * Receives the enrollment result on the settings screen. On success it closes the progress dialog
 * through the presenter, then records a tag-management event and an opt-in user property. On
 * failure it turns the switch back off, closes the dialog and shows the opt-in error dialog. It
 * keeps a strong reference to the activity for as long as the callback lives.
 */
package com.minonia.android.tagging.spm.presenters

import com.minonia.android.tagging.optin.dialog.OptInErrorDialog
import com.minonia.android.tagging.optin.dialog.TaggingProgressDialog
import com.minonia.android.tagging.optin.enrollment.ResponseCallback
import com.minonia.android.tagging.optin.enrollment.response.EnrollmentResponse
import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity
import com.tracfone.simple.cloud.R

internal class TaggingSettingCallback constructor(private val progressDialog: TaggingProgressDialog,
                                                  private val activity: SettingTaggingActivity,
                                                  private val presenter: TaggingSettingPresenter
) : ResponseCallback<EnrollmentResponse> {
    override fun onSuccess(response: EnrollmentResponse) {
        presenter.dismissProgress(progressDialog)
        presenter.analytics.trackEventWithParams(R.string.event_tag_mgt, mapOf("TagMgt" to "on"));
        presenter.analytics.setUserProperty("Tag/Search - Opt-In", "Accepted");
    }

    override fun onFailure(t: Throwable) {
        // Reset before the error dialog so the switch does not stay on after enrollment failed.
        activity.setTaggingSwitchChecked(false)
        presenter.dismissProgress(progressDialog)
        OptInErrorDialog().show(activity.supportFragmentManager,
            "OptOutErrorDialogTag")
    }
}
