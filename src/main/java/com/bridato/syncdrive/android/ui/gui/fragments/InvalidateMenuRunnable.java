/*
 * Rebuilds the options menu of the activity held by the given FragmentCountCallback, which posts
 * this on that activity's UI thread.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

class InvalidateMenuRunnable implements Runnable {

    final FragmentCountCallback fragment;

    InvalidateMenuRunnable(FragmentCountCallback fragmentCountCallback) {

        this.fragment = fragmentCountCallback;
    }

    @Override
    public void run() {
        fragment.activity.supportInvalidateOptionsMenu();
    }
}
