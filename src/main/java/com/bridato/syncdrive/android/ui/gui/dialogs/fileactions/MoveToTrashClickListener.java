package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.content.DialogInterface;
import android.os.Bundle;

class MoveToTrashClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final Bundle bundle;
    final DeleteActionHandler owner;

    MoveToTrashClickListener(DeleteActionHandler deleteActionHandler, Bundle bundle)
    {
        super();
        owner = deleteActionHandler;
        this.bundle = bundle;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The delete starts with false before the bundle flags are set. Then the trash model is
        // asked to refresh its opt-in state, with no callback, and the result goes to syncManager.
        DeleteActionHandler.startDelete(owner, false);
        // These flags mark the dialog closed and the choice as move-to-trash. The cancel listener
        // sets the opposite pair.
        bundle.putBoolean("dialogShown", false);
        bundle.putBoolean("moveToTrash", true);
        bundle.putBoolean("trashDeleteCancel", false);
        owner.trashModel.requestOptIn(null);
        owner.trashCanAnalytics.trackTrashAction(owner.itemType, bundle);
    }
}
