/*
 * Makes the given AppCompatActivity rebuild its options menu when run; the fragment argument is
 * not stored.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import androidx.appcompat.app.AppCompatActivity;

class InvalidateOptionsRunnable implements Runnable {

    final AppCompatActivity activity;
    InvalidateOptionsRunnable(AbstractDataFragment fragment, AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.supportInvalidateOptionsMenu();
    }
}
