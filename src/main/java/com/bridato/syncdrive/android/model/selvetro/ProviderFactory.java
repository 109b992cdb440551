package com.bridato.syncdrive.android.model.selvetro;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

public final class ProviderFactory
                implements Factory
{
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<VaultDatabaseHelper> vaultHelperProvider;


    public ProviderFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<VaultDatabaseHelper> vaultHelperProvider)
    {
        this.loggerProvider = loggerProvider;
        this.vaultHelperProvider = vaultHelperProvider;
    }


    /**
     * Builds a new SelveTroDao on every call. The logger and vault helper are fetched from
     * their holders at that moment, not when this factory is constructed.
     */
    @Override
    public Object get()
    {
        Logger logger = loggerProvider.get();
        VaultDatabaseHelper vault = vaultHelperProvider.get();
        return new SelveTroDao(logger, vault);
    }
}
