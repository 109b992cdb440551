package com.minonia.android.features.privatefolder;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

/**
 * This class is used to provide the PrivateVaultDatabase.
 */
public final class PrivateFolderSettingsFactory  implements e.b.d_2 {

    private final f.a.a<Context> contextProvider;
    private final f.a.a<PreferenceManager2> providerUtilsProvider;
    private final f.a.a<Logger> preferencesProvider;
    private final f.a.a<VaultDatabaseHelper.UpgradeHandler> syncProviderProvider;

    public PrivateFolderSettingsFactory(
            f.a.a<Context> contextProvider,
            f.a.a<PreferenceManager2> providerUtilsProvider,
            f.a.a<Logger> preferencesProvider,
            f.a.a<VaultDatabaseHelper.UpgradeHandler> syncProviderProvider) {
        this.contextProvider = contextProvider;
        this.providerUtilsProvider = providerUtilsProvider;
        this.preferencesProvider = preferencesProvider;
        this.syncProviderProvider = syncProviderProvider;
    }

    /**
     * Every call builds a new PrivateVaultDatabase with all four dependencies resolved at that
     * moment. It is returned as Object, so callers must cast it.
     */
    @Override
    public Object get() {
        return new PrivateVaultDatabase(contextProvider.get(),
                providerUtilsProvider.get(),
                preferencesProvider.get(),
                syncProviderProvider.get());
    }
}
