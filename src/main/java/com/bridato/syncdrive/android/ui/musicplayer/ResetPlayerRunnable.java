/*
 * Replaces the fragment's dialog. It dismisses the current one through the fragment's own
 * activity, clears the field, then stores a new progress dialog built on the activity passed in.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import android.app.Activity;

class ResetPlayerRunnable implements Runnable {
    final RecentlyPlayedSongsFragment fragment;
    final Activity activity;

    ResetPlayerRunnable(RecentlyPlayedSongsFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.fragment.dialogFactory.dismissDialog(this.fragment.getActivity(), this.fragment.dialog);
        this.fragment.dialog = null;
        this.fragment.dialog = this.fragment.dialogFactory.createProgressDialog(activity, false, null, null);
    }
}
