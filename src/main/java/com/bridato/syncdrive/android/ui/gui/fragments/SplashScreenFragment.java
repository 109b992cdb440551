/*
 * Shows the splash screen layout, using the statelist_custom_button background only when the
 * show_history_view argument is true.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tracfone.simple.cloud.R;

public class SplashScreenFragment extends BaseFragment {

    private boolean showHistoryView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the key, the flag keeps its default of false.
        if (null != getArguments()) {
            showHistoryView = getArguments().getBoolean("show_history_view", showHistoryView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Without a container the fragment builds no view.
        if (container == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.splashscreen, null);
        if (showHistoryView) {
            view.setBackgroundResource(R.drawable.statelist_custom_button);
        }
        return view;
    }
}
