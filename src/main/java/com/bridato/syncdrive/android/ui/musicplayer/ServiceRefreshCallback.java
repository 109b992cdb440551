/*
 * On success, passes the queue result to the service with the flag false and opens the player
 * screen. Every failure simply returns true with no other handling.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;

class ServiceRefreshCallback extends AbstractTaskCallback<Object> {
    final MusicService service;

    ServiceRefreshCallback(MusicService service) {
        super();
        this.service = service;
    }

    @Override
    public void onSuccess(Object result) {
        MusicService.handleQueueResult(service, result, false);
        service.launchPlayerActivity();
    }

    @Override
    public boolean onFailure(Exception e) {
        return true;
    }
}
