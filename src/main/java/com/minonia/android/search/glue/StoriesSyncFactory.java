package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;

public final class StoriesSyncFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<VaultDatabaseHelper> dvProvider;
    private final javax.inject.Provider<MediaFileQuery> storiesBuilderProvider;

    public StoriesSyncFactory(javax.inject.Provider<MediaFileQuery> mediaFileQueryProvider, javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider) {
        this.storiesBuilderProvider = mediaFileQueryProvider;
        this.dvProvider = vaultDatabaseHelperProvider;
    }

    @Override
    public Object get() {
        // The fields are declared in a different order from the constructor. The validator takes
        // the media file query first, then the vault database helper.
        return new VaultTaggingDataValidator(this.storiesBuilderProvider.get(), this.dvProvider.get());
    }
}
