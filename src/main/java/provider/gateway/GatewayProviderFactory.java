/*
 * Wraps a newly resolved AtpAuthManager in a new AtpAuthenticator on each get(). It can act as the
 * authenticator provider that ServiceProviderFactory takes.
 */
package provider.gateway;

import provider.gateway.network.AtpAuthManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GatewayProviderFactory implements Factory<AtpAuthenticator> {

    private final Provider<AtpAuthManager> provider;

    public GatewayProviderFactory(Provider<AtpAuthManager> provider) {
        this.provider = provider;
    }

    @Override
    public AtpAuthenticator get() {
        final AtpAuthManager atpAuthManager = provider.get();
        return new AtpAuthenticator(atpAuthManager);
    }
}
