/*
 * Shows a full-screen error dialog whose title and text depend on the nab_reset_code extra. For
 * most codes it also marks the stored authentication as not logged in and calls
 * removeCloudAccountReset with a code-specific key before the user confirms. onCreate only sets
 * the custom_alert_dialog layout; initView then binds the views, reads nab_reset_code and
 * errorCode from the intent, fills the dialog and decides whether to reset. The reset runs unless
 * the code is 5 or 6 or the RESET_APP preference is already true. Pressing OK clears RESET_APP and
 * code-specific preference keys, also relaunches the app for code 1, and finishes the activity.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle;
import com.bridato.syncdrive.android.ui.gui.widget.TransparentProgressDialog;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.notifications.NotificationController;
import com.tracfone.simple.cloud.R;

import app.options.Options;
import app.toast.ToastMaker;
import telephony.subscription.SubscriptionHelper;

import java.util.Map;

public class ErrorDialogActivity extends NabBaseActivity {
    private static final String LOG_TAG = ErrorDialogActivity.class.getSimpleName();

    /**
     * Read from the errorCode extra; appended to the code 5 message and checked by
     * tagMdnChangeError, which reports only the value 15.
     */
    private int errorCode;

    DialogFactory mDialogFactory;

    AuthTokenStorage mAuthenticationStorage;

    DialogButtons mDialogButtons;


    TextView mDialogMessage;

    DialogTitle mDialogTitle;

    com.minonia.mockable.java.lang.ThreadUtils mThreadUtils;

    LinearLayout mDialogContent;

    FontCache mFontUtil;

    NotificationController notificationManager;

    SubscriptionHelper subscriptionManager;

    PlaceholderHelper placeholderHelper;

    Options options;

    ToastMaker mToastFactory;

    /**
     * Read from the nab_reset_code extra; it selects the dialog text, the key used by
     * setAppStatusAfterReset and the preferences that OK clears.
     */
    private int nabResetCode;

    /**
     * Set only for codes 5 and 6 and false otherwise, which lets initView go on to call resetApp.
     */
    private boolean resetNotRequired;

    private String getTextWithApplicationLabel(int resId) {
        return placeholderHelper.getPlaceholderString(resId);
    }

    private String getUnknownErrorMessage() {
        return getTextWithApplicationLabel(R.string.EMSG_UNKNOW_ERROR);
    }

    /**
     * Codes 0, 1 and 2 each map to one key. Any other code, such as 3 or 4 reaching resetApp
     * through the default dialog, leaves the flags untouched.
     */
    private void setAppStatusAfterReset() {
        switch (nabResetCode) {
            case 0:
                mSellaLio.removeCloudAccountReset("nab_deactivated_reset_app");
                break;
            case 1:
                mSellaLio.removeCloudAccountReset("MDN_CHANGED_RESET_APP");
                break;
            case 2:
                mSellaLio.removeCloudAccountReset("NAB_RESET_VOBS_SUSPENDED");
                break;
        }
    }

    @Override
    public void initView() {
        // These lookups need the layout set in onCreate; mDialogContent is also hidden and shown
        // again by resetApp.
        mDialogContent = findViewById(R.id.custom_dialog_content);
        mDialogTitle = findViewById(R.id.dialog_title);
        mDialogButtons = (DialogButtons) findViewById(R.id.buttons);
        mDialogMessage = findViewById(R.id.dialog_message);
        mDialogMessage.setTypeface(mFontUtil.getTypeface("RobotoRegular.ttf"));
        mDialogMessage.setVisibility(View.VISIBLE);
        Bundle b = this.getIntent().getExtras();
        // Bundle.getInt returns 0 for an absent key, so an intent without nab_reset_code is
        // handled as code 0.
        nabResetCode = b.getInt("nab_reset_code");
        errorCode = b.getInt("errorCode");

        switch (nabResetCode) {

            case 1:
                String mdn = mSellaLio.getDeviceMdn();
                // Without a device MDN the message carries no number; otherwise the display form
                // of the MDN is formatted into the mdn_change_message template.
                if (mdn == null) {
                    setupDialog(getString(R.string.mdn_change_title),
                            getTextWithApplicationLabel(R.string.mdn_change_message_no_mdn));
                } else {
                    setupDialog(getString(R.string.mdn_change_title),
                            String.format(getTextWithApplicationLabel(R.string.mdn_change_message),
                                    mSellaLio.getDisplayMdn(mdn)));
                }
                break;

            case 0:
                setupDialog(getString(R.string.screen_title_home),
                        getString(R.string.nab_deactivate_message));
                break;
            case 6:
                resetNotRequired = true;
                setupDialog(getString(R.string.account_suspended_title),
                        getTextWithApplicationLabel(R.string.account_suspended_message));
                break;
            case 2:
                setupDialog(getString(R.string.merge_in_progress_header),
                        getTextWithApplicationLabel(R.string.account_suspended_during_merge));
                break;
            case 5:
                resetNotRequired = true;
                setupDialog(getString(R.string.nab_error_header),
                        getString(R.string.EMSG_SPC_USER_SUSPENDED) + " (code:" + errorCode + ")");
                break;
            // Codes not listed also record an app-error analytics event with the error value 0.
            default:
                setupDialog(getString(R.string.error_dialog_title), getUnknownErrorMessage());
                Map<String, String> params = analytics.buildParams(getString(R.string.error_dialog_title),
                        getUnknownErrorMessage(), 0);
                analytics.trackEventWithParams(R.string.event_app_error, params);
                break;
        }

        if (!resetNotRequired) {
            // RESET_APP defaults to false when absent, so the reset runs unless that preference is
            // already true.
            if (!mNabUiUtils.getNabPreferences().getBoolean("RESET_APP", false)) {
                tagMdnChangeError();

                mLog.verbose(LOG_TAG, "***Reset called");
                resetApp();
            }
        }

        mDialogButtons.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // Removing RESET_APP here lets a later error dialog run the reset again.
                mNabUiUtils.getNabPreferences().edit().remove("RESET_APP").apply();

                switch (nabResetCode) {
                    case 0:
                        mNabUiUtils.getNabPreferences().edit().remove("nab_deactivated_reset_app")
                                .apply();
                        notificationManager.cancelNotification(6562304);
                        break;

                    case 1:
                        try {
                            // Waits one second through mThreadUtils before the toast; an
                            // interruption is only printed and the flow continues.
                            mThreadUtils.sleep(1000);
                        } catch (final InterruptedException e) {
                            e.printStackTrace();
                        }
                        mToastFactory.makeToastResource(R.string.mdn_changed, Toast.LENGTH_SHORT)
                                .show();
                        mNabUiUtils.getNabPreferences().edit().remove("MDN_CHANGED_RESET_APP").apply();
                        mNabUiUtils.getNabPreferences().edit().remove("SIMSTATE_MDNCHANGE_RESETAPP").apply();
                        mNabUiUtils.getNabPreferences().edit().remove("MDN_CHANGED_IGNORE_PROVISIONED_STATE_FOR_DIALOG").apply();
                        subscriptionManager.clearUserSelection();
                        // The relaunch comes after the MDN preferences and the subscription
                        // selection are cleared, so the restarted app starts without them.
                        mActivityLauncher.launchApp(getApplicationContext());

                        notificationManager
                                .cancelNotification(6554112);
                        break;


                    // Other codes only clear RESET_APP before finishing.
                    default:
                }

                finish();
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The super call goes through superErrDialogOnCreate, which a subclass can override; pause
        // and resume use the same pattern.
        superErrDialogOnCreate(savedInstanceState);
        setContentView(R.layout.custom_alert_dialog);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        // Returning false without calling super keeps the superclass's back handling from running,
        // so the dialog is left through OK rather than the back key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The analytics session stops after the base pause and starts again after the base resume.
        superErrDialogOnPause();
        analyticsSessionStop();
    }


    @Override
    protected void onResume() {
        superErrDialogOnResume();
        analyticsSessionStart();
    }

    /**
     * Runs synchronously: the progress dialog is shown and dismissed within this call, and the
     * content is hidden in between.
     */
    protected void resetApp() {
        Dialog progressDialog = new TransparentProgressDialog(this);
        progressDialog.show();
        mDialogContent.setVisibility(View.GONE);

        // Login state is cleared before setAppStatusAfterReset removes the code-specific key.
        mAuthenticationStorage.setLoggedIn(false);
        mSellaLio.setLoggedOutFalse();

        setAppStatusAfterReset();
        mDialogFactory.dismissDialog(this, progressDialog);
        mDialogContent.setVisibility(View.VISIBLE);
    }

    public void setupDialog(String sTitle, String sMessage) {
        mDialogTitle.setTitleText(sTitle);
        mDialogMessage.setText(sMessage);
    }

    protected void superErrDialogOnCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
    }

    void superErrDialogOnPause(){
        super.onPause();
    }

    void superErrDialogOnResume(){
        super.onResume();
    }

    protected void tagMdnChangeError() {
        // Only error code 15 is reported; analytics receives the MDN change title, the matching
        // message and the code.
        if (15 == errorCode) {
            mLog.verbose(LOG_TAG, "tagMDNChangeLocalytics error foreGround");

            Map<String, String> params = analytics.buildParams(getString(R.string.mdn_change_title),
                    getString(R.string.mdn_change_localytics_message), errorCode);
            analytics.trackEventWithParams(R.string.event_app_error, params);
        }
    }
}
