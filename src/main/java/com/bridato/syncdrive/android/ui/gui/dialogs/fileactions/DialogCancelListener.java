package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.content.DialogInterface;

class DialogCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final OpenItemAction2 owner;

    DialogCancelListener(OpenItemAction2 openitemaction2)
    {
        super();
        owner = openitemaction2;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
        // Cancelling the progress dialog aborts OpenItemAction2's pending retrieval.
        owner.cancelRetrieval();
    }
}
