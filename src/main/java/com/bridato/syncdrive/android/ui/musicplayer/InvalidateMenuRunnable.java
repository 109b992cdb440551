/*
 * Runnable that rebuilds the options menu of the fragment's activity when one is attached, then
 * always refreshes the fragment's song info.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

class InvalidateMenuRunnable implements Runnable {

    final MusicPlayerFragment fragment;

    InvalidateMenuRunnable(MusicPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().supportInvalidateOptionsMenu();
        }
        fragment.updateSongInfo();
    }
}
