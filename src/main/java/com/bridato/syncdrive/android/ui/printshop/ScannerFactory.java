/*
 * Holds the scanner's dependencies and builds a new scanner on each createScanner call. The
 * logger, file hasher and database helper arrive as providers and are fetched when each scanner is
 * created. The media helper, configuration, context and storage are single instances shared by
 * every scanner it makes.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

public class ScannerFactory
{
    /**
     * These three providers are resolved on every createScanner call, not once at construction.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<FileHasher> fileUtilsProvider;
    private final Provider<VaultDatabaseHelper> databaseHelperProvider;
    /**
     * Shared by every scanner this factory creates.
     */
    private final MediaUriHelper localDescriptionHelper;
    private final Context context;
    private final ApiConfigManager configManager;
    private final DataStorage dataStorage;

    public ScannerFactory(
            Provider<Logger> loggerProvider,
            Provider<FileHasher> fileUtilsProvider,
            Provider<VaultDatabaseHelper> databaseHelperProvider,
            MediaUriHelper localDescriptionHelper,
            ApiConfigManager configManager,
            Context context,
            DataStorage dataStorage)
    {
        this.loggerProvider = loggerProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.localDescriptionHelper = localDescriptionHelper;
        this.context = context;
        this.configManager = configManager;
        this.dataStorage = dataStorage;
    }

    /**
     * Each call returns a fresh scanner, so the lock inside scanUris only orders scans made on
     * that same instance.
     */
    PrintShopScanner createScanner()
    {
        return new PrintShopScanner(loggerProvider.get(),
                fileUtilsProvider.get(),
                databaseHelperProvider.get(), context,
                localDescriptionHelper, configManager,
                dataStorage);
    }
}
