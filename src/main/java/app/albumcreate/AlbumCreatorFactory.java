/*
 * Dagger factory that builds a fresh AlbumCreator on every get() call. It holds one Provider per
 * AlbumCreator constructor argument, asks each of them for a value on each call, and passes the
 * results positionally into the constructor. Nothing is cached here, so whether two creators share
 * a dependency depends only on how each Provider is scoped. get() returns Object, so callers cast
 * the result to AlbumCreator.
 */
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

public final class AlbumCreatorFactory implements Factory {

    private final Provider<StoryCapabilities> storyCapabilitiesProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;

    private final Provider<AlbumDialogHelperFactory> albumDialogHelperFactoryProvider;

    private final Provider<Options> optionsProvider;

    private final Provider<StoryNameHelper> storyNameHelperProvider;

    private final Provider<StoryPreferences> storyPreferencesProvider;

    /**
     * Argument order matches AlbumCreator's constructor, with storyCapabilities last.
     */
    public AlbumCreatorFactory(Provider<Logger> logger,
                               Provider<DescriptionItemLoader> descriptionItemLoaderProvider,
                               Provider<AlbumDialogHelperFactory> albumDialogHelperFactoryProvider,
                               Provider<Options> optionsProvider,
                               Provider<StoryNameHelper> storyNameHelperProvider,
                               Provider<StoryPreferences> storyPreferencesProvider,
                               Provider<StoryCapabilities> storyCapabilitiesProvider) {
        // The logger parameter is a Provider, not a Logger, and it is stored as loggerProvider; no
        // Logger is fetched until get() runs.
        loggerProvider = logger;
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.albumDialogHelperFactoryProvider = albumDialogHelperFactoryProvider;
        this.optionsProvider = optionsProvider;
        this.storyNameHelperProvider = storyNameHelperProvider;
        this.storyPreferencesProvider = storyPreferencesProvider;
        this.storyCapabilitiesProvider = storyCapabilitiesProvider;
    }

    /**
     * Resolves all seven providers in constructor order, keeps none of the values, and returns a
     * new AlbumCreator built from them.
     */
    @Override
    public Object get() {
        Logger logger = loggerProvider.get();
        DescriptionItemLoader descriptionItemLoader = descriptionItemLoaderProvider.get();
        AlbumDialogHelperFactory albumDialogHelperFactory = albumDialogHelperFactoryProvider.get();
        Options options = optionsProvider.get();
        StoryNameHelper storyNameHelper = storyNameHelperProvider.get();
        StoryPreferences storyPreferences = storyPreferencesProvider.get();
        StoryCapabilities storyCapabilities = storyCapabilitiesProvider.get();
        // Arguments are matched by position; because every argument here has a different type, a
        // reordering fails to compile instead of silently swapping dependencies.
        return new AlbumCreator(logger,
                descriptionItemLoader,
                albumDialogHelperFactory,
                options,
                storyNameHelper,
                storyPreferences,
                storyCapabilities);
    }
}
