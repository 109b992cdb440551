package com.bridato.syncdrive.android.ui.musicplayer;

import android.app.Activity;

/**
 * Replaces the fragment's dialog: the old one is dismissed before a new one is created for the
 * given activity.
 */
class ResetPlayerRunnable implements Runnable {
    final RecentlyPlayedSongsFragment fragment;
    final Activity activity;

    ResetPlayerRunnable(RecentlyPlayedSongsFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        RecentlyPlayedSongsFragment fragment = this.fragment;
        fragment.dialogFactory.dismissDialog(fragment.getActivity(), fragment.dialog);
        fragment.dialog = null;
        fragment.dialog = fragment.dialogFactory.createProgressDialog(activity, false, null, null);
    }
}
