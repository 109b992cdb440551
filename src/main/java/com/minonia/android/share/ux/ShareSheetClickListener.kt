/*
 * Routes taps on the share sheet's close button and its two share rows by the view id given at
 * construction. Close cancels and finishes without animation. Each share row records an analytics
 * action and then hands off to a presenter.
 */
package com.minonia.android.share.ux

import android.app.Activity
import android.view.View

import com.tracfone.simple.cloud.R

class ShareSheetClickListener(private val action: Int, private val activity: ShareSheetActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            R.id.share_sheet_close ->{
                // RESULT_CANCELED goes back to the caller that started the sheet for a result.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }

            R.id.share_sheet_share_via_link -> {
                activity.trackShareAction("Share via link")
                activity.shareLinkPresentable.hideProgress()
            }
            R.id.share_sheet_share_to -> {
                activity.trackShareAction("Share to...")
                activity.shareFilesPresentable.onShareStarted()
            }
        }
    }
}
