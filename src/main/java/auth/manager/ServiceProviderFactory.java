/*
 * Supplies a new AuthManager on every get(), built from an authenticator, two callback wrappers
 * and an SSO manager, each fetched from its own provider at that moment. Dagger's Factory extends
 * Provider, so GatewayProviderFactory in this document can act as the AtpAuthenticator provider.
 * One get() here can then pull a whole chain of new gateway objects.
 */
package auth.manager;

import provider.gateway.AtpAuthenticator;
import auth.sso.SsoManager;
import auth.callback.AtpConfigurableWrapper;
import auth.callback.AuthSdkCallbackWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<AuthManager> {

    private final Provider<AtpAuthenticator> atpAuthenticatorProvider;
    private final Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider;
    private final Provider<AtpConfigurableWrapper> atpConfigurableWrapperProvider;
    private final Provider<SsoManager> ssoManagerProvider;

    /**
     * Only stores the providers and calls none of them, so building this factory creates no
     * dependencies.
     */
    public ServiceProviderFactory(Provider<AtpAuthenticator> atpAuthenticatorProvider,
                                   Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider,
                                   Provider<AtpConfigurableWrapper> atpConfigurableWrapperProvider,
                                   Provider<SsoManager> ssoManagerProvider) {

        this.atpAuthenticatorProvider = atpAuthenticatorProvider;
        this.authSdkCallbackWrapperProvider = authSdkCallbackWrapperProvider;
        this.atpConfigurableWrapperProvider = atpConfigurableWrapperProvider;
        this.ssoManagerProvider = ssoManagerProvider;
    }

    @Override
    public AuthManager get() {
       // Providers are resolved in constructor order. A scoped provider may return a shared
       // instance, while an unscoped one builds a new object.
       final AtpAuthenticator atpAuthenticator = atpAuthenticatorProvider.get();
       final AuthSdkCallbackWrapper authSdkCallbackWrapper = authSdkCallbackWrapperProvider.get();
       final AtpConfigurableWrapper atpConfigurableWrapper = atpConfigurableWrapperProvider.get();
       final SsoManager ssoManager = ssoManagerProvider.get();
       return new AuthManager(atpAuthenticator, authSdkCallbackWrapper, atpConfigurableWrapper, ssoManager);
    }
}
