/*
 * On success, hands the queue result to the service with the flag false, records on the service
 * whether the chosen song is private, then opens the player screen. Failures just return true.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;

class PrivateItemPlayCallback extends AbstractTaskCallback<Object> {
    final MusicService service;
    final SongDescriptionItem item;

    PrivateItemPlayCallback(MusicService service, SongDescriptionItem item) {
        super();
        this.service = service;
        this.item = item;
    }

    @Override
    public void onSuccess(Object result) {
        MusicService.handleQueueResult(service, result, false);
        service.privateFolder = item.isPrivateItem();
        service.launchPlayerActivity();
    }

    @Override
    public boolean onFailure(Exception e) {
        return true;
    }
}
