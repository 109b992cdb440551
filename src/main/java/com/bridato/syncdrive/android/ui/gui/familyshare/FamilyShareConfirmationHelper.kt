/*
 * Holds four lateinit properties that are assigned from outside the class. A static helper closes
 * the family-share picker dialog only while it is showing. Reading familySharePickerAlertDialog
 * before it is assigned throws, as any lateinit property does.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import androidx.appcompat.app.AlertDialog
import app.options.Options
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.ui.util.EmptyHolder

class FamilyShareConfirmationHelper {

    lateinit var preferencesStore: PreferencesStore

    lateinit var options: Options

    lateinit var emptyHolder: EmptyHolder

    lateinit var familySharePickerAlertDialog: AlertDialog

    companion object {
        /**
         * JvmStatic lets Java code call this as
         * FamilyShareConfirmationHelper.dismissPicker(helper) without going through Companion.
         */
        @JvmStatic
        fun dismissPicker(picker: FamilyShareConfirmationHelper) {
            if (picker.familySharePickerAlertDialog.isShowing) {
                picker.familySharePickerAlertDialog.dismiss()
            }
        }
    }
}
