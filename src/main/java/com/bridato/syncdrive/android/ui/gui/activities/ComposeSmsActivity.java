/*
 * Handles send intents depending on whether this app holds the default SMS role. On each resume,
 * if another app is the default, SENDTO and SEND intents are re-issued with the same action and
 * data, aimed at that app, and this screen finishes. If this app is the default, the screen stays
 * open. Its button then asks the system to make another app the default. That app is the package
 * saved under "previousDefaultSmsApp", or, when that value is empty, the first listed SMS app that
 * is not this one.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.Button;

import com.bridato.syncdrive.android.model.appfeedback.system.FeedbackUtils;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.messaging.MessagingAppInfo;
import com.tracfone.simple.cloud.R;

import javax.inject.Inject;

@SuppressLint("NewApi")
public class ComposeSmsActivity extends InjectableActivity{

    @Inject
    PreferencesStore preferenceStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_message);
        eventLogger.d("ComposeSmsActivity", "onCreate");
        Button button = findViewById(R.id.change_sms_app);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(ComposeSmsActivity.this);
                // The button does nothing unless this app is currently the default SMS app.
                if (getPackageName().equals(defaultSmsPackage)) {
                    // The stored value may be null, empty or a package name, and the checks below
                    // treat each case differently.
                    String previousSmsApplication = preferenceStore.getString("previousDefaultSmsApp");
                    // The scan runs only for a non-null empty string. A null result skips it and
                    // then fails the check below, so the click has no effect.
                    if (previousSmsApplication != null && previousSmsApplication.isEmpty()) {
                        // fall back to the first installed SMS app other than this one
                        Iterable<MessagingAppInfo> smsAppInfos = FeedbackUtils.getSmsAppInfos(ComposeSmsActivity.this);
                        for (MessagingAppInfo smsApplicationData : smsAppInfos) {
                            eventLogger.d("ComposeSmsActivity", "smsApplicationData = %s", smsApplicationData);
                            // Skips this app's own entry. For apps listed as [this app, X, Y], X
                            // is chosen. If no other app is listed, the value stays empty.
                            if (!getPackageName().equals(smsApplicationData.packageName)) {
                                previousSmsApplication = smsApplicationData.packageName;
                                break;
                            }
                        }
                    }
                    // Only a non-empty package leads to the change-default request, so nothing
                    // opens when no candidate was found.
                    if (previousSmsApplication != null && !previousSmsApplication.isEmpty()) {
                        Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
                        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, previousSmsApplication);
                        // The request starts in a new task, and SINGLE_TOP keeps a second copy
                        // from stacking when the target is already on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, so coming back from the change-default request
        // re-evaluates the role.
        final String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(this);
        if (this.getPackageName().equals(defaultSmsPackage)) {
            //we are the default application
            return;
        } else {
            eventLogger.d("ComposeSmsActivity", "defaultSmsApp = " + defaultSmsPackage);
            Intent intent = getIntent();
            if (intent != null) {
                eventLogger.d("ComposeSmsActivity", "action=" + intent.getAction());
                eventLogger.d("ComposeSmsActivity", "data=" + intent.getData());
                // Only SENDTO and SEND are forwarded. Other actions, or a null intent, leave this
                // screen open.
                if (Intent.ACTION_SENDTO.equals(intent.getAction()) || Intent.ACTION_SEND.equals(intent.getAction())) {
                    // The fresh intent copies only the action and data. Extras and type from the
                    // incoming intent are not carried over.
                    Intent newIntent = new Intent(intent.getAction());
                    newIntent.setData(intent.getData());
                    // route the intent to the default sms app
                    if (defaultSmsPackage != null) {
                        newIntent.setPackage(defaultSmsPackage);
                    }
                    startActivity(newIntent);
                    // Finishing after forwarding keeps this screen from reappearing when the user
                    // returns.
                    finish();
                }
            }
        }
    }
}
