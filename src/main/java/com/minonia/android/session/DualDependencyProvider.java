package com.minonia.android.session;

import com.minonia.android.config.QuotaPolicy;

import app.options.Options;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new StorageManagementLauncher from the current quota policy and options.
 * Argument order matches its constructor.
 */
public final class DualDependencyProvider implements Factory<StorageManagementLauncher> {

    private final Provider<QuotaPolicy> settingsProvider;
    private final Provider<Options> repositoryProvider;


    public DualDependencyProvider(Provider<QuotaPolicy> settingsProvider, Provider<Options> repositoryProvider) {
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public StorageManagementLauncher get() {
        return new StorageManagementLauncher(settingsProvider.get(), repositoryProvider.get());
    }
}
