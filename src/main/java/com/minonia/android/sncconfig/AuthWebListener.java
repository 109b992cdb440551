/*
 * Handles the outcomes of a web auth flow. Success and failure both go through processAuthResult,
 * which gives the result's tokens and user id to AuthStateManager and passes the URL picked by
 * that outcome to AuthService. Failure first stores the device MDN in preferences, and startAuth
 * clears the login status and then forwards to the ActivityHook.
 */
package com.minonia.android.sncconfig;

import android.app.Activity;

import app.auth.AuthFlow;
import app.auth.web.flow.AuthResult;
import app.auth.hook.ActivityHook;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.auth.AuthStateManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.logging.Logger;

public class AuthWebListener implements AuthFlow {

    private final Logger logger;
    private final AuthTokenStorage authTokenStorage;
    private final AuthStateManager authStateManager;
    private final AuthService authService;
    private final SellaLio sellaLio;
    private final ActivityHook activityHook;

    public AuthWebListener(Logger logger,
                           AuthTokenStorage authTokenStorage,
                           AuthStateManager authStateManager,
                           AuthService authService,
                           SellaLio sellaLio,
                           ActivityHook activityHook) {
        this.logger = logger;
        this.authTokenStorage = authTokenStorage;
        this.authStateManager = authStateManager;
        this.authService = authService;
        this.sellaLio = sellaLio;
        this.activityHook = activityHook;
    }

    @Override
    public void onSuccess(AuthResult response) {
        processAuthResult(response);
    }

    @Override
    public void onFailure(AuthResult response) {
        // This write happens before processAuthResult runs and stores, under the "phoneNumber"
        // key, the MDN that sellaLio reports.
        sellaLio.getNabPreferences().edit().putString("phoneNumber", sellaLio.getDeviceMdn()).apply();
        processAuthResult(response);
    }

    /**
     * Logs an error, sets the stored login status to false, then passes the activity and request
     * code unchanged to the hook.
     */
    @Override
    public void startAuth(Activity activity, int requestCode) {
        logger.error("AuthWebListenerImpl", "onAuthFailure()");
        authTokenStorage.setUserLoginStatus(false);
        activityHook.onResult(activity, requestCode);
    }

    /**
     * The boolean returned by authenticate decides which auth URL getAuthUrl gives back, and that
     * string is then passed to setUsername.
     */
    private void processAuthResult(AuthResult response) {
        boolean success = authStateManager.authenticate(response.getAccessToken(), response.getRefreshToken(), response.getUserId());
        String redirect = authService.getAuthUrl(success);
        authService.setUsername(redirect);
    }
}
