/*
 * Screen shown when app notifications are turned off. After the base setup it inflates a layout,
 * rewrites placeholders in one text view through PlaceholderHelper, and wires a button to
 * handleClick. handleClick opens the system's per-app notification settings for this app.
 * placeholderHelper must be injected before onCreateView runs, because it is used there directly.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.tracfone.simple.cloud.R;

import app.options.Options;

public class NotificationSettingsDisabledFragment extends BaseFragment {

    public static final String APP_PACKAGE = "app_package";
    public static final String APP_UID = "app_uid";
    public static final String LOG_TAG = "NotificationSettingsActivity";
    public static final String ANDROID_SETTINGS_APP_NOTIFICATION_SETTINGS = "android.settings.APP_NOTIFICATION_SETTINGS";
    public static final String PACKAGE = "package:";

    Options options;

    PlaceholderHelper placeholderHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        superOnCreateView(inflater, container, savedInstanceState);

        // Inflated with no parent, so no container layout params are applied to the root.
        View rootView = inflater.inflate(R.layout.notification_settings_disabled, null);

        TextView textView3 = (TextView) rootView.findViewById(R.id.textView3);
        placeholderHelper.replacePlaceholdersInView(textView3);
        Button systemButton = rootView.findViewById(R.id.system_app_settings);
        systemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClick();
            }
        });

        return rootView;
    }

    // Runs the base class setup; the view it returns is not used
    void superOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
    }

    void handleClick() {

      // Opens the platform app-notification settings screen, passing this app's package name and
      // its uid from the application info under the app_package and app_uid keys.
      Intent intent = new Intent();
      intent.setAction(ANDROID_SETTINGS_APP_NOTIFICATION_SETTINGS);
      intent.putExtra(APP_PACKAGE, getActivity().getPackageName());
      intent.putExtra(APP_UID, getActivity().getApplicationInfo().uid);

      startActivity(intent);
    }
}
