/*
 * Asks the user to make an app the default SMS app so messages can be restored, and reports the
 * outcome. The "dialog_needed" extra chooses between a custom dialog and going straight to the
 * system change screen. Both paths end in startChangeAppActivity, which starts the intent built by
 * defaultSmsIntentFactory with request code 1234. onActivityResult handles that code and always
 * finishes: in dialog mode it passes OK or CANCELED back to the caller. Otherwise, when the change
 * succeeds, it disables the app's messaging components. The back key is always swallowed.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.util.sync.DefaultSmsAppUtils;
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle;
import com.bridato.syncdrive.android.ui.messaging.NoConfirmationSendService;
import com.bridato.syncdrive.android.ui.messaging.PushReceiver;
import com.bridato.syncdrive.android.ui.messaging.SmsReceiver;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import app.toast.ToastMaker;
import com.tracfone.simple.cloud.R;

public class RestoreSetDefaultSmsAppQuestionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package to request as the default; falls back to this app's own package when the extra is
     * empty or missing.
     */
    private String defaultSmsApp;
    /**
     * Chooses the dialog path and decides whether failures finish the activity; defaults to true
     * when the extra is missing.
     */
    private boolean dialogNeeded = true;
    DefaultSmsAppUtils defaultSmsIntentFactory;
    PackageManager packageManager;
    ToastMaker toaster;
    PlaceholderHelper textProvider;

    /**
     * DONT_KILL_APP keeps this process running while the component is disabled.
     */
    protected void disableComponent(Class clazz){
       this.getPackageManager().setComponentEnabledSetting(
               new ComponentName(this, clazz),
               PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    protected void showRestoreAnytimeToast() {
        toaster.makeToastText(getString(R.string.you_can_restore_anytime, getString(R.string.application_label)),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Any failure to open the system screen becomes a generic warning toast. The activity stays
     * open only when the dialog is shown.
     */
    void startChangeAppSafely() {
        // Any exception from building or starting the intent, such as no activity able to handle
        // it, ends in the catch below.
        try {
            startChangeAppActivity();
        } catch (Exception e) {
            log.e("RestoreSetDefaultSmsAppQuestionActivity", "Cannot start Activity", e);
            toaster.makeToastText(getString(R.string.warning_generic_title), Toast.LENGTH_LONG).show();
            if (!dialogNeeded) {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        log.d("RestoreSetDefaultSmsAppQuestionActivity", "onActivityResult - requestCode: %s", requestCode);
            // Only the request started by startChangeAppActivity is handled; any other code goes
            // straight to finish.
            if(requestCode == 1234){
                if (resultCode == RESULT_OK) {
                    // In dialog mode a successful change is only reported to the caller.
                    if (dialogNeeded) {
                        log.d("RestoreSetDefaultSmsAppQuestionActivity", "ROLE_SMS granted to Cloud");
                        setResult(RESULT_OK);
                    } else {
                        // Without the dialog, a successful change turns off the receivers, compose
                        // activity and send service, so a non-OK result here only finishes.
                        log.d("RestoreSetDefaultSmsAppQuestionActivity", "disabling Messaging Components");
                        // Disable the app's messaging components
                        disableComponent(SmsReceiver.class);
                        disableComponent(PushReceiver.class);
                        disableComponent(ComposeSmsActivity.class);
                        disableComponent(NoConfirmationSendService.class);
                        log.d("RestoreSetDefaultSmsAppQuestionActivity", "finished disabling Messaging Components");
                    }
                }else if(dialogNeeded){
                        log.d("RestoreSetDefaultSmsAppQuestionActivity", "ROLE_SMS not granted to Cloud");
                        //  User decided to not take action
                        setResult(RESULT_CANCELED);
                        showRestoreAnytimeToast();
                    }
            }
        super.onActivityResult(requestCode, resultCode, intent);
        // The activity finishes after every result, whatever its code.
        finish();
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View v) {
        // The negative button, labelled "restore messages", starts the change; the positive "skip"
        // button and any other click show the toast and close.
        if (v.getId() == R.id.dialog_button_negative) {
                startChangeAppSafely();
        } else {
            showRestoreAnytimeToast();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.d("RestoreSetDefaultSmsAppQuestionActivity", "in onCreate");
        setNeedDrawerMenu(false);
        boolean desctroying = getExited();
        if (desctroying) {
            return;
        }

        // The extra is read after the exit check, so early exits keep the default of true.
        dialogNeeded = getIntent().getBooleanExtra("dialog_needed", true);
        defaultSmsApp = getIntent().getStringExtra("default_sms_app");
        if(TextUtils.isEmpty(defaultSmsApp)){
            defaultSmsApp = getPackageName();
        }

        // Dialog mode reuses the generic alert layout and fills in three message lines.
        if (dialogNeeded) {
            setContentView(R.layout.custom_alert_dialog);

            DialogTitle title = (DialogTitle) findViewById(R.id.dialog_title);
            title.setTitleRes(R.string.message_restore);

            TextView message = (TextView) findViewById(R.id.dialog_message);
            message.setText(R.string.set_default_sms_app_question_message1);
            message.setTypeface(null, Typeface.BOLD);

            TextView message1 = (TextView) findViewById(R.id.dialog_message1);
            message1.setText(textProvider.getPlaceholderString(R.string.set_default_sms_app_question_message2));
            message1.setVisibility(View.VISIBLE);

            TextView message2 = (TextView) findViewById(R.id.dialog_message2);
            // The third line names the app that is the system default SMS app right now.
            message2.setText(getString(R.string.set_default_sms_app_question_message3, getApplicationLabel()));
            message2.setVisibility(View.VISIBLE);

            DialogButtons dialogButtons = (DialogButtons) findViewById(R.id.buttons);
            dialogButtons.setPositiveButton(getString(R.string.skip_messages), this);
            dialogButtons.setNegativeButton(getString(R.string.restore_messages), this);
        } else {
            // Without the dialog no layout is set and the system screen opens at once.
            startChangeAppSafely();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so the screen closes only through a button or the result from
        // the system screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        log.d("RestoreSetDefaultSmsAppQuestionActivity", "in onResume");
        super.onResume();

        analyticsSessionStart();
    }

    protected void startChangeAppActivity() {
        log.d("RestoreSetDefaultSmsAppQuestionActivity","startChangeAppActivity");

        Intent changeAppIntent = defaultSmsIntentFactory.createDefaultSmsIntent(this, defaultSmsApp);
        // The factory may return null, and then the generic warning shows, closing the activity
        // only when no dialog is on screen.
        if (changeAppIntent != null) {
            startActivityForResult(changeAppIntent, 1234);
        } else {
            log.d("RestoreSetDefaultSmsAppQuestionActivity", "null intent, displaying error toast");
            toaster.makeToastText(getString(R.string.warning_generic_title), Toast.LENGTH_LONG).show();
            if (!dialogNeeded) {
                finish();
            }
        }
    }

    private String getApplicationLabel() {
        // This local shadows the field and holds the system's current default SMS package, not the
        // package being requested.
        String defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(this);
        String smsAppLabel;
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(defaultSmsApp, PackageManager.GET_META_DATA);
            smsAppLabel = (String) packageManager.getApplicationLabel(info);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package falls back to a generic "previous messaging app" name.
            smsAppLabel = getString(R.string.default_previous_messaging_app_name);
        }
        return smsAppLabel;
    }
}
