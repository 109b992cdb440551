package sync.nab.service;

import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;

/**
 * Builds SyncAuthenticationProxy instances from five injected providers.
 */
public final class SyncAuthenticationProxyFactory implements e.b.d_2 {
    private final f.a.a<Logger> loggerProvider;

    private final f.a.a<UserAgentProvider> configurationProvider;

    private final f.a.a<AuthTokenStorage> credentialsProvider;

    private final f.a.a<AtpAuthService> tokenProviderProvider;

    private final f.a.a<RequestHeaders> networkClientProvider;

    public SyncAuthenticationProxyFactory(f.a.a<Logger> loggerProvider,
            f.a.a<UserAgentProvider> configurationProvider,
            f.a.a<AuthTokenStorage> credentialsProvider,
            f.a.a<AtpAuthService> tokenProviderProvider,
            f.a.a<RequestHeaders> networkClientProvider) {
        this.loggerProvider = loggerProvider;
        this.configurationProvider = configurationProvider;
        this.credentialsProvider = credentialsProvider;
        this.tokenProviderProvider = tokenProviderProvider;
        this.networkClientProvider = networkClientProvider;
    }

    @Override
    public Object get() {
        // Each call fetches all five dependencies afresh and returns a new proxy. Results share
        // objects only if the providers hand out shared instances.
        Logger logger = this.loggerProvider.get();
        UserAgentProvider configuration = this.configurationProvider.get();
        AuthTokenStorage credentials = this.credentialsProvider.get();
        AtpAuthService tokenProvider = this.tokenProviderProvider.get();
        RequestHeaders networkClient = this.networkClientProvider.get();
        return new SyncAuthenticationProxy(logger, configuration, credentials, tokenProvider,
                networkClient);
    }

}
