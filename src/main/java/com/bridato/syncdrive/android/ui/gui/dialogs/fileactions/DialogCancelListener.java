/*
 * Ties a dialog's cancel event to an OpenTranscodedItemAction, keeping only a reference to that
 * action and no other state.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.content.DialogInterface;

class DialogCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final OpenTranscodedItemAction owner;

    DialogCancelListener(OpenTranscodedItemAction openTranscodedItemAction)
    {
        super();
        owner = openTranscodedItemAction;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
        // Cancelling the progress dialog aborts OpenTranscodedItemAction's pending retrieval.
        owner.cancelRetrieval();
    }
}
