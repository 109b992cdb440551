/*
 * Reports the result of the playlist task started by CreatePlaylistAction. onFailure logs, closes
 * the progress dialog and opens WarningActivity with album or playlist wording. onSuccess shows
 * the owner's result, closes the dialog and notifies the owner's listener.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition;
import com.tracfone.simple.cloud.R;

/**
 * Reads the owner's package-private fields. The owner's execute must have set progressDialog,
 * name and groupType before either callback runs.
 */
class PlaylistCreateCallback  extends AbstractTaskCallback {
    final CreatePlaylistAction owner;

    PlaylistCreateCallback(CreatePlaylistAction owner) {
        super();
        this.owner = owner;
    }

    /**
     * groupType "image" or "image-video" selects the album failure text; any other value,
     * including null, keeps the playlist text. The method returns false in every case.
     */
    @Override
    public boolean onFailure(final Exception e) {
        owner.logger.error(owner.tag, "ERROR", e);
        owner.dialogFactory.dismissDialog(owner.activity, owner.progressDialog);
        final Bundle bundle = new Bundle();
        bundle.putInt("TITLE", R.string.warning);

        int resId = R.string.warning_failed_to_create_playlist;
        if ("image".equals(owner.groupType) || "image-video".equals(owner.groupType)) {
            resId = R.string.warning_failed_to_create_album;
        }
        bundle.putInt("BODY", resId);
        Intent intent = new Intent(owner.activity, WarningActivity.class);
        intent.putExtras(bundle);
        owner.activity.startActivity(intent);
        return false;
    }

    /**
     * The result must be a PlaylistDefinition or the cast throws. showResult runs before the
     * dialog is dismissed and uses the name given to execute, not a value taken from the returned
     * object.
     */
    @Override
    public void onSuccess(final Object object) {
        final PlaylistDefinition playlistDefinition = (PlaylistDefinition) object;
        owner.showResult(owner.name);
        owner.dialogFactory.dismissDialog(owner.activity, owner.progressDialog);
        if (owner.actionCallback != null) {
            owner.actionCallback.canStartRequest(
                    owner);
        }
    }
}
