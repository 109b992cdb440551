/*
 * Dagger factory for MetadataXmlWriter. It keeps one provider per writer dependency and, on each
 * get(), resolves them and passes them to a new writer. The story repository is the one exception:
 * it is handed over as its provider, so the writer looks it up at the moment it needs it rather
 * than once at construction. The constructor and the writer expect the same argument order, so
 * adding or reordering a dependency means changing both together.
 */
package com.bridato.syncdrive.android.model.datalayer.api.metadata;

import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.mediadate.FileDateResolver;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;

public final class MetadataWriterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<DataStorage> storageProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<FileDateResolver> fileDateResolverProvider;

    private final javax.inject.Provider<FileHasher> fileHasherProvider;

    private final javax.inject.Provider<TrackedFileOutputStreamFactory> fileOpenerProvider;

    private final javax.inject.Provider<ConverterUtil> dateParserProvider;

    /**
     * Only provider that is passed through unresolved; the writer calls get() on it for each story
     * lookup.
     */
    private final javax.inject.Provider<StoryRepository> storyRepositoryProvider;

    private final javax.inject.Provider<MediaStoreHelper> exifHelperProvider;

    public MetadataWriterFactory(
            javax.inject.Provider<DataStorage> storageProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<FileDateResolver> fileDateResolverProvider,
            javax.inject.Provider<FileHasher> fileHasherProvider,
            javax.inject.Provider<TrackedFileOutputStreamFactory> fileOpenerProvider,
            javax.inject.Provider<ConverterUtil> dateParserProvider,
            javax.inject.Provider<StoryRepository> storyRepositoryProvider,
            javax.inject.Provider<MediaStoreHelper> exifHelperProvider) {
        super();
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
        this.fileDateResolverProvider = fileDateResolverProvider;
        this.fileHasherProvider = fileHasherProvider;
        this.fileOpenerProvider = fileOpenerProvider;
        this.dateParserProvider = dateParserProvider;
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.exifHelperProvider = exifHelperProvider;
    }

    @Override
    public Object get() {
        // Arguments must follow MetadataXmlWriter's constructor order. The seventh argument is the
        // story repository provider itself, not an instance.
        return new MetadataXmlWriter(
                storageProvider.get(),
                loggerProvider.get(),
                fileDateResolverProvider.get(),
                fileHasherProvider.get(),
                fileOpenerProvider.get(),
                dateParserProvider.get(),
                this.storyRepositoryProvider,
                exifHelperProvider.get()
        );
    }
}
