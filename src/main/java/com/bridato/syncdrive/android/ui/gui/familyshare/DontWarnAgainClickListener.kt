/*
 * Handles a "don't warn again" tap: it first records the opt-out in the confirmation helper's
 * preference store, then closes the picker and starts sharing the chosen items from their source.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.view.View
import com.minonia.android.familyshare.sdk.SelectionSource

internal class DontWarnAgainClickListener(private val target: FamilyShareConfirmationHelper, private val shareHelper: FamilyShareStarter, private val activity: Activity, private val selectedItems: List<*>, private val source: SelectionSource) : View.OnClickListener {

    override fun onClick(v: View) {
        target.preferencesStore.putBoolean("dont_warn_again_family_share", true)
        FamilyShareConfirmationHelper.dismissPicker(target)
        shareHelper.startFamilyShare(activity, selectedItems, source)
    }
}
