/*
 * On click, hides the merge alert and clears the fragment's isMergeAlertContext flag.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class ClientStatusClickListener implements View.OnClickListener {

    final int statusCode;
    final SlidesHomeScreenFragment fragment;

    ClientStatusClickListener(SlidesHomeScreenFragment fragment, int statusCode) {
        this.fragment = fragment;
        this.statusCode = statusCode;
    }

    @Override
    public void onClick(View v) {
        fragment.mergeAlertLayout.setVisibility(View.GONE);
        fragment.isMergeAlertContext = false;
        // A code of -1 stores nothing. Any other code is written to ch_prefs under
        // client_status_code, and apply writes it asynchronously. This branch needs the fragment
        // attached, since getActivity supplies the preferences.
        if (-1 != statusCode) {
            SharedPreferences.Editor ed = fragment.getActivity()
                    .getSharedPreferences("ch_prefs", Context.MODE_PRIVATE).edit();
            ed.putInt("client_status_code", statusCode);
            ed.apply();
        }
    }
}
