/*
 * Dagger factory for StoryBuilder. get() pulls the logger, database helper, item builder and file
 * query from their providers and passes them in constructor order. Each StoryBuilder keeps the
 * MediaItemBuilder it was given for its whole life, so its skip count belongs to that builder
 * instance.
 */
package com.bridato.syncdrive.android.model.stories.builder;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoryBuilderFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;
    private final Provider<MediaItemBuilder> itemBuilderProvider;
    private final Provider<MediaFileQuery> mediaQueryProvider;
    public StoryBuilderFactory(Provider<Logger> loggerProvider,
                               Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider,
                               Provider<MediaItemBuilder> itemBuilderProvider,
                               Provider<MediaFileQuery> mediaQueryProvider) {
        this.loggerProvider = loggerProvider;
        this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
        this.itemBuilderProvider = itemBuilderProvider;
        this.mediaQueryProvider = mediaQueryProvider;
    }

    @Override
    public Object get() {
        Logger logger = loggerProvider.get();
        VaultDatabaseHelper vaultDatabaseHelper = this.vaultDatabaseHelperProvider.get();
        MediaItemBuilder itemBuilder = itemBuilderProvider.get();
        MediaFileQuery mediaQuery = mediaQueryProvider.get();
        return new StoryBuilder(logger, vaultDatabaseHelper, itemBuilder, mediaQuery);
    }
}
