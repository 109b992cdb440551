/*
 * Sets the visibility of the song_text_block view in the fragment's layout;
 * setMiniPlayerVisibility runs it on the UI thread.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import android.view.View;

import com.tracfone.simple.cloud.R;

class SongTextVisibilityRunnable implements Runnable {

    final MiniMusicPlayerFragment fragment;
    final int visibility;

    SongTextVisibilityRunnable(MiniMusicPlayerFragment fragment, int visibility) {
        this.fragment = fragment;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        // Once the fragment has lost its activity or view, a run that was queued earlier does
        // nothing.
        if (fragment.getActivity() == null) {
            return;
        }
        if (fragment.getView() != null) {
            final View songText = fragment.getView().findViewById(R.id.song_text_block);
            if (songText != null) {
                songText.setVisibility(visibility);
            }
        }
    }
}
