package com.bridato.syncdrive.android.model.datalayer.api.metadata;

import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.mediadate.FileDateResolver;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;

/**
 * Dagger factory that builds a new MetadataXmlWriter on every get(), resolving seven dependencies
 * at that moment.
 */
public final class MetadataWriterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<DataStorage> storageProvider;
    private final javax.inject.Provider<Logger> syncSettingsProvider;
    private final javax.inject.Provider<FileDateResolver> uriHelperProvider;

    private final javax.inject.Provider<FileHasher> configHelperProvider;

    private final javax.inject.Provider<TrackedFileOutputStreamFactory> fileOpenerProvider;

    private final javax.inject.Provider<ConverterUtil> dateParserProvider;

    private final javax.inject.Provider<StoryRepository> nameResolverProvider;

    private final javax.inject.Provider<MediaStoreHelper> exifHelperProvider;

    public MetadataWriterFactory(
            javax.inject.Provider<DataStorage> storageProvider,
            javax.inject.Provider<Logger> syncSettingsProvider,
            javax.inject.Provider<FileDateResolver> uriHelperProvider,
            javax.inject.Provider<FileHasher> configHelperProvider,
            javax.inject.Provider<TrackedFileOutputStreamFactory> fileOpenerProvider,
            javax.inject.Provider<ConverterUtil> dateParserProvider,
            javax.inject.Provider<StoryRepository> nameResolverProvider,
            javax.inject.Provider<MediaStoreHelper> exifHelperProvider) {
        super();
        this.storageProvider = storageProvider;
        this.syncSettingsProvider = syncSettingsProvider;
        this.uriHelperProvider = uriHelperProvider;
        this.configHelperProvider = configHelperProvider;
        this.fileOpenerProvider = fileOpenerProvider;
        this.dateParserProvider = dateParserProvider;
        this.nameResolverProvider = nameResolverProvider;
        this.exifHelperProvider = exifHelperProvider;
    }

    @Override
    public Object get() {
        // The StoryRepository provider itself is handed over, not an instance, so the writer calls
        // get() for each story lookup. The other seven dependencies stay fixed for the writer's
        // lifetime.
        return new MetadataXmlWriter(
                storageProvider.get(),
                syncSettingsProvider.get(),
                uriHelperProvider.get(),
                configHelperProvider.get(),
                fileOpenerProvider.get(),
                dateParserProvider.get(),
                this.nameResolverProvider,
                exifHelperProvider.get()
        );
    }
}
