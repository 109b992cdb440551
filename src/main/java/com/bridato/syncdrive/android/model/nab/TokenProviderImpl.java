/*
 * Authorization provider for OkHttp responses that never builds a re-authorized request.
 * shouldProceedAuthorization defers to AtpHelper's attempt limit, and getAuthorizationToken wipes
 * the stored tokens and returns null.
 */
package com.bridato.syncdrive.android.model.nab;

import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.auth.AuthorizationProvider;

import okhttp3.Request;
import okhttp3.Response;

public class TokenProviderImpl implements AuthorizationProvider {
    private static final String LOG_TAG = TokenProviderImpl.class.getName();
    AuthTokenStorage authenticationStorage;
    AtpHelper atpHelper;
    Logger log;
    SellaLio sellaLio;

    public TokenProviderImpl(AuthTokenStorage authenticationStorage, SellaLio sellaLio, Logger logger,
                             AtpHelper atpHelper) {
        this.authenticationStorage = authenticationStorage;
        this.sellaLio = sellaLio;
        this.log = logger;
        this.atpHelper = atpHelper;
    }

    @Override
    public Request getAuthorizationToken(Response request) {
        this.log.debug(LOG_TAG, " getAuthorizationToken ");
        clearTokensPrefs();
        // Null means no retry request is offered once the tokens are cleared.
        return null;
    }

    @Override
    public boolean shouldProceedAuthorization(Response request) {
        this.log.debug(LOG_TAG, " shouldProceedAuthorization ");
        // Passes the response on unchanged and returns AtpHelper's verdict as it is.
        return this.atpHelper.isBelowAttemptLimit(request);
    }

    void clearTokensPrefs() {
        this.log.debug(LOG_TAG, " clearTokensPrefs ");
        SharedPreferences.Editor preferencesEditor = this.sellaLio.getNabPreferences().edit();
        // The context token is blanked in AuthTokenStorage at once. The two preference keys are
        // then set to empty strings, kept rather than removed, and applied asynchronously
        // afterwards.
        this.authenticationStorage.setContextToken("");
        preferencesEditor.putString("refresh_token", "");
        preferencesEditor.putString("sl_token", "");
        preferencesEditor.apply();
    }
}
