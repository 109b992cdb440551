package com.minonia.android.atp.auth;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;

import java.io.IOException;

/**
 * Access to ATP authentication. The getters report the outcome of authentication and give null or
 * false until it succeeds. authenticate blocks until it finishes, and cancel also discards calls
 * made afterwards.
 */
public interface AtpAuthService {

    /**
     * Authentication method which synchronously authenticates user to ATP.
     * First parameter indicates whether token should be refreshed or not.
     * @param refreshService If token should be refreshed
     * @param isLoginRequired if login screen should be shown
     *                        if true, screen will be shown in case of error
     *                        if false, error will be returned without involving UI
     * @return ValueHolder with authentication flags and access token, if request was successful
     */
    ValueHolder authenticate(boolean refreshService, boolean isLoginRequired) throws ModelException, IOException;

    /**
     * Method to ask ATP to cancel and discard all pending and future calls
     */
    void cancel();

    /**
     * @return Access Token if ATP authenticated successful, otherwise null
     */
    String getAccessToken();

    /**
     * @return user uid of the authenticated user, otherwise null
     */
    String getUserUid();

    /**
     * @return sncLocationUri if SYNGEN_TOKEN is successfully resolved, otherwise null
     */
    String resolveSncLocation(String sncBase);

    /**
     * @return LCID key if ATP authenticated successful, otherwise null
     */
    String getLcid();

    /**
     * @return Auth response if ATP authenticated successful, otherwise null
     */
    ValueHolder getAuthResult() throws ModelException;

    /**
     * @return true if ATP authenticated successfully, otherwise false
     */
    boolean isAuthenticated() throws ModelException;
}
