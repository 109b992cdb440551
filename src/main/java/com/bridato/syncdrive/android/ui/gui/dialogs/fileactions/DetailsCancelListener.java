/*
 * Forwards a dialog's cancel event to the owning OpenItemAction by calling its cancel method.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.content.DialogInterface;

class DetailsCancelListener implements DialogInterface.OnCancelListener {
    final OpenItemAction owner;
    DetailsCancelListener(OpenItemAction owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        owner.cancel();
    }
}
