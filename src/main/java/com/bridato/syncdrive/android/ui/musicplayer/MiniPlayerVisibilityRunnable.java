/*
 * Applies a stored visibility to the fragment's album art view; MiniMusicPlayerFragment posts it
 * through its handler when a cast load starts or completes.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

class MiniPlayerVisibilityRunnable implements Runnable {

    final MiniMusicPlayerFragment fragment;
    final int visibility;

    MiniPlayerVisibilityRunnable(MiniMusicPlayerFragment fragment, int visibility) {
        this.fragment = fragment;
        this.visibility = visibility;
    }

    @Override
    public void run() {
                fragment.albumArtImage.setVisibility(visibility);
    }
}
