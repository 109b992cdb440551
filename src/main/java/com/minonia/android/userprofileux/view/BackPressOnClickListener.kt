/*
 * Dialog click listener that treats any button press as a back press on the given activity.
 */
package com.minonia.android.userprofileux.view

import android.app.Activity
import android.content.DialogInterface

internal class BackPressOnClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        activity.onBackPressed()
    }
}
