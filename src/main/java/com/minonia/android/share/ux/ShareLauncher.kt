/*
 * Opens the share sheet for a caller activity. It starts the sheet for a result, so the caller
 * receives the sheet's outcome, and it turns off the transition animation.
 */
package com.minonia.android.share.ux

import android.app.Activity
import android.content.Intent

import app.options.Options
import com.minonia.android.logging.Logger
import com.minonia.android.share.activity.ShareActivityBinder

import javax.inject.Inject

class ShareLauncher(private val log: Logger) : ShareActivityBinder {

    @Inject
    lateinit var options: Options

    private val tag = ShareLauncher::class.java.simpleName

    override fun bindActivity(activity: Activity) {
        log.debug(tag, "launching ShareSheetActivity ")
        val shareSheetIntent = Intent(activity, ShareSheetActivity::class.java)
        // The caller's onActivityResult receives this request code with whatever result the sheet
        // sets, for example RESULT_CANCELED when the sheet is closed.
        activity.startActivityForResult(shareSheetIntent, 2)
        activity.overridePendingTransition(0, 0)
    }
}
