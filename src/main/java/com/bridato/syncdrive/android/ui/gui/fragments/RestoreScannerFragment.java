/*
 * Shows the restore scanner screen. Each time its view is created, it reports two restore
 * analytics events, inflates the layout and keeps the RestoreScannerView for
 * RestoreScannerCountsRunnable.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.ui.gui.widget.RestoreScannerView;
import com.tracfone.simple.cloud.R;

import javax.inject.Inject;

public class RestoreScannerFragment extends BaseFragment {

    RestoreScannerView restoreScannerView;

    @Inject
    RestoreEventTracker restoreEventTracker;

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) {
        // Without a container there is no view and no analytics events.
        if (c == null) {
            return null;
        }
        restoreEventTracker.reportScanningMediaScreen();
        restoreEventTracker.reportContentRestoreItemClick();
        View view = i.inflate(R.layout.restore_scanner_fragment, null);
        restoreScannerView = (RestoreScannerView) view.findViewById(R.id.restore_scanner_view);
        view.setVisibility(View.VISIBLE);
        // onCreateView runs on the UI thread, where runOnUiThread executes the runnable at once,
        // so the counts are applied before the view is returned.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new RestoreScannerCountsRunnable(this));
        }
        return view;
    }
}
