/*
 * Click handler for the share confirmation: on tap it closes the picker through the confirmation
 * helper, then hands the activity, selected users and selection source to the starter.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.view.View
import com.minonia.android.familyshare.sdk.SelectionSource

internal class FamilyShareConfirmListener(private val confirmationHelper: FamilyShareConfirmationHelper,
                                 private val familyShareStarter: FamilyShareStarter,
                                 private val activity: Activity,
                                 private val selectedUsers: List<*>,
                                 private val selectionSource: SelectionSource) : View.OnClickListener {
    override fun onClick(v: View?) {
        FamilyShareConfirmationHelper.dismissPicker(confirmationHelper)
        familyShareStarter.startFamilyShare(activity, selectedUsers, selectionSource)
    }
}
