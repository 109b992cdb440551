/*
 * Builds a UserProfileServiceManager from six dependencies: a logger, a UserProfileNetworkManager,
 * a profile cache, a UserProfileServiceConfigurable, an Android context and a DispatcherProvider.
 * The constructor stores each one as a javax.inject Provider, and get() resolves them in
 * constructor-argument order, asking each provider once per call. Every get() therefore constructs
 * a new manager. Whether the dependencies are shared between managers depends on what each
 * provider returns, not on this class.
 */
package com.minonia.android.userprofilesdk;

import android.content.Context;

import com.minonia.android.logging.Logger;
import com.minonia.android.userprofilesdk.cache.UserProfileCache;
import com.minonia.android.userprofilesdk.coroutines.DispatcherProvider;
import com.minonia.android.userprofilesdk.network.UserProfileNetworkManager;
import com.minonia.android.userprofilesdk.network.UserProfileServiceConfigurable;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserProfileServiceManagerFactory implements Factory<Object> {
    private final Provider<Logger> logger;
    private final Provider<UserProfileNetworkManager> userProfileNetworkManagerProvider;
    private final Provider<UserProfileCache> cacheProvider;
    private final Provider<UserProfileServiceConfigurable> serviceProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the DispatcherProvider instance, resolved once for each get() call like the other
     * fields.
     */
    private final Provider<DispatcherProvider> dispatcherProviderProvider;

    public UserProfileServiceManagerFactory(Provider<Logger> logger, Provider<UserProfileNetworkManager> userProfileNetworkManagerProvider, Provider<UserProfileCache> cacheProvider, Provider<UserProfileServiceConfigurable> serviceProvider, Provider<Context> contextProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.logger = logger;
        this.userProfileNetworkManagerProvider = userProfileNetworkManagerProvider;
        this.cacheProvider = cacheProvider;
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    @Override
    public Object get() {
        return new UserProfileServiceManager(this.logger.get(), this.userProfileNetworkManagerProvider.get(), this.cacheProvider.get(), this.serviceProvider.get(), this.contextProvider.get(), this.dispatcherProviderProvider.get());
    }
}
