/*
 * Dialog button handler that finishes the given activity regardless of which dialog or button
 * fired.
 */
package com.minonia.android.photopuzzle.view

import android.content.DialogInterface

class FinishOnClickListener internal constructor(private val activity: PrintPuzzleLaunchActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        this.activity.finish()
    }
}
