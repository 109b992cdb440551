/*
 * Dagger factory for SyncAuthenticationProxy. Each get call resolves all five providers in
 * constructor-argument order and builds a new proxy from the results. Nothing is cached here, so
 * every call yields a distinct proxy. Whether the dependencies themselves are shared between
 * proxies depends on how their providers are bound.
 */
package sync.nab.service;

import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;

public final class SyncAuthenticationProxyFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    /**
     * Its value supplies the proxy's user id.
     */
    private final javax.inject.Provider<UserAgentProvider> userAgentProviderProvider;

    private final javax.inject.Provider<AuthTokenStorage> credentialsProvider;

    /**
     * Its value supplies the proxy's session token.
     */
    private final javax.inject.Provider<AtpAuthService> tokenProviderProvider;

    private final javax.inject.Provider<RequestHeaders> requestHeadersProvider;

    public SyncAuthenticationProxyFactory(javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<UserAgentProvider> userAgentProviderProvider,
            javax.inject.Provider<AuthTokenStorage> credentialsProvider,
            javax.inject.Provider<AtpAuthService> tokenProviderProvider,
            javax.inject.Provider<RequestHeaders> requestHeadersProvider) {
        this.loggerProvider = loggerProvider;
        this.userAgentProviderProvider = userAgentProviderProvider;
        this.credentialsProvider = credentialsProvider;
        this.tokenProviderProvider = tokenProviderProvider;
        this.requestHeadersProvider = requestHeadersProvider;
    }

    @Override
    public Object get() {
        // Every dependency is resolved here rather than inside the proxy, so each proxy keeps
        // these same instances for its whole life.
        Logger logger = this.loggerProvider.get();
        UserAgentProvider userAgentProvider = this.userAgentProviderProvider.get();
        AuthTokenStorage credentials = this.credentialsProvider.get();
        AtpAuthService tokenProvider = this.tokenProviderProvider.get();
        RequestHeaders requestHeaders = this.requestHeadersProvider.get();
        return new SyncAuthenticationProxy(logger, userAgentProvider, credentials, tokenProvider,
                requestHeaders);
    }

}
