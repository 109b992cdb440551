/*
 * Dagger factory for MediaFileQuery. The constructor only keeps the four providers. Each get()
 * pulls a logger, database helper, description item loader and argument batcher at that moment and
 * builds a new MediaFileQuery from them. Because every provider is called on each get(), instances
 * share the database helper or batcher only when those providers hand back the same object.
 */
package com.bridato.syncdrive.android.model.stories.builder;

import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.util.sqlite.MaxArgsSqliteBatcher;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaFileQueryFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;
    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;
    private final Provider<MaxArgsSqliteBatcher> maxArgsSqliteBatcherProvider;
    public MediaFileQueryFactory(Provider<Logger> loggerProvider,
                                 Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider,
                                 Provider<DescriptionItemLoader> descriptionItemLoaderProvider,
                                 Provider<MaxArgsSqliteBatcher> maxArgsSqliteBatcherProvider) {
        this.loggerProvider = loggerProvider;
        this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.maxArgsSqliteBatcherProvider = maxArgsSqliteBatcherProvider;
    }

    @Override
    public Object get() {
        Logger logger = loggerProvider.get();
        VaultDatabaseHelper vaultDatabaseHelper = this.vaultDatabaseHelperProvider.get();
        DescriptionItemLoader descriptionItemLoader = descriptionItemLoaderProvider.get();
        MaxArgsSqliteBatcher maxArgsSqliteBatcher = maxArgsSqliteBatcherProvider.get();
        return new MediaFileQuery(logger, vaultDatabaseHelper, descriptionItemLoader, maxArgsSqliteBatcher);
    }
}
