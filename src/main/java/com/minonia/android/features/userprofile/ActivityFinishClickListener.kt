/*
 * A dialog button listener that sends a back press to the activity unless isHomeActivity is true,
 * in which case a click does nothing.
 */
package com.minonia.android.features.userprofile

import android.app.Activity
import android.content.DialogInterface

internal class ActivityFinishClickListener(
    val isHomeActivity: Boolean,
    val activity: Activity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (!isHomeActivity) activity.onBackPressed()
    }
}
