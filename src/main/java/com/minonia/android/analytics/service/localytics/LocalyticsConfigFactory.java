package com.minonia.android.analytics.service.localytics;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * New LocalyticsConfig on every get(). Provider order must match the constructor:
 * ApiConfigManager, FileHasher, AuthTokenStorage, whatever the field names suggest.
 */
public final class LocalyticsConfigFactory implements Factory<LocalyticsConfig> {

    private final Provider<ApiConfigManager> contextManagerProvider;
    private final Provider<FileHasher> deviceInfoProvider;
    private final Provider<AuthTokenStorage> utilProvider;

    public LocalyticsConfigFactory(final Provider<ApiConfigManager> contextManagerProvider,
                                   final Provider<FileHasher> deviceInfoProvider,
                                   final Provider<AuthTokenStorage> utilProvider) {

        this.contextManagerProvider = contextManagerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public LocalyticsConfig get() {

        return new LocalyticsConfig(
                this.contextManagerProvider.get(),
                this.deviceInfoProvider.get(),
                this.utilProvider.get());
    }
}
