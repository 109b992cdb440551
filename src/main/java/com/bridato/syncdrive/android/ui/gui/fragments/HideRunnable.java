/*
 * Runnable that logs through the fragment's mLog and then sets the WaitingForWifiFragment's view
 * to VISIBLE via setViewVisibility.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;

class HideRunnable implements Runnable {

    final WaitingForWifiFragment fragment;

    HideRunnable(final WaitingForWifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mLog.d("WaitingForWifiFragment", "createHideRunnable:VISIBLE");
        HideRunnable.this.fragment.setViewVisibility(View.VISIBLE);
    }
}
