/*
 * Handles Firebase Messaging events. A refreshed push token is logged and handed to the
 * IntentHandler only when Google Play services report a status of 0. Incoming messages are claimed
 * only when their intent carries an "ll" extra. Claimed messages have their extras tagged as
 * received from push. When no user is logged in, those extras are given to the IntentHandler to
 * save and to the StateRestorer to restore.
 */
package com.minonia.android.firebase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailability;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.analytics.StateRestorer;
import com.minonia.android.logging.Logger;

public class LocalyticsFirebaseCallback
    implements FirebaseMessagingCallback
{
    private final Context context;
    private final Logger log;
    private final AccountInfoProvider accountInfoProvider;
    private final StateRestorer stateRestorer;
    private final IntentHandler intentHandler;

    public LocalyticsFirebaseCallback(Context context, Logger log, AccountInfoProvider accountInfoProvider, StateRestorer stateRestorer, IntentHandler intentHandler)
    {
        this.context = context;
        this.log = log;
        this.accountInfoProvider = accountInfoProvider;
        this.stateRestorer = stateRestorer;
        this.intentHandler = intentHandler;
    }

    @Override
    public void onNewToken(String token)
    {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // Starts at 1 (supported) and is reused below as the log argument array length, so the
        // array holds exactly the token.
        int supported = 1;
        int status = apiAvailability.isGooglePlayServicesAvailable(context);
        // Any non-zero status counts as unsupported. The "not supported" line is logged only when
        // the error is not user-resolvable, but the token is skipped in both cases.
        if (status != 0)
        {
            if (!apiAvailability.isUserResolvableError(status)) {
                log.d("LocalyticsFirebaseMessagingCallback", "This device is not supported.");
            }
            supported = 0;
        }
        // The token is only passed on when Google Play services are available
        if (supported != 0)
        {
            Logger logger = log;
            Object[] args = new Object[supported];
            args[0] = token;
            logger.d("LocalyticsFirebaseMessagingCallback", "Refreshed token: %s", args);
            IntentHandler handler = intentHandler;
            handler.navigateTo(token);
        }
    }

    @Override
    public boolean handleMessage(com.google.firebase.messaging.RemoteMessage message)
    {
        Intent intent = message.toIntent();
        if (!intent.hasExtra("ll")) {
            // Returning false reports the message as not handled by this callback.
            return false;
        }
        Bundle extras = intent.getExtras();
        extras.putString("trackedFromPush", "pushReceived");
        log.d("LocalyticsFirebaseMessagingCallback", "onMessageReceived");
        // For a logged-in user nothing more happens, yet the message is still reported as handled.
        if (!accountInfoProvider.isLoggedIn())
        {
            // The extra was set to "pushReceived" just above, so this check passes and saveState
            // runs before restoreState.
            if ("pushReceived".equalsIgnoreCase(extras.getString("trackedFromPush")))
            {
                IntentHandler handler = intentHandler;
                handler.saveState(extras);
            }
            StateRestorer restorer = stateRestorer;
            restorer.restoreState(extras);
        }
        return true;
    }
}
