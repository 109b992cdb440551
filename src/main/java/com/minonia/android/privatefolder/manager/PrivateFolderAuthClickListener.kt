package com.minonia.android.privatefolder.manager

import android.content.DialogInterface

/**
 * Click listener that retries the private folder authorization and dismisses the dialog.
 */
class PrivateFolderAuthClickListener(private val manager: PrivateFolderManager) : DialogInterface.OnClickListener {
    /**
     * Retry runs before dismiss and uses the manager's activity, so that property must already be
     * set.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        manager.privateFolderAuthorizationManager.retryAuthorization(manager.activity)
        dialog.dismiss()
    }
}
