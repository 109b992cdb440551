/*
 * Maps activity lifecycle hooks onto static Localytics session calls and keeps no state beyond the
 * logger and account provider. The login check is read afresh on every call, so a change in login
 * state takes effect at the next hook.
 */
package com.minonia.android.analytics.service.localytics;

import android.app.Activity;
import android.content.Intent;

import com.localytics.android.Localytics;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.logging.Logger;

/**
 * Forwards activity lifecycle to Localytics. Opening a session, test mode and new-intent handling
 * happen only while accountInfoProvider.isLoggedIn() is false.
 */
public class LocalyticsSessionManager implements ActivityNavigator {
    private static final String TAG = "LocalyticsSessionManager";

    private final Logger logger;
    /**
     * Package-private and not final, so code in the same package can replace the provider after
     * construction.
     */
    AccountInfoProvider accountInfoProvider;
    public LocalyticsSessionManager(final Logger logger,
                                    final AccountInfoProvider configProvider ) {
        this.accountInfoProvider = configProvider;
        this.logger = logger;
    }


    /**
     * The session is closed in every case, but the upload follows only when the user is not logged
     * in.
     */
    @Override
    public void finishFlow() {
        logger.debug(TAG, "closeSession" );
        Localytics.closeSession();
        if( !accountInfoProvider.isLoggedIn() )
            Localytics.upload();
    }

    @Override
    public void openIntent( final Intent intent ) {
        logger.debug(TAG, "openSession");
        if( !accountInfoProvider.isLoggedIn() ) {
            Localytics.openSession();
            Localytics.handleTestMode(intent);
        }
    }


    @Override
    public void startActivityFor(Activity activity, Intent intent) {
        if( !accountInfoProvider.isLoggedIn() ) {
            logger.debug(TAG, "onNewIntent");
            Localytics.onNewIntent(activity, intent);
        }
    }

    /**
     * Uploads unconditionally, unlike finishFlow.
     */
    @Override
    public void onBackPressed() {
        logger.debug(TAG, "forceUpload");
        Localytics.upload();
    }

    /**
     * Resume is reported regardless of login state.
     */
    @Override
    public void attach(Activity activity) {
        Localytics.onActivityResume(activity);
    }
}
