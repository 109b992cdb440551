/*
 * When the default SMS role is required and this app holds it, this picks a package to hand the
 * role back to and opens RestoreSetDefaultSmsAppQuestionActivity with it. The saved
 * "previousDefaultSmsApp" package is used if it is still installed. Otherwise the first SMS app
 * that is not this app is used, and if there is none the extra is null. Nothing happens when the
 * role is not required or this app is not the default.
 */
package com.minonia.android.features.restore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.appfeedback.system.FeedbackUtils;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.messaging.MessagingAppInfo;
import com.bridato.syncdrive.android.model.util.sync.DefaultSmsAppUtils;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreSetDefaultSmsAppQuestionActivity;
import com.minonia.android.logging.Logger;

public class DefaultSmsAppCheckImpl implements DefaultSmsAppCheck {
    private static final String TAG = "MessagingComponentHelperImpl";

    private final Logger log;
    private final Context context;
    private final PackageManager packageManager;
    private final PreferencesStore preferences;
    private final DefaultSmsAppUtils smsAppHelper;

    public DefaultSmsAppCheckImpl(Logger log, Context context, PackageManager packageManager,
                                  PreferencesStore preferences, DefaultSmsAppUtils smsAppHelper) {
        this.log = log;
        this.context = context;
        this.packageManager = packageManager;
        this.preferences = preferences;
        this.smsAppHelper = smsAppHelper;
    }

    /**
     * The lint suppressions cover API-level warnings in the body, which uses SMS-role helpers.
     */
    @SuppressLint({"InlinedApi", "NewApi"})
    @Override
    public void check() {
        log.d(TAG, "> checkNotDefaultMessagingApp");
        if (!smsAppHelper.isDefaultSmsRequired()) {
            return;
        }

        // The restore question is shown only while this app is the default SMS app; in every other
        // case the method just logs and returns.
        if (smsAppHelper.isDefaultSmsApp(context)) {
            boolean recovered = false;
            String smsApp = preferences.getString("previousDefaultSmsApp");
            if (!TextUtils.isEmpty(smsApp)) {
                try {
                    // The returned info is discarded, because the call only probes whether the
                    // saved package is still installed. NameNotFoundException leaves recovered
                    // false, so the fallback search below runs.
                    packageManager.getPackageInfo(smsApp, PackageManager.GET_META_DATA);
                    recovered = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
            if (!recovered) {
                // Previous default app is not available, so pick another installed SMS app.
                smsApp = null;
                // The first listed app whose package differs from this app's wins. For example,
                // [this app, appA, appB] yields appA. If only this app is listed, smsApp stays
                // null.
                for (final MessagingAppInfo smsApplicationData : FeedbackUtils.getSmsAppInfos(context)) {
                    log.d(TAG, "smsApplicationData = %s", smsApplicationData);

                    if (!context.getPackageName().equals(smsApplicationData.packageName)) {
                        smsApp = smsApplicationData.packageName;
                        break;
                    }
                }
            }

            final Intent intent = new Intent(context, RestoreSetDefaultSmsAppQuestionActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required by Android when starting an activity from a
            // non-Activity Context. SINGLE_TOP reuses the question screen if it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("default_sms_app", smsApp);
            intent.putExtra("dialog_needed", false);
            context.startActivity(intent);
        }
        log.d(TAG, "< checkNotDefaultMessagingApp");
    }
}
