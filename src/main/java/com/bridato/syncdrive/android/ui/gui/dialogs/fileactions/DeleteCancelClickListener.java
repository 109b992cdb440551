/*
 * Handles the cancel button of the delete dialog. It marks the bundle as a cancelled trash delete
 * and reports it through the owner's trash analytics, without starting any delete.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.content.DialogInterface;
import android.os.Bundle;

class DeleteCancelClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final Bundle bundle;
    final DeleteActionHandler owner;

    DeleteCancelClickListener(DeleteActionHandler deleteActionHandler, Bundle bundle)
    {
        super();
        owner = deleteActionHandler;
        this.bundle = bundle;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The flags are written into the bundle object kept at construction, and that same object
        // is passed to trackTrashAction.
        bundle.putBoolean("dialogShown", false);
        bundle.putBoolean("moveToTrash", false);
        bundle.putBoolean("trashDeleteCancel", true);
        owner.trashCanAnalytics.trackTrashAction(owner.itemType, bundle);
    }
}
