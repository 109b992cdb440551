/*
 * Task callback for an UpdatePlaylistsAlbumsAction request. Failure closes the progress dialog and
 * restores the owner's copy. Success drops cached thumbnails and stale copies, then reports the
 * message and notifies the listener.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.widget.Toast;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;

class UpdatePlaylistsCallback extends AbstractTaskCallback<String[]> {

    final UpdatePlaylistsAlbumsAction owner;

    UpdatePlaylistsCallback(UpdatePlaylistsAlbumsAction updatePlaylistsAlbumsAction) {
        this.owner = updatePlaylistsAlbumsAction;
    }

    @Override
    public boolean onFailure(Exception exception) {
        // restoreCopy runs on every failure, before the code and mode checks. The delete warning
        // appears only in remove mode.
        owner.log.error("UpdatePlaylistsAlbumsAction", "err: %s", exception);
        owner.dialogFactory.dismissDialog(owner.activity, owner.progressDialog);
        owner.restoreCopy();

        if (exception instanceof ModelException) {
            final ModelException me = (ModelException) exception;
            if ("505".equals(me.getCode())) {
                owner.log.error("Update Callback on Error", me.getCode());
            }
        }
        if (owner.removeMode)
            UpdatePlaylistsAlbumsAction.showDeleteWarning(owner, exception);
        return false;
    }

    @Override
    public void onSuccess(String[] playlistUids) {
        owner.removeThumbnailFromCache();
        owner.removeStaleCopies();
        // delayedDismissDialog chooses between two outcomes. One leaves the success message on the
        // dialog via rememberDelayedDialog, with -1 as the resource id. The other closes the
        // dialog at once and shows a long toast.
        if (owner.delayedDismissDialog) {
            owner.dialogFactory.rememberDelayedDialog(owner.activity, owner.progressDialog,
                    owner.getSuccessMessage(), -1);
        } else {
            owner.dialogFactory.dismissDialog(owner.activity, owner.progressDialog);
            owner.analytics.makeToastText(owner.getSuccessMessage(), Toast.LENGTH_LONG).show();
        }
        if (owner.callback != null) {
            owner.callback.canStartRequest(owner);
        }
    }

}
