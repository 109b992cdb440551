/*
 * Builds the About screen as a list of settings rows and opens the matching page when a row is
 * tapped. onCreateView adds rows based on the API configuration, wraps them in a SettingsAdapter
 * bound to the list, and keeps that adapter in settingsAdapter. onItemClick reads the tapped row
 * back from the same adapter and switches on the row's id rather than its position, because the
 * set of rows varies. Web pages and the app version screen are opened by handing a Bundle to a
 * host that implements FragmentReplacer; the privacy policy goes through ActivityLauncher, and
 * licenses start their own activity.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.LicensesInfoActivity;
import com.bridato.syncdrive.android.ui.nab.adapters.SettingsAdapter;
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.tracfone.simple.cloud.R;

import app.options.Options;

import java.util.ArrayList;

import javax.inject.Inject;

public class AboutFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public SettingsAdapter settingsAdapter;
    @Inject
    Options options;
    @Inject
    ActivityLauncher activityLauncher;

    /**
     * Packs the URL, title and row id under web_view_url, name and index for the host to read; if
     * the host is not a FragmentReplacer, the tap does nothing.
     */
    private void showWebPage(int loadedGuest, String title, String url) {
        mLog.d("AboutFragment", "AboutFragment name ::%s & url :: %s", title, url);
        Bundle data = new Bundle();
        data.putString("web_view_url", url);
        data.putString("name", title);
        data.putInt("index", loadedGuest);
        FragmentActivity activity = getActivity();
        if (activity instanceof FragmentReplacer) {
            ((FragmentReplacer)activity).replaceFragment(data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Without a container the fragment is not placed in a layout, so it builds no view and no
        // adapter.
        if (container == null) {
            return null;
        }
        View view;

        ArrayList<SettingsRow> rows = new ArrayList<>();

        // The terms of service row needs a non-empty URL and must be outside offline mode; the
        // privacy policy and CCPA rows depend only on their own config checks below.
        if (!TextUtils.isEmpty(mApiConfigManager.getTermsOfServiceUrl()) &&
                !mApiConfigManager.isOfflineMode()) {
            rows.add(getSettingsRow(101, getString(R.string.terms_of_service)));
        }

        if (mApiConfigManager.isPrivacyPolicyEnabled() &&
                !TextUtils.isEmpty(mApiConfigManager.getPrivacyPolicyUrl())) {
            rows.add(getSettingsRow(102,
                    getString(R.string.privacy_policy)));
        }

        if (!TextUtils.isEmpty(mApiConfigManager.getCcpaUrl())) {
            rows.add(getSettingsRow(105, getString(R.string.ccpa_url)));
        }
        // License and app version rows are always added, so the list ends with 103 and 104 after
        // whichever of 101, 102 and 105 apply, in that order; for example, with only a CCPA URL
        // the ids are 105, 103, 104.
        rows.add(getSettingsRow(103, getString(R.string.license)));
        rows.add(getSettingsRow(104, getString(R.string.app_version)));

        if (1 == rows.size()) {
            ((BaseActivity)getActivity()).setActionBarTitle(rows.get(0).title);
            view = inflater.inflate(R.layout.app_version, null);
        } else {
            SettingsRow[] titles = new SettingsRow[rows.size()];
            rows.toArray(titles);

            settingsAdapter = new SettingsAdapter(getActivity(), R.layout.setting_item, titles,
                    null, mLog);
            view = inflater.inflate(R.layout.about, null);
            ListView listView = (ListView) view.findViewById(android.R.id.list);
            listView.setOnItemClickListener(this);
            listView.setAdapter(settingsAdapter);
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter here is the one built in onCreateView, and position indexes the array passed
        // to it.
        SettingsRow row = settingsAdapter.getItem(position);

        // Row ids: 101 terms of service, 102 privacy policy, 103 licenses, 104 app version, 105 CCPA
        switch(row._id) {
            case 101:
                showWebPage(101, row.title, mApiConfigManager.getTermsOfServiceUrl());
                break;
            case 102:
                // The privacy policy does not go through showWebPage; the launcher receives the
                // context and false.
                activityLauncher.launchPrivacyPolicy(getContext(), false);
                break;

            case 105:
                showWebPage(105, row.title, mApiConfigManager.getCcpaUrl());
                break;
            case 104:
                // App version passes only the row title under name, with no URL or index.
                String name = row.title;
                Bundle data = new Bundle();
                data.putString("name", name);
                FragmentActivity activity = getActivity();
                if (activity instanceof FragmentReplacer) {
                    ((FragmentReplacer)activity).replaceFragment(data);
                }
                break;
            case 103:
                startActivity(new Intent(getActivity(), LicensesInfoActivity.class));
                break;
        }
        settingsAdapter.notifyDataSetChanged();
    }
}
