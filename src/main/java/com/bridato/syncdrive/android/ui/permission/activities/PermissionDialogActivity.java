/*
 * Transparent activity that shows one dialog explaining why a permission is needed. initView reads
 * permission_code from the intent extras. Code 1 builds a general message: fixed tablet text, or
 * phone text filled with two extra strings. Code 2 builds an all-files-access message, and any
 * other code throws. Close sets result 7053 and finishes; Settings opens app settings, or the
 * all-files access settings for code 2, and then finishes.
 */
package com.bridato.syncdrive.android.ui.permission.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

public class PermissionDialogActivity extends NabBaseActivity {

    private static final String simpleName = PermissionDialogActivity.class.getSimpleName();

    Logger log;

    PermissionManager permissionManager;

    PlaceholderHelper stringFormatter;

    DialogFactory mDialogFactory;

    /**
     * Kept in a field because the settings button listener reads it after initView has returned.
     */
    int mPermissionCode;

    @SuppressLint( "MissingSuperCall" )
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
    	super.onCreate( savedInstanceState );
        setContentView(R.layout.transparent_activity);
    }

    @Override
    protected void onResume()
    {
    	super.onResume();
        // An analytics session starts on each resume and stops on each pause.
        analyticsSessionStart();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    public void initView()
    {
    	DialogDetails.MessageType category = DialogDetails.MessageType.WARNING;
    	String title = getString(R.string.permission_text_title);
    	String message;
        // The launching intent must carry extras; the code and the phone message strings are all
        // read from them.
        Bundle theExtras = getIntent().getExtras();

        mPermissionCode = theExtras.getInt("permission_code");

        switch (mPermissionCode) {
            case 1:
                // mApiConfigManager comes from NabBaseActivity. On phones, permission_dialog_text
                // and permission_dialog_text_request are formatted into the body before the app
                // label is substituted.
                if (mApiConfigManager.isTablet()) {
                    message = stringFormatter.getPlaceholderString(R.string.permission_needed_dialog_tablet_body);
                } else {
                    // Substitute placeholders and the permission names
                    message = stringFormatter.replaceAppLabel(getString(
                            R.string.permission_needed_dialog_body,
                            theExtras.getString("permission_dialog_text"),
                            theExtras.getString("permission_dialog_text_request")));
                }
                break;
            case 2:
                // Substitute placeholders
                message = stringFormatter.replaceAppLabel(getString(
                        R.string.permission_needed_dialog_all_files_access_body));
                break;
            // Codes other than 1 and 2 are rejected before any dialog is built.
            default:
                throw new IllegalArgumentException("Unsupported request code");
        }

    	final String leftButton  = getString(R.string.permission_text_close);
    	final DialogInterface.OnClickListener leftListener = (dialog, which) -> {
            // The close button reports result code 7053 to the caller before finishing.
            setResult(7053);
            dialog.dismiss();
            finish();
        };

    	final String rightButton = getString(R.string.permission_text_settings);
    	final DialogInterface.OnClickListener rightListener = (dialog, which) -> {
            // For code 2 the settings button opens the app's all-files access page. Both branches
            // still dismiss the dialog and finish the activity.
            if (mPermissionCode == 2) {
                permissionManager.openAllFilesAccessSettings(PermissionDialogActivity.this);
            } else {
                permissionManager.openSettings(PermissionDialogActivity.this);
            }
            dialog.dismiss();
            finish();
        };

    	DialogDetails details = new DialogDetails(this, category, title, message, leftButton, leftListener, rightButton, rightListener);

    	final Dialog dialog = mDialogFactory.createAppCompatDialogFromDetails(details);
        dialog.setOwnerActivity(PermissionDialogActivity.this);
        // Back and outside touches cannot close the dialog, so it closes only through one of its
        // two buttons, both of which finish the activity.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside( false );
        // Display goes through the dialog factory rather than dialog.show().
        mDialogFactory.showDialog(this, dialog);
    }
}
