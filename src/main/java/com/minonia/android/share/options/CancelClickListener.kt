package com.minonia.android.share.options

import android.view.View

/**
 * Click listener for cancel button on the share dialog pop up.
 */
internal class CancelClickListener(
        private val handler: ShareManager) : View.OnClickListener {
    /**
     * Closes the dialog only. Nothing is shared and no preference is stored.
     */
    override fun onClick(view: View) {
        handler.dismissShareLocationDialog()
    }

}
