/*
 * Shows a two-button question dialog whose title and two message lines come from string resources.
 * Either answer broadcasts a dismiss signal, hands the choice to the injected BackupManager and
 * then closes the activity. onCreate must lay out the views before any click can reach onClick.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.options.Options;
import app.permission.base.LocalBroadcastHelper;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle;
import com.tracfone.simple.cloud.R;

import java.util.Objects;

import javax.inject.Inject;

public class BackupOnMobileQuestionActivity extends ExitAwareActivity implements View.OnClickListener {

    @Inject
    BackupManager syncController;

    @Inject
    LocalBroadcastHelper broadcastHub;

    @Inject
    Options Options;

    @Override
    public void onClick(View view) {
    // Throws NullPointerException if injection left the options field unset, before any broadcast
    // or backup call runs.
    Objects.requireNonNull(Options);
    // The "dismiss_popUp" broadcast goes out through the local broadcast manager on every click,
    // whichever button was hit, before the choice is acted on.
    Intent intent = new Intent("dismiss_popUp");
    broadcastHub.getBroadcastManager().sendBroadcast(intent);
    int viewId = view.getId();
    if (viewId == R.id.dialog_button_positive) {
            // The positive answer starts a backup with the application context, so the call is not
            // tied to this short-lived activity. The flag value 3 is passed as is.
            syncController.startBackupWithFlags(this.getApplicationContext(), 3);
    } else if (viewId == R.id.dialog_button_negative) {
            // The negative answer cancels the wait for Wi-Fi. Any other view id does neither, but
            // the activity still finishes.
            syncController.cancelWaitingForWifi();
    }

    finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class reports an exit, this returns before the layout is set. No buttons
        // exist then, so onClick cannot fire.
        if (getExited()) {
            return;
        }
        setContentView(R.layout.custom_alert_dialog);

        DialogTitle title = findViewById(R.id.dialog_title);
        title.setTitleRes(R.string.wifi_dialog_title);
        TextView message = findViewById(R.id.dialog_message);
        message.setText(R.string.autosync_switching_message1);
        TextView messageBody = findViewById(R.id.dialog_message1);
        messageBody.setText(R.string.autosync_switching_message2);
        // Only the second message line is made visible here; the first line is only given text.
        messageBody.setVisibility(View.VISIBLE);
        DialogButtons buttons = findViewById(R.id.buttons);
        // This activity listens to both buttons, and onClick tells them apart by view id.
        buttons.setPositiveButton(getString(R.string.yes), this);
        buttons.setNegativeButton(getString(R.string.no), this);
    }
}
