/*
 * Click handler that always dismisses the confirmation helper's picker and, only when
 * finishOnSuccess is true, sets RESULT_OK with an empty intent and finishes the activity.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.content.Intent
import android.view.View

internal class FinishActivityClickListener(private val target: FamilyShareConfirmationHelper, private val activity: Activity, private val finishOnSuccess: Boolean) : View.OnClickListener {

    override fun onClick(view: View) {
        FamilyShareConfirmationHelper.dismissPicker(target)
        if (finishOnSuccess) {
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.finish()
        }
    }
}
