package com.bridato.syncdrive.android.search;

import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.dispatchers.DispatcherProvider;

import e.b.d_2;

/**
 * A factory to instantiate and inject a {@link PictureDescriptionRetriever}.
 */
public final class PictureDescriptionRetrieverFactory implements d_2 {
    /**
     * Field names do not match the types they hold, so go by the generic type. For example,
     * settingsProvider holds the DispatcherProvider source, and musicModelProvider holds the
     * RemoteDescriptionFactory source.
     */
    private final f.a.a<MediaFileQuery> storiesBuilderProvider;
    private final f.a.a<VaultDatabaseHelper> syncProvider;
    private final f.a.a<RemoteDescriptionFactory> musicModelProvider;
    private final f.a.a<VaultCache> syncModelProvider;
    private final f.a.a<LocalFileDao> thumbnailsModelProvider;
    private final f.a.a<DispatcherProvider> settingsProvider;

    /**
     * A constructor, injecting all required parameters.
     */
    public PictureDescriptionRetrieverFactory(f.a.a<MediaFileQuery> storiesBuilderProvider,
                                               f.a.a<VaultDatabaseHelper> syncProvider,
                                               f.a.a<RemoteDescriptionFactory> musicModelProvider,
                                               f.a.a<VaultCache> syncModelProvider,
                                               f.a.a<LocalFileDao> thumbnailsModelProvider,
                                               f.a.a<DispatcherProvider> settingsProvider) {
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
