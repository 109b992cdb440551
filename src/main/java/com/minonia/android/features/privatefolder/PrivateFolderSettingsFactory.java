/*
 * Builds a PrivateVaultDatabase from a context, a preference manager, a logger and an upgrade
 * handler. All four are resolved on each get call, so each call yields a new database object.
 */
package com.minonia.android.features.privatefolder;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

/**
 * This class is used to provide the PrivateVaultDatabase.
 */
public final class PrivateFolderSettingsFactory  implements dagger.internal.Factory {

    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    /**
     * Supplies the VaultDatabaseHelper.UpgradeHandler passed as the last constructor argument.
     */
    private final javax.inject.Provider<VaultDatabaseHelper.UpgradeHandler> upgradeHandlerProvider;

    public PrivateFolderSettingsFactory(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<PreferenceManager> preferenceManagerProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<VaultDatabaseHelper.UpgradeHandler> upgradeHandlerProvider) {
        this.contextProvider = contextProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.loggerProvider = loggerProvider;
        this.upgradeHandlerProvider = upgradeHandlerProvider;
    }

    @Override
    public Object get() {
        return new PrivateVaultDatabase(contextProvider.get(),
                preferenceManagerProvider.get(),
                loggerProvider.get(),
                upgradeHandlerProvider.get());
    }
}
