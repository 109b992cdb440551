/*
 * Produces a new SourcesModelImpl on every get() call, built from a logger, a vault cache and a
 * preferences store that come from injected providers.
 */
package com.minonia.android.sources.model;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdapterFactoryProvider implements Factory<SourcesModelImpl> {

    private final Provider<Logger> loggerProvider;
    private final Provider<VaultCache> vaultCacheProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;

    /**
     * Only the providers are stored here, so building this factory creates none of the three
     * dependencies.
     */
    public AdapterFactoryProvider(Provider<Logger> loggerProvider, Provider<VaultCache> vaultCacheProvider,
                                  Provider<PreferencesStore> preferencesStoreProvider) {
        this.loggerProvider = loggerProvider;
        this.vaultCacheProvider = vaultCacheProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
    }

    @Override
    public SourcesModelImpl get() {
        // Each provider is called once per get(), so whether two models share an instance depends
        // on how that provider is bound.
        return new SourcesModelImpl(loggerProvider.get(), vaultCacheProvider.get(), preferencesStoreProvider.get());
    }
}
