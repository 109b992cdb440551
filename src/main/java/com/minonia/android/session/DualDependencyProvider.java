/*
 * Builds a new StorageManagementLauncher on each get() call, passing it the QuotaPolicy and
 * Options that its two providers supply at that moment.
 */
package com.minonia.android.session;

import com.minonia.android.config.QuotaPolicy;

import app.options.Options;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DualDependencyProvider implements Factory<StorageManagementLauncher> {

    private final Provider<QuotaPolicy> quotaPolicyProvider;
    private final Provider<Options> optionsProvider;


    /**
     * The constructor only stores the providers, so neither dependency is created until get()
     * runs.
     */
    public DualDependencyProvider(Provider<QuotaPolicy> quotaPolicyProvider, Provider<Options> optionsProvider) {
        this.quotaPolicyProvider = quotaPolicyProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public StorageManagementLauncher get() {
        // Both providers are called on every get(), quota policy first and then options.
        return new StorageManagementLauncher(quotaPolicyProvider.get(), optionsProvider.get());
    }
}
