/*
 * Runnable that logs a debug line and then sets the views of the held WaitingForWifiFragment to
 * GONE through its setViewVisibility method.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;

class HideWaitingRunnable implements Runnable
{
    final WaitingForWifiFragment fragment;

    HideWaitingRunnable(WaitingForWifiFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.mLog.debug("WaitingForWifiFragment", "createHideRunnable:GONE");
        fragment.setViewVisibility(View.GONE);
    }
}
