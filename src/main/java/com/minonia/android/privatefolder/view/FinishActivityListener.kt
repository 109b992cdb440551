/*
 * Finishes the given warning activity on any button click, without dismissing the dialog first.
 */
package com.minonia.android.privatefolder.view

import android.content.DialogInterface

internal class FinishActivityListener(private val activity: DeviceSecureWarningActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
