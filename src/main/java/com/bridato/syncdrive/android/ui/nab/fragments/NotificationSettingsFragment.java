/*
 * Shows the list of notification settings. After the base setup it inflates a layout and gives its
 * ListView a NotificationSettingsAdapter. The adapter is built from the activity, the injected
 * NotificationController, the row layout, the inflater, the controller's cached notifications and
 * the injected ChannelAnalytics. Both injected fields must be set before onCreateView runs.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment;
import com.bridato.syncdrive.android.ui.nab.adapters.NotificationSettingsAdapter;
import com.minonia.android.notifications.ChannelAnalytics;
import com.minonia.android.notifications.NotificationController;
import com.tracfone.simple.cloud.R;

public class NotificationSettingsFragment extends BaseFragment {

    public static final String LOG_TAG = "NotificationSettingsActivity";
    ChannelAnalytics notificationAnalytics;
    NotificationController notificationManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        superOnCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.notification_settings, null);

        ListView listView = (ListView) rootView.findViewById(R.id.list_view);
        // The cached notifications are read once, when the view is created, and that result is
        // what the adapter receives.
        listView.setAdapter(new NotificationSettingsAdapter(getActivity(),
                notificationManager,
                R.layout.notification_settings_item,
                inflater,
                notificationManager.getCachedNotifications(),
                notificationAnalytics));

        return rootView;
    }

    // Runs the base class setup; the view it returns is not used
    void superOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
    }
}
