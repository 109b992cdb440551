/*
 * Task callback that ignores both outcomes: success does nothing and every failure returns true
 * with no further handling.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;

class NoOpCallback extends AbstractTaskCallback<Object> {
    NoOpCallback(MusicService service) {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public boolean onFailure(Exception e) {
        return true;
    }
}
