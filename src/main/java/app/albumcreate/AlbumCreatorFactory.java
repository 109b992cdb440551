package app.albumcreate;

import app.album.cache.StoryNameHelper;
import app.options.Options;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.android.storybridge.api.StoryPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Every get() call makes a new AlbumCreator, and how long each dependency lives is
 * left to its provider.
 */
public final class AlbumCreatorFactory implements Factory {

    private final Provider<StoryCapabilities> albumStoreProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<DescriptionItemLoader> repositoryProvider;

    private final Provider<AlbumDialogHelperFactory> navigatorProvider;

    private final Provider<Options> configProvider;

    private final Provider<StoryNameHelper> playlistRepositoryProvider;

    private final Provider<StoryPreferences> featureProvider;

    /**
     * Argument order matches AlbumCreator's constructor, with albumStore last.
     */
    public AlbumCreatorFactory(Provider<Logger> logger,
                               Provider<DescriptionItemLoader> repository,
                               Provider<AlbumDialogHelperFactory> navigator,
                               Provider<Options> config,
                               Provider<StoryNameHelper> playlistRepository,
                               Provider<StoryPreferences> feature,
                               Provider<StoryCapabilities> albumStore) {
        loggerProvider = logger;
        repositoryProvider = repository;
        navigatorProvider = navigator;
        configProvider = config;
        playlistRepositoryProvider = playlistRepository;
        featureProvider = feature;
        albumStoreProvider = albumStore;
    }

    @Override
    public Object get() {
        Logger logger = loggerProvider.get();
        DescriptionItemLoader repository = repositoryProvider.get();
        AlbumDialogHelperFactory navigator = navigatorProvider.get();
        Options config = configProvider.get();
        StoryNameHelper playlistRepository = playlistRepositoryProvider.get();
        StoryPreferences feature = featureProvider.get();
        StoryCapabilities albumStore = albumStoreProvider.get();
        return new AlbumCreator(logger,
                repository,
                navigator,
                config,
                playlistRepository,
                feature,
                albumStore);
    }
}
