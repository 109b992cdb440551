/*
 * Obtains and refreshes the access token used on HTTP requests, and reacts to the auth SDK's
 * results. authenticate runs under a shared lock and chooses one of three paths: reuse the stored
 * short-lived token, refresh through the SDK using the stored context token, or fall back to
 * interactive auth. Before a refresh the instance registers itself as the SDK observer, and the
 * success or failure callback unregisters it. Success stores a helper-built result in
 * cachedAuthToken, while failure updates throttle state and may show an error dialog.
 * getAuthorizationToken handles a 401 response by marking the rejected token as expired,
 * authenticating again and rebuilding the request with the new header.
 */
package com.minonia.android.atp.auth;

import android.text.TextUtils;

import app.text.TextComparer;
import auth.callback.AuthSdkFacade;
import auth.sdk.observer.AuthSdkObserver;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.auth.ActionListener;
import com.bridato.syncdrive.android.model.auth.AuthStateListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.auth.AuthorizationProvider;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.mobilecomponents.android.authentication.atpapi.exception.AtpException;
import com.minonia.mockable.java.lang.ThreadUtils;
import provider.gateway.callback.AtpConfigurable;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.inject.Provider;
import okhttp3.Request;
import okhttp3.Response;

public class AtpAuthenticationManager implements AtpAuthService, AuthorizationProvider, AuthSdkObserver {

    /**
     * Static, so every instance of this class shares one monitor, and token checks and refreshes
     * are serialized across all of them rather than per instance.
     */
    private static final Object LOCK = new Object();
    private final AuthTokenStorage authTokenStorage;
    /**
     * Written by onAuthenticationSucceeded and tryInteractiveAuth, and returned by authenticate's
     * refresh and interactive branches, so it holds whatever either of those last wrote, which can
     * come from an earlier run.
     */
    private ValueHolder cachedAuthToken;
    private final Logger logger;
    private final AtpHelper atpHelper;
    private final ApiConfigManager apiConfigManager;
    private final Provider<AuthStateListener> authStateNotifierProvider;
    private final TextComparer textUtils;
    private final ThreadUtils threadUtils;
    AuthFallback authFallback;

    private ChangeCallback tokenRefresher;
    private ActionListener completionHandler;

    private AuthSdkFacade authListener;
    private AtpConfigurable atpRequest;
    /**
     * Copied from appForeground on each non-cached authenticate; tryInteractiveAuth reads it to
     * decide whether a failed fallback may show an error dialog.
     */
    private boolean forceRefresh;
    /**
     * Volatile so a cancel() from another thread is seen by isInterrupted; authenticate resets it
     * to false on entry, so a cancel only affects the call already in progress.
     */
    private volatile boolean cancelled;

    public AtpAuthenticationManager(AtpHelper atpHelper,
                                    ApiConfigManager apiConfigManager,
                                    Logger logger,
                                    Provider<AuthStateListener> authStateListener,
                                    AuthTokenStorage authTokenStorage,
                                    TextComparer textUtils,
                                    ThreadUtils threadUtils,
                                    AuthFallback authFallback,
                                    AuthSdkFacade authListener,
                                    AtpConfigurable atpRequest,
                                    ChangeCallback tokenRefresher,
                                    ActionListener completionHandler) {
        this.atpHelper = atpHelper;
        this.apiConfigManager = apiConfigManager;
        this.logger = logger;
        this.authStateNotifierProvider = authStateListener;
        this.authTokenStorage = authTokenStorage;
        this.textUtils = textUtils;
        this.threadUtils = threadUtils;
        this.authFallback = authFallback;
        this.authListener = authListener;
        this.atpRequest = atpRequest;
        this.tokenRefresher = tokenRefresher;
        this.completionHandler = completionHandler;
    }

    /**
     * False when the config reports a logged-out state; authenticate then returns null before
     * taking the lock, and tryInteractiveAuth shows no error dialog.
     */
    private boolean canPerformAuth() {
        final boolean canPerformAuth = !apiConfigManager.isLoggedOut();
        logger.debug("ATPAuthenticationManagerImpl", "canPerformAuth: %b", canPerformAuth);
        return canPerformAuth;
    }

    /**
     * Combines the thread's interruption state with the cancel flag; it is checked before
     * returning cached tokens and before each auth attempt.
     */
    private boolean isInterrupted() {
        boolean interrupted = threadUtils.interrupted();
        return interrupted || cancelled;
    }

    @Override
    public String getAccessToken() {
        return authTokenStorage.getDvUserUid();
    }

    @Override
    public String getUserUid() {
        return authTokenStorage.getDvUserUid();
    }

    @Override
    public ValueHolder getAuthResult() throws ModelException {
        return authenticate(false, true);
    }

    @Override
    public boolean isAuthenticated() throws ModelException {
        logger.debug("ATPAuthenticationManagerImpl", "> getAuthTokenIfNeeded()");
        boolean isAuthenticated = false;
        synchronized (LOCK) {

            final boolean isUserUidNull = authTokenStorage.getDvUserUid() == null || authTokenStorage.getDvUserUid().isEmpty() ? true : false;
            final boolean isLltNull = authTokenStorage.getContextToken() == null || authTokenStorage.getContextToken().isEmpty() ? true : false;
            final boolean isSltNull = authTokenStorage.getShortLivedToken() == null || authTokenStorage.getShortLivedToken().isEmpty() ? true : false;

            if (isSltNull || isUserUidNull || isLltNull) {
                logger.debug("ATPAuthenticationManagerImpl", "isSltNull = %b, isUserUidNull = %b, isLltNull = %b", isSltNull, isUserUidNull, isLltNull);
                isAuthenticated = true;
                getAuthResult();
            }
            logger.debug("ATPAuthenticationManagerImpl", "< getAuthTokenIfNeeded(): %b", isAuthenticated);
        }
        return isAuthenticated;
    }

    @Override
    public void cancel() {
        logger.debug("ATPAuthenticationManagerImpl", "cancel.called");
        cancelled = true;
    }

    @Override
    public String getLcid() {
        return authTokenStorage.getShortLivedToken();
    }

    @Override
    public void onAuthenticationSucceeded() {
        atpHelper.clearThrottleState();
        authListener.removeObserver(this);
        try {
            cachedAuthToken = atpHelper.handleAuthSuccess(authTokenStorage.getDvUserUid(),
                    authTokenStorage.getShortLivedToken(), apiConfigManager.getLocationUri());
        } catch (final ModelException e) {
            onAuthenticationFailed(e);
        }
    }

    @Override
    public String resolveSncLocation(final String serviceId) {
        return String.format("NWB token=\"%s\" authVersion=\"1.0\"", serviceId);
    }

    @Override
    public void onAuthenticationFailed(Throwable throwable) {
        authListener.removeObserver(this);

        if (throwable instanceof AtpException) {
            final AtpException atpException = ((AtpException) throwable);
            if (HttpURLConnection.HTTP_UNAUTHORIZED == atpException.getCode()) {
                if (atpHelper.handleErrorCodes(atpException.getListOfError())) {
                    atpHelper.markThrottleNeeded();
                } else {
                    atpHelper.clearThrottleState();
                }
            } else {
                atpHelper.clearThrottleState();
                // handleModelException parses the code back out of this exception, and a code it
                // cannot parse reaches the dialog as 0.
                handleModelException(new ModelException(atpException.getCode()));
            }
        } else if (throwable instanceof IOException) {
            authListener.removeObserver(this);
            logger.error("ATPAuthenticationManagerImpl",
                    "IO Exception while refreshing atp ", throwable);
            atpHelper.showAuthErrorDialog(0);
        } else if (throwable instanceof ModelException) {
            handleModelException((ModelException) throwable);
        } else {
            atpHelper.clearThrottleState();
        }
        tryInteractiveAuth();
    }

    @Override
    public Request getAuthorizationToken(Response response) {
        logger.debug("ATPAuthenticationManagerImpl", new StringBuilder()
                .append(" 401 received for :")
                .append(response.request()
                        .url())
                .toString());
        final Request request = response.request();
        final String token = request.header("Authorization");
        // Takes the text between the first two double quotes: from NWB token="abc"
        // authVersion="1.0" it extracts "abc". The header must be present and hold at least two
        // quotes, or these lines throw.
        final int firstIndexOfQuot = token.indexOf("\"");
        final String oldSltToken = token.substring(firstIndexOfQuot + 1, token.indexOf("\"", firstIndexOfQuot + 1));
        // Marking the token as expired makes authenticate compute isSLTExpired as true for it, so
        // the cached branch is skipped and a refresh runs.
        authTokenStorage.addExpiredAccessToken(oldSltToken);
        String oldToken = null;
        ValueHolder authToken = null;
        try {
            // A ModelException is only logged, and the null result then makes this method return
            // null.
            authToken = authenticate(false, true);
        } catch (final ModelException modelException) {
            logger.error("ATPAuthenticationManagerImpl", new StringBuilder().append("caught model exception : ").append(modelException.getMessage()).toString());
        }
        if (authToken != null) {
            logger.debug("ATPAuthenticationManagerImpl", "> after getAuthenticationToken");
            // Reads the token from storage rather than from authToken, because the refresh writes
            // the new short-lived token into storage.
            oldToken = authTokenStorage.getShortLivedToken();
            final Request.Builder newRequest = request.newBuilder();
            final String locationString = String.format("NWB token=\"%s\" authVersion=\"1.0\"", oldToken);
            newRequest.header("Authorization", locationString);
            // adding an auth attempt counter to the header
            final String currentAttempts = request.header("Client-Auth-Attempt");
            // The first retry gets 1, and a header of "2" becomes "3". A non-numeric value makes
            // parseInt throw NumberFormatException.
            if (currentAttempts == null || currentAttempts.isEmpty()) {
                newRequest.addHeader("Client-Auth-Attempt", String.valueOf(1));
            } else {
                final int nextAttempt = Integer.parseInt(currentAttempts) + 1;
                newRequest.header("Client-Auth-Attempt", String.valueOf(nextAttempt));
            }
            return newRequest.build();
        }
        return null;
    }

    @Override
    public ValueHolder authenticate(boolean forceCache, boolean appForeground) throws ModelException {
        logger.debug("ATPAuthenticationManagerImpl", "> getAuthenticationToken");
        cancelled = false;
        if (!canPerformAuth()) {
            return null;
        }

        synchronized (LOCK) {
            ValueHolder authentication = null;
            final boolean isDVAccountDeactivated = authTokenStorage.isLoggedIn();
            final String sltToken = authTokenStorage.getShortLivedToken();
            final String lltToken = authTokenStorage.getContextToken();

            final boolean hasDvUserUid = !TextUtils.isEmpty(authTokenStorage.getDvUserUid());
            final boolean hasLLT = !TextUtils.isEmpty(lltToken);
            final boolean hasSLT = !TextUtils.isEmpty(sltToken);
            // Counts as expired only if the token was recorded through addExpiredAccessToken, as
            // getAuthorizationToken does after a 401.
            final boolean isSLTExpired = hasSLT && authTokenStorage.isAccessTokenKnownToBeExpired(sltToken);
            final boolean islocationUriSet = !TextUtils.isEmpty(apiConfigManager.getLocationUri());

            if (!islocationUriSet) {
                logger.debug("ATPAuthenticationManagerImpl", "locationUri is not set yet. Refresh auth will not be "
                        + "attempted as it must be done against the local ATP instance (unknown).");
            }

            logger.debug("ATPAuthenticationManagerImpl",
                    "Tokens: hasDvUserId=%b hasRefreshToken=%b, hasShortLivedToken=%b; SLTExpired=%b, hasLocationUri=%b",
                    hasDvUserUid, hasLLT, hasSLT, isSLTExpired, islocationUriSet);

            // When authTokenStorage.isLoggedIn() is true, no auth is attempted and the result stays
            // null.
            if (isDVAccountDeactivated) {
                logger.debug("ATPAuthenticationManagerImpl", "DV Account is deactivated, returning null #authflow");
            } else if (!forceCache && islocationUriSet && hasDvUserUid && hasSLT && !isSLTExpired) {
                boolean interrupted = false;
                interrupted = interrupted || isInterrupted();
                logger.debug("ATPAuthenticationManagerImpl",
                        "isInterrupted=%b before returning cached tokens", interrupted);
                if (!interrupted) {
                    logger.debug("ATPAuthenticationManagerImpl", "Returning cached tokens #authflow");
                    authentication = new ValueHolder();
                    authentication.setValue(authTokenStorage.getShortLivedToken());
                }

            } else {
                logger.debug("ATPAuthenticationManagerImpl",
                        "Performing auth (can not use cached tokens) #authflow");
                forceRefresh = appForeground;

                boolean interrupted = false;
                interrupted = interrupted || isInterrupted();
                logger.debug("ATPAuthenticationManagerImpl",
                        "isInterrupted=%b before possibly(!) attempting auth with the refreshToken", interrupted);

                // The observer is registered before the SDK starts so its callbacks reach this
                // instance. The short-lived token is emptied so storage stays empty until the SDK
                // writes a new one. completionHandler runs whether or not an IOException occurred,
                // and cachedAuthToken is then read at once, holding whatever the callbacks had
                // written by that point.
                if (islocationUriSet && hasLLT && !interrupted) {
                    authListener.addObserver(this);
                    authTokenStorage.setShortLivedToken("");
                    try {
                        tokenRefresher.onChanged();
                        authListener.registerAtpConfigurable(atpRequest);
                    } catch (final IOException e) {
                        onAuthenticationFailed(e);
                    }
                    completionHandler.onAction();
                    authentication = cachedAuthToken;
                } else if (!hasLLT) {
                    tryInteractiveAuth();
                    authentication = cachedAuthToken;
                }
            }

            if (authentication != null) {
                authStateNotifierProvider.get().onAuthRequired();
            } else {
                authStateNotifierProvider.get().onAuthComplete();
            }
            return authentication;
        }
    }
    /**
     * Acts only when the context token is empty, and stores the fallback's result as the cached
     * token. After an IOException there is no retry when its cause is an OperationException. A
     * dialog with code 0 is shown only if forceRefresh is set, the call is not interrupted and
     * auth is still allowed.
     */
    void tryInteractiveAuth() {
        if (TextUtils.isEmpty(authTokenStorage.getContextToken())) {
            boolean interrupted = false;
            interrupted = interrupted || isInterrupted();
            logger.debug("ATPAuthenticationManagerImpl",
                    "isInterrupted=%b before possibly(!) attempting interactive auth", interrupted);
            if (!interrupted) {
                try {
                    cachedAuthToken = authFallback.doAuthFallback();
                } catch (final IOException e) {
                    boolean shouldRetry = true;
                    // no retry when the cause is an OperationException
                    if (e.getCause() instanceof OperationException) {
                        ((OperationException) e.getCause()).getCode();
                        shouldRetry = false;
                    }

                    if (shouldRetry) {
                        interrupted = interrupted || isInterrupted();
                        if (!forceRefresh || interrupted) {
                            logger.debug("ATPAuthenticationManagerImpl",
                                    "retry is not allowed, ignore 2, interrupted: %b, appForeground: %b",
                                    interrupted, apiConfigManager.isAppInForeground());
                        } else if (canPerformAuth()) {
                            atpHelper.showAuthErrorDialog(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * A code that cannot be parsed as an integer leaves httpCode at 0, so a dialog is shown in
     * every case.
     */
    public void handleModelException(ModelException modelException) {
        int httpCode = 0;
        try {
            httpCode = Integer.valueOf(modelException.getCode());
        } catch (NumberFormatException nfe) {
            logger.error("ATPAuthenticationManagerImpl", "ERROR in handleModelException()", nfe);
            // use default http code
        }

        atpHelper.showAuthErrorDialog(httpCode);
    }

    @Override
    public boolean shouldProceedAuthorization(Response response) {
        return atpHelper.isBelowAttemptLimit(response);
    }
}
