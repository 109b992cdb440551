/*
 * Passes the cast dialog's connection result, true or false, unchanged to the given callback.
 */
package com.minonia.android.search.glue

import com.bridato.syncdrive.android.ui.cast.dialogs.CastDialogFragment

internal class CastToggleListener(private val callback: (connected: Boolean) -> Unit): CastDialogFragment.CastDialogListener  {
    override fun onConnectionResult(result: Boolean) {
        callback(result)
    }
}
