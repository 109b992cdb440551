package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.content.DialogInterface;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

    final DeleteItemsAction owner;

    DeleteConfirmClickListener(DeleteItemsAction owner) {
        this.owner = owner;
    }

    /**
     * Sends one createPlaylists call carrying every collected parameter set. execute must already
     * have created waitDialog and callback.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        /* delete for confirmed and start delete task */
        if (owner.playlistParams != null) {
            owner.waitDialog.show();
            owner.endpoints.createPlaylists(owner.playlistParams, owner.callback);
        }
    }

}
