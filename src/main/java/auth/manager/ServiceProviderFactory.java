package auth.manager;

import provider.gateway.AtpAuthenticator;
import auth.sso.SsoManager;
import auth.callback.AtpConfigurableWrapper;
import auth.callback.AuthSdkCallbackWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AuthManager per get(), resolving every dependency at call time. The arguments go in
 * constructor order: AtpAuthenticator, AuthSdkCallbackWrapper, AtpConfigurableWrapper, then
 * SsoManager.
 */
public final class ServiceProviderFactory implements Factory<AuthManager> {

    private final Provider<AtpAuthenticator> gatewayProvider;
    private final Provider<AuthSdkCallbackWrapper> configProvider;
    private final Provider<AtpConfigurableWrapper> clientProvider;
    private final Provider<SsoManager> storageProvider;

    public ServiceProviderFactory(Provider<AtpAuthenticator> gatewayProvider,
                                   Provider<AuthSdkCallbackWrapper> configProvider,
                                   Provider<AtpConfigurableWrapper> clientProvider,
                                   Provider<SsoManager> storageProvider) {

        this.gatewayProvider = gatewayProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public AuthManager get() {
       final AtpAuthenticator gateway = gatewayProvider.get();
       final AuthSdkCallbackWrapper config = configProvider.get();
       final AtpConfigurableWrapper client = clientProvider.get();
       final SsoManager storage = storageProvider.get();
       return new AuthManager(gateway, config, client, storage);
    }
}
