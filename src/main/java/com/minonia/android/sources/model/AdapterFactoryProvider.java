package com.minonia.android.sources.model;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new SourcesModelImpl on each get() and caches nothing, so any reuse comes from how
 * this binding is scoped.
 */
public final class AdapterFactoryProvider implements Factory<SourcesModelImpl> {

    private final Provider<Logger> sessionProvider;
    private final Provider<VaultCache> syncProvider;
    private final Provider<PreferencesStore> storageProvider;

    public AdapterFactoryProvider(Provider<Logger> sessionProvider, Provider<VaultCache> syncProvider,
                                  Provider<PreferencesStore> storageProvider) {
        this.sessionProvider = sessionProvider;
        this.syncProvider = syncProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public SourcesModelImpl get() {
        // Arguments follow the SourcesModelImpl constructor order: logger, vault cache,
        // preferences.
        return new SourcesModelImpl(sessionProvider.get(), syncProvider.get(), storageProvider.get());
    }
}
