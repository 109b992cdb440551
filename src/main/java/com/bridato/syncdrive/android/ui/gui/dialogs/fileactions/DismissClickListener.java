/*
 * Dialog click listener that calls copyAndStartTask on its UpdatePlaylistsAlbumsAction, whichever
 * dialog or button fired it.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final UpdatePlaylistsAlbumsAction owner;

    DismissClickListener(UpdatePlaylistsAlbumsAction owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        owner.copyAndStartTask();
    }

}
