/*
 * Adapts the app's auth components to the NabSession interface used by the NAB client. Headers and
 * parameters come from RequestHeaders, the access token from AuthTokenStorage, and the session
 * token from AtpAuthService. Each getter reads its source on every call, and nothing is cached on
 * this object.
 */
package sync.nab.service;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.service.NabSession;

import java.util.Map;

public class SyncAuthenticationProxy implements NabSession {

    private final Logger logger;
    private final UserAgentProvider userAgentProvider;
    private final AuthTokenStorage credentials;
    private final AtpAuthService tokenProvider;
    private final RequestHeaders requestHeaders;

    public SyncAuthenticationProxy(Logger logger, UserAgentProvider userAgentProvider,
            AuthTokenStorage credentials, AtpAuthService tokenProvider,
            RequestHeaders requestHeaders) {
        this.logger = logger;
        this.userAgentProvider = userAgentProvider;
        this.credentials = credentials;
        this.tokenProvider = tokenProvider;
        this.requestHeaders = requestHeaders;
    }

    @Override
    public String getUserId() {
        // Returns the user-agent string from UserAgentProvider as the user id.
        return userAgentProvider.getUserAgent();
    }

    @Override
    public Map<String, String> getHeaders() {
        // Only the token goes into headers; the client-info values are sent as parameters by
        // getParameters.
        return requestHeaders.tokenOnlyHeaders();
    }

    @Override
    public Map<String, String> getParameters() {
        return requestHeaders.clientInfoHeaders();
    }

    @Override
    public void setServerUrl(String url) {
        // Hands the URL to addExpiredAccessToken on AuthTokenStorage; this object stores nothing.
        credentials.addExpiredAccessToken(url);
    }

    @Override
    public String getSessionToken() {
        // Stays null when the auth result is null or getAuthResult throws ModelException, so
        // callers must be ready for a null token.
        String sessionToken = null;
        try {
            ValueHolder valueHolder = tokenProvider.getAuthResult();
            sessionToken = valueHolder != null ? valueHolder.getValue() : null;
        } catch (ModelException e) {
            // The exception is logged and swallowed here, and never reaches the caller.
            logger.error("SyncAuthenticationProxy", "refreshAccessToken", e);
        }
        return sessionToken;
    }

    @Override
    public String getAccessToken() {
        // Read from storage on each call, independently of the session token above.
        return credentials.getShortLivedToken();
    }

    @Override
    public void setSyncState(int sync) {

    }
}
