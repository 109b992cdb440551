/*
 * Shows a dismissible first-backup alert banner. It reuses the waiting-for-wifi layout with the
 * close button shown, a tablet or phone message and an alert icon. A preference flag records the
 * dismissal: onActivityCreated reads it to hide or show the banner, and a click on the close
 * button hides the banner and sets the flag, so the banner stays hidden from then on.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.customViews.FontTextView;
import com.tracfone.simple.cloud.R;

public class InitialSyncAlertFragment extends BaseFragment implements OnClickListener {
    ImageButton mCloseButton;
    ImageView mIcon;
    FontTextView messageText;
    /**
     * getView is null before onCreateView returns and after the view is destroyed, so the change
     * is skipped then.
     */
    protected void setRootVisibility(int visibilty) {
        View root = getView();
        if (root != null) {
            root.setVisibility(visibilty);
        }
    }
    PreferencesStore preferences;

    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final boolean isUserBatteryMessageDismissed = preferences.getBoolean("user_battery_message_dismissed");
        this.mLog.d("InitialSyncAlertFragment", "onActivityCreated isUserBatteryMessageDismissed:" + isUserBatteryMessageDismissed);
        // onActivityCreated runs after onCreateView in the fragment lifecycle, so the root view
        // exists here for setRootVisibility to change.
        if (isUserBatteryMessageDismissed) {
            setRootVisibility(View.GONE);
        }
        else {
            setRootVisibility(View.VISIBLE);
        }
    }

    public void onClick(final View v) {
        setRootVisibility(View.GONE);
        this.preferences.putBoolean("user_battery_message_dismissed", true);
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View content = inflater.inflate(R.layout.waiting_for_wifi, (ViewGroup)null);
        this.mCloseButton = (ImageButton)content.findViewById(R.id.imageViewClose);
        this.messageText = (FontTextView)content.findViewById(R.id.text);
        this.mIcon = (ImageView)content.findViewById(R.id.icon);
        this.mCloseButton.setVisibility(View.VISIBLE);
        // The close button is the only view wired to this listener, so onClick needs no check of
        // which view was tapped.
        this.mCloseButton.setOnClickListener((OnClickListener)this);
        if (this.showTabletUI()) {
            this.messageText.setText(R.string.first_time_backup_alert_tablet);
        }
        else {
            this.messageText.setText(R.string.first_time_backup_alert);
        }
        this.mIcon.setImageResource(R.drawable.asset_notification_alert);
        // Only the left and top padding come from dimensions; right and bottom are set to 0,
        // replacing any padding from the layout.
        this.mIcon.setPadding(this.getResources().getDimensionPixelSize(R.dimen.cast_wifi_icon_padding), this.getResources().getDimensionPixelSize(R.dimen.waiting_for_wifi_icon_top), 0, 0);
        return content;
    }
}
