package com.minonia.android.search.glue

import com.bridato.syncdrive.android.ui.cast.dialogs.CastDialog

/**
 * Forwards the cast dialog's connection result unchanged to the callback.
 */
internal class CastToggleListener(private val callback: (connected: Boolean) -> Unit): CastDialog.CastDialogListener  {
    override fun onConnectionResult(connected: Boolean) {
        callback(connected)
    }
}
