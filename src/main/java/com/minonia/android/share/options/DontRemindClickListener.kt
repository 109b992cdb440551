/*
 * Saves the don't-remind choice, opens the share sheet, then closes the location dialog.
 */
package com.minonia.android.share.options

import android.view.View

/**
 * Click listener for don't remind dialog button.
 */
internal class DontRemindClickListener(
        private val handler: ShareManager) : View.OnClickListener {
    override fun onClick(view: View) {
        // After this is saved, later createShare calls skip the location warning.
        handler.setDontWarnShareLocation(true)
        handler.launchShareSheet()
        handler.dismissShareLocationDialog()
    }
}
