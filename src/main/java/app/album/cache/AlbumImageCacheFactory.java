/*
 * Supplies the dependency container with AlbumImageCache instances. Each get pulls all eight
 * dependencies from their providers at that moment and passes them to the constructor in its
 * parameter order. Every call creates a new object, but the instances still share the static disk
 * and memory caches inside AlbumImageCache, so calling get repeatedly does not give separate
 * caches. Constructing each instance also triggers the shared disk cache's lazy creation if no
 * instance has created it yet.
 */
package app.album.cache;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;

import app.text.TextComparer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlbumImageCacheFactory implements Factory<AlbumImageCache> {
    /**
     * Providers are stored unresolved; nothing is looked up until get runs.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<PlaylistDefinitionRepository> playlistRepositoryProvider;
    private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<DataStorage> dataStorageProvider;

    private final Provider<FileContentMapper> fileContentMapperProvider;

    /**
     * The storage parameter is kept as dataStorageProvider and, like the others, only dereferenced
     * in get.
     */
    public AlbumImageCacheFactory(Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<TextComparer> textComparerProvider, Provider<PlaylistDefinitionRepository> playlistRepositoryProvider, Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider, Provider<ImageLoader> imageLoaderProvider, Provider<DataStorage> storage, Provider<FileContentMapper> fileContentMapperProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.textComparerProvider = textComparerProvider;
        this.playlistRepositoryProvider = playlistRepositoryProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.dataStorageProvider = storage;
        this.fileContentMapperProvider = fileContentMapperProvider;
    }

    @Override
    public AlbumImageCache get() {
        // Argument order must match the AlbumImageCache constructor (logger, context, comparer,
        // repository, description factory, image loader, storage, mapper), since swapping
        // same-typed slots would not be caught.
        return new AlbumImageCache(this.loggerProvider.get(), this.contextProvider.get(), this.textComparerProvider.get(), this.playlistRepositoryProvider.get(), this.remoteDescriptionFactoryProvider.get(), this.imageLoaderProvider.get(), dataStorageProvider.get(), fileContentMapperProvider.get());
    }
}
