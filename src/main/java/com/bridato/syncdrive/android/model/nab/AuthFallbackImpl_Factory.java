/*
 * Dagger factory for AuthFallbackImpl: get() resolves both providers on every call and hands the
 * values to newInstance, which does the construction.
 */
package com.bridato.syncdrive.android.model.nab;

import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthFallbackImpl_Factory implements Factory<AuthFallbackImpl> {
    private final Provider<Logger> logProvider;
    private final Provider<NetworkManager> networkManagerProvider;

    /**
     * Parameters come in the same order as AuthFallbackImpl's constructor, network manager first
     * and then logger.
     */
    public AuthFallbackImpl_Factory(Provider<NetworkManager> networkManagerProvider, Provider<Logger> logProvider) {
        this.networkManagerProvider = networkManagerProvider;
        this.logProvider = logProvider;
    }

    @Override
    public AuthFallbackImpl get() {
        return newInstance(this.networkManagerProvider.get(), this.logProvider.get());
    }

    /**
     * Static entry point that wraps the providers without resolving them.
     */
    public static AuthFallbackImpl_Factory create(Provider<NetworkManager> networkManagerProvider, Provider<Logger> logProvider) {
        return new AuthFallbackImpl_Factory(networkManagerProvider, logProvider);
    }

    /**
     * Builds directly from values that are already resolved, bypassing the providers.
     */
    public static AuthFallbackImpl newInstance(NetworkManager networkManager, Logger logger) {
        return new AuthFallbackImpl(networkManager, logger);
    }
}
