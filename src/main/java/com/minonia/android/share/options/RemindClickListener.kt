package com.minonia.android.share.options

import android.view.View

/**
 * Click listener for remind button on the share dialog pop up.
 */
internal class RemindClickListener(
        private val handler: ShareManager) : View.OnClickListener {

    /**
     * Shares this time but keeps the warning for later shares.
     */
    override fun onClick(view: View) {
        handler.launchShareSheet()
        handler.dismissShareLocationDialog()
    }
}
