package com.bridato.syncdrive.android.model.stories.builder;

import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.util.sqlite.MaxArgsSqliteBatcher;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() resolves all four providers and builds a new MediaFileQuery.
 */
public final class MediaFileQueryFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<VaultDatabaseHelper> dvProvider;
    private final Provider<DescriptionItemLoader> settingsProvider;
    private final Provider<MaxArgsSqliteBatcher> dbHelperProvider;
    public MediaFileQueryFactory(Provider<Logger> loggerProvider,
                                 Provider<VaultDatabaseHelper> dvProvider,
                                 Provider<DescriptionItemLoader> settingsProvider,
                                 Provider<MaxArgsSqliteBatcher> dbHelperProvider) {
        this.loggerProvider = loggerProvider;
        this.dvProvider = dvProvider;
        this.settingsProvider = settingsProvider;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public Object get() {
        Logger logger = loggerProvider.get();
        VaultDatabaseHelper dvProvider = this.dvProvider.get();
        DescriptionItemLoader settings = settingsProvider.get();
        MaxArgsSqliteBatcher dbHelper = dbHelperProvider.get();
        // Argument order must match the MediaFileQuery constructor: logger, database helper,
        // loader, batcher.
        return new MediaFileQuery(logger, dvProvider, settings, dbHelper);
    }
}
