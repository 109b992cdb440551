package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;

public final class StoriesSyncFactory implements e.b.d_2 {
    private final f.a.a<VaultDatabaseHelper> dvProvider;
    private final f.a.a<MediaFileQuery> storiesBuilderProvider;

    public StoriesSyncFactory(f.a.a<MediaFileQuery> mediaFileQueryProvider, f.a.a<VaultDatabaseHelper> vaultDatabaseHelperProvider) {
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
