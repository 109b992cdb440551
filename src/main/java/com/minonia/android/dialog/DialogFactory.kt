package com.minonia.android.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

/**
 * Builds and shows dialogs. Contexts, activities, titles, texts and labels must be given; the
 * listeners may be null.
 */
interface DialogFactory {
    fun showDialog(context: Context, title: String, text: String, button: String, listener: DialogInterface.OnClickListener?)
    fun showRetryDialog(activity: Activity, listener: DialogInterface.OnClickListener?)
    fun createDialog(activity: Activity, cancelable: Boolean, name: String, onCancelListener: DialogInterface.OnCancelListener?): Dialog
    fun showConfirmDialog(activity: Activity, listener: DialogInterface.OnClickListener?)
}
