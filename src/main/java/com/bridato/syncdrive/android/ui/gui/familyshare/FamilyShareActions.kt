/*
 * Declares the callbacks a share screen implements to drive the picker dialog, progress, error and
 * message display, selection clearing and completion.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare

import android.app.Activity
import android.content.Context

interface FamilyShareActions {
    fun onCancel()
    fun showShareChooser(activity: Activity)
    fun showPickerDialog()
    fun hidePickerDialog()
    fun showProgress()
    fun showShareError(activity: Activity)
    fun showShareMessage(context: Context)
    fun openShareSettings(activity: Activity)
    fun clearSelection()
    fun finishShare(activity: Activity)
}
