/*
 * Starts the delete on a positive click by calling DeleteActionHandler.startDelete with true,
 * whereas the move-to-trash listener passes false.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.content.DialogInterface;

class PositiveClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final DeleteActionHandler owner;

    PositiveClickListener(DeleteActionHandler deleteActionHandler)
    {
        owner = deleteActionHandler;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        DeleteActionHandler.startDelete(owner, true);
    }
}
