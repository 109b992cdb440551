/*
 * Shows a screen offering to restore now or later. onCreate finishes early when the base class
 * reports exit or the "cert_bytes" signature does not match. Otherwise it inflates the layout,
 * gives both buttons the typeface named by fontProvider and attaches the continue and cancel
 * listeners built around this activity. It also clears the post-migration restore notification,
 * and every resume reports the screen to restoreController.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;
import android.widget.Button;

import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.tracfone.simple.cloud.R;

public class RestoreOptionsActivity extends BaseActivity {

    Logger logger;

    SignatureVerifier certificateValidator;
    NotificationController notificationController;
    RestoreEventTracker restoreController;

    /**
     * Lookup pair: fontProvider gives a font name and typefaceProvider turns it into the Typeface
     * set on both buttons.
     */
    FontCache typefaceProvider;
    FontNames fontProvider;

    /*
     * (non-Javadoc)
     * @see
     * com.bridato.syncdrive.android.ui.gui.activities.BaseActivity#isApplicationStateValidForActivity(com.bridato
     * .syncdrive .android.model.configuration.ApplicationState)
     */
    @Override
    protected boolean isApplicationStateValidForActivity(final ApplicationState state) {
        // Every application state except CRASHED is accepted.
        return ApplicationState.CRASHED != state;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.bridato.syncdrive.android.ui.gui.activities.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops when the base onCreate reports that the activity is exiting, before any signature
        // or layout work.
        final boolean desctroying = getExited();
        if (desctroying) {
            return;
        }
        byte[] certificateSignature = getIntent()
                .getByteArrayExtra("cert_bytes");
        // A missing or non-matching signature finishes the activity before the layout is set.
        if (!certificateValidator.matchesSignature(certificateSignature)) {
            logger.d("RestoreOptionsActivity", "not valid signature, finishing");
            finish();
            return;
        }
        setContentView(R.layout.restore_options_activity);
        setActionBarTitle(R.string.restore_options_title);
        Button restoreBtn = (Button)findViewById(R.id.btn_restore);
        restoreBtn.setTypeface(typefaceProvider.getTypeface(fontProvider.getFontName()));

        Button cancelBtn = (Button)findViewById(R.id.btn_not_now);
        cancelBtn.setTypeface(typefaceProvider.getTypeface(fontProvider.getFontName()));
        restoreBtn.setOnClickListener(new RestoreContinueListener(this));
        cancelBtn.setOnClickListener(new RestoreCancelListener(this));
        // The notification is cancelled only after the screen is fully set up, not on the
        // early-exit paths.
        notificationController.cancelNotification(R.id.restore_your_content_after_premigration);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, so returning to the screen counts again.
        restoreController.reportOptionsScreen();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.bridato.syncdrive.android.ui.gui.activities.BaseActivity#
     * setAllowConnectivityWarnings(boolean)
     */
    @Override
    protected void setAllowConnectivityWarnings(boolean allow) {
        // Connectivity warnings are skipped when the activity was launched from a notification.
        if (!getIntent().getBooleanExtra("called_from_notification", false)) {
            super.setAllowConnectivityWarnings(allow);
        }
    }
}
