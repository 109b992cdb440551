package com.bridato.syncdrive.android.search;

import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.dispatchers.DispatcherProvider;

import dagger.internal.Factory;

/**
 * A factory to instantiate and inject a {@link PictureDescriptionRetriever}.
 */
public final class PictureDescriptionRetrieverFactory implements Factory {
    /**
     * Field names do not match the types they hold, so go by the generic type. For example,
     * settingsProvider holds the DispatcherProvider source, and musicModelProvider holds the
     * RemoteDescriptionFactory source.
     */
    private final javax.inject.Provider<MediaFileQuery> storiesBuilderProvider;
    private final javax.inject.Provider<VaultDatabaseHelper> syncProvider;
    private final javax.inject.Provider<RemoteDescriptionFactory> musicModelProvider;
    private final javax.inject.Provider<VaultCache> syncModelProvider;
    private final javax.inject.Provider<LocalFileDao> thumbnailsModelProvider;
    private final javax.inject.Provider<DispatcherProvider> settingsProvider;

    /**
     * A constructor, injecting all required parameters.
     */
    public PictureDescriptionRetrieverFactory(javax.inject.Provider<MediaFileQuery> storiesBuilderProvider,
                                               javax.inject.Provider<VaultDatabaseHelper> syncProvider,
                                               javax.inject.Provider<RemoteDescriptionFactory> musicModelProvider,
                                               javax.inject.Provider<VaultCache> syncModelProvider,
                                               javax.inject.Provider<LocalFileDao> thumbnailsModelProvider,
                                               javax.inject.Provider<DispatcherProvider> settingsProvider) {
        this.storiesBuilderProvider = storiesBuilderProvider;
        this.syncProvider = syncProvider;
        this.musicModelProvider = musicModelProvider;
        this.syncModelProvider = syncModelProvider;
        this.thumbnailsModelProvider = thumbnailsModelProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Every call builds a new PictureDescriptionRetriever from whatever each field's get()
        // returns at that moment; nothing is kept here. The result is typed Object, so callers
        // cast it.
        return new PictureDescriptionRetriever(storiesBuilderProvider.get(),
                                               syncProvider.get(),
                                               musicModelProvider.get(),
                                               syncModelProvider.get(),
                                               thumbnailsModelProvider.get(),
                                               settingsProvider.get());
    }
}
