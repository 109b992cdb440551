/*
 * Watches action requests and, for a song request, asks the service's permission controller
 * whether the song may be opened. If permitted, the service plays it in place of the stored
 * play-now item. If not, and looping is enabled, the service instead regains audio focus and
 * reloads its queue. The listener never lets a request start or be cancelled, and it ignores
 * progress and count updates.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.bridato.syncdrive.android.model.gui.description.dto.PlayNowDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenTranscodedItemAction;

class PlayNowPermissionListener implements ActionListener {
    final MusicService service;
    final PlayNowDescriptionItem item;

    PlayNowPermissionListener(MusicService service, PlayNowDescriptionItem item) {
        this.service = service;
        this.item = item;
    }

    @Override
    public boolean canStartRequest(ActionRequest actionToExecute) {
        // Only requests reporting an item count of 7 are examined. Any other count goes straight
        // to returning false.
        if (7 == actionToExecute.getItemCount()) {
            DescriptionItem descriptionItem = ((OpenTranscodedItemAction.TypedAction) actionToExecute).getItem();
            if (descriptionItem instanceof SongDescriptionItem) {
                PermissionController.PermissionType permissionType = PermissionController.PermissionType.PERMITTED;
                // The permission controller is created on first use and stored on the service, so
                // later requests reuse the same instance.
                if (service.permissionController == null) {
                    service.permissionController = new PermissionController(service, service.logger);
                }
                if (permissionType == service.permissionController.getOpenPermission(descriptionItem)) {
                    service.playSongInPlaceOf(item, (SongDescriptionItem) descriptionItem);
                } else {
                    if (service.loopEnabled) {
                        service.requestAudioFocus();
                        service.fetchAndPlayQueue(false);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onRequestProgress(final ActionRequest action, final int progress) {
    }

    @Override
    public boolean canCancelRequest(final ActionRequest action) {
        return false;
    }

    @Override
    public void onCountChanged(int totalCount) {
    }
}
