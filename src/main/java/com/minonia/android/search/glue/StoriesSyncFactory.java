/*
 * Builds a new VaultTaggingDataValidator on each get() from a MediaFileQuery and a
 * VaultDatabaseHelper, each fetched from its own provider at call time.
 */
package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;

public final class StoriesSyncFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;
    private final javax.inject.Provider<MediaFileQuery> mediaFileQueryProvider;

    /**
     * The query provider comes first here although the helper field is declared first, so callers
     * must follow this parameter order.
     */
    public StoriesSyncFactory(javax.inject.Provider<MediaFileQuery> mediaFileQueryProvider, javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider) {
        this.mediaFileQueryProvider = mediaFileQueryProvider;
        this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
    }

    @Override
    public Object get() {
        // The query is passed before the database helper, matching the constructor parameters
        // rather than the field declarations.
        return new VaultTaggingDataValidator(this.mediaFileQueryProvider.get(), this.vaultDatabaseHelperProvider.get());
    }
}
