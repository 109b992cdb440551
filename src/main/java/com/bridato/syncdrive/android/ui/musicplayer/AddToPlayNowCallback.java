/*
 * Hands a finished queue request's result to the service with the flag set to true, shows a short
 * toast naming the added song, then opens the player screen. Failures produce no message and just
 * return true.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import android.text.TextUtils;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.tracfone.simple.cloud.R;

class AddToPlayNowCallback extends AbstractTaskCallback<Object> {
    final MusicService service;
    final SongDescriptionItem item;

    AddToPlayNowCallback(MusicService service, SongDescriptionItem item) {
        super();
        this.service = service;
        this.item = item;
    }

    @Override
    public void onSuccess(Object result) {
        MusicService.handleQueueResult(service, result, true);
        String title = item.getDisplayedTitle();
        // The author is appended only when non-empty, so a song "Song" by "Band" shows as "Song -
        // Band", and one with no author shows just "Song".
        if (!TextUtils.isEmpty(item.getAuthor())) {
            title = new StringBuilder().append(title).append(" - ").append(item.getAuthor()).toString();
        }
        service.toaster.makeToast(service.getString(R.string.added_to_play_now, title), Toast.LENGTH_SHORT).show();
        service.launchPlayerActivity();
    }

    @Override
    public boolean onFailure(Exception e) {
        return true;
    }
}
