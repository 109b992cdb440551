/*
 * Dagger factory that builds a new UserProfileRequestProvider on each get() call. Four of its five
 * dependencies are resolved from their providers at call time. The UserProfileService provider
 * itself is forwarded, so the request provider controls when a service instance is actually
 * obtained. Nothing is cached between calls, so how the collaborators are shared depends on how
 * the injected providers are scoped.
 */
package com.minonia.android.features.userprofile;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.userprofilesdk.network.UserProfileService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserProfileServiceFactory
    implements Factory
{
    private final Provider<AtpAuthService> authServiceProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<RequestHeaders> requestHeadersProvider;
    /**
     * get() is never called on this provider here; the built object receives the provider itself.
     */
    private final Provider<UserProfileService> userProfileServiceProvider;
    private final Provider<WifiStatusProvider> wifiStatusProviderProvider;

    public UserProfileServiceFactory(Provider<AtpAuthService> authServiceProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<RequestHeaders> requestHeadersProvider, Provider<UserProfileService> userProfileServiceProvider, Provider<WifiStatusProvider> wifiStatusProviderProvider)
    {
        this.authServiceProvider = authServiceProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.requestHeadersProvider = requestHeadersProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
        this.wifiStatusProviderProvider = wifiStatusProviderProvider;
    }

    @Override
    public final Object get()
    {
        // The user profile service is handed over as a provider, not as an instance
        return new UserProfileRequestProvider(authServiceProvider.get(), apiConfigManagerProvider.get(), requestHeadersProvider.get(), userProfileServiceProvider, wifiStatusProviderProvider.get());
    }
}
