/*
 * Shows a screen with cancel and change-settings buttons, but only when the launching intent
 * carries certificate bytes that the signature verifier accepts; otherwise the screen closes at
 * once. After the check passes, it lays out the view and clears the notification with id 6560000.
 * Change-settings writes contacts.sync = 1 through SettingsContract, shows a long toast and
 * closes; cancel just closes. The screen may run in any application state except CRASHED.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.settings.provider.settings.SettingsContract;
import app.toast.ToastMaker;
import com.tracfone.simple.cloud.R;

public class ContactSnapshotFoundActivity extends BaseActivity implements
        View.OnClickListener {
    
    private final static String LOG_TAG = ContactSnapshotFoundActivity.class.getSimpleName();

    SignatureVerifier mPackageSignatureHelper;

    ToastMaker mToastFactory;

    NotificationController notificationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class reports an exit, nothing is checked or shown.
        if (getExited()) {
            return;
        }
        if (!hasValidSignature()){
            // Finishing here comes before setContentView, so no UI or notification change happens
            // for a rejected caller.
            log.d(LOG_TAG, "not valid signature, finishing");
            finish();
            return;
        }
        setActionBarTitle(R.string.application_label);
        setContentView(R.layout.contacts_snapshot);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.change_settings).setOnClickListener(this);
        notificationManager.cancelNotification(6560000);
    }

    private boolean hasValidSignature(){
        Intent intent = getIntent();
        // A missing extra yields null, which goes to matchesSignature unchanged.
        byte[] byteArrayExtra = intent.getByteArrayExtra("cert_bytes");
        return mPackageSignatureHelper.matchesSignature(byteArrayExtra);
    }

    @Override
    protected boolean isApplicationStateValidForActivity(
            ApplicationState currentApplicationState) {
        // Overrides the base class's state check so that only the CRASHED state blocks this
        // screen.
        return ApplicationState.CRASHED != currentApplicationState;
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.cancel) {
            finish();
        }else if (v.getId() == R.id.change_settings){
            final ContentValues contentValues = new ContentValues();
            // The same setting name serves as the update key and as the name column in the written
            // row.
            contentValues.put("name", "contacts.sync");
            contentValues.put("value", Integer.valueOf(1));
            SettingsContract.updateByName("contacts.sync", contentValues, getBaseContext());
            
            mToastFactory.makeToastText(
                    getString(R.string.hybrid_hux_contacts_vz_setting_changed),
                    Toast.LENGTH_LONG).show();
            // The toast is created before finish, so it stays visible after the screen closes.
            finish();
        }
    }
}
