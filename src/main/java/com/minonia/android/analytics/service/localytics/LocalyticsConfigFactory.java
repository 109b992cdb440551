/*
 * Dagger factory that builds a new LocalyticsConfig on each get() call from the ApiConfigManager,
 * FileHasher and AuthTokenStorage that its three providers return at that time; nothing is cached
 * between calls.
 */
package com.minonia.android.analytics.service.localytics;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalyticsConfigFactory implements Factory<LocalyticsConfig> {

    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<FileHasher> fileHasherProvider;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;

    public LocalyticsConfigFactory(final Provider<ApiConfigManager> apiConfigManagerProvider,
                                   final Provider<FileHasher> fileHasherProvider,
                                   final Provider<AuthTokenStorage> authTokenStorageProvider) {

        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.fileHasherProvider = fileHasherProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
    }

    @Override
    public LocalyticsConfig get() {

        // Arguments follow the constructor's order: API config manager, file hasher, auth token
        // storage; since the three types differ, passing them in another order would not compile.
        return new LocalyticsConfig(
                this.apiConfigManagerProvider.get(),
                this.fileHasherProvider.get(),
                this.authTokenStorageProvider.get());
    }
}
