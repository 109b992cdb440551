package com.bridato.syncdrive.android.model.selvetro;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

import e.b.d_2;

public final class ProviderFactory
                implements d_2
{
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<VaultDatabaseHelper> vaultHelperProvider;


    public ProviderFactory(f.a.a<Logger> loggerProvider, f.a.a<VaultDatabaseHelper> vaultHelperProvider)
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
        Logger logger = (Logger)loggerProvider.get();
        VaultDatabaseHelper vault = (VaultDatabaseHelper)vaultHelperProvider.get();
        return new SelveTroDao(logger, vault);
    }
}
