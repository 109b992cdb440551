/*
 * Fragment that only inflates the loading_dataclasses_bottom layout in onCreateView, passing null
 * as parent, and keeps no state or logic.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tracfone.simple.cloud.R;

public class SelectDataClassesScanningFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loading_dataclasses_bottom, null);
    }
}
