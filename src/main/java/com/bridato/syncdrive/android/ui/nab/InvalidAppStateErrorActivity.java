/*
 * Shows an error dialog that cannot be dismissed by cancelling, then closes the app's task
 * activities once the user taps OK. onCreate builds the dialog from string resources and from
 * placeholderHelper, and the activity itself handles the button click.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.tracfone.simple.cloud.R;

public class InvalidAppStateErrorActivity extends AppCompatActivity implements DialogInterface.OnClickListener {

    /**
     * Read in onCreate to build the message, and nothing in this class assigns it, so it must be
     * set before onCreate runs.
     */
    PlaceholderHelper placeholderHelper;

    AlertDialog.Builder getBuilder() {
        return new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Finishes this activity and the ones below it in the task that share its affinity.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lets the AppCompat setup run before the dialog is built.
        superOnCreate(savedInstanceState);

        AlertDialog.Builder dialogBuilder = getBuilder();
        dialogBuilder.setTitle(getString(R.string.error_dialog_title));
        dialogBuilder.setMessage(placeholderHelper.getPlaceholderString(R.string.error_close_cloud));
        // With cancelling off, back presses and outside taps leave the dialog up, so onClick is
        // the only way out.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setIcon(R.drawable.asset_app_icon);
        dialogBuilder.setPositiveButton(getString(R.string.ok), this);
        dialogBuilder.show();
    }

    void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
