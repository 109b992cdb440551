/*
 * A Dagger factory that builds a GalleryIntentBuilder from five injected providers, one for each
 * constructor argument, in the same order.
 */
package app.album.cache;

import app.compat.BundleFactory;
import app.options.Options;
import app.text.TextComparer;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

public final class GalleryIntentBuilderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Options> optionsProvider;
    private final javax.inject.Provider<ApiConfigManager> configProvider;
    private final javax.inject.Provider<BundleFactory> bundleFactoryProvider;
    private final javax.inject.Provider<TextComparer> textComparerProvider;
    /**
     * Supplies the ListCache that galleryAlbumsIntent writes the album path list to.
     */
    private final javax.inject.Provider<ListCache> playlistProvider;

    public GalleryIntentBuilderFactory(javax.inject.Provider<Options> optionsProvider, javax.inject.Provider<ApiConfigManager> configProvider, javax.inject.Provider<BundleFactory> bundleFactoryProvider, javax.inject.Provider<TextComparer> textComparerProvider, javax.inject.Provider<ListCache> playlistProvider) {
        this.optionsProvider = optionsProvider;
        this.configProvider = configProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.textComparerProvider = textComparerProvider;
        this.playlistProvider = playlistProvider;
    }

    @Override
    public GalleryIntentBuilder get() {
        // Each call pulls one value from every provider and returns a new builder. Whether
        // builders share those values depends on what each provider returns, not on this class.
        return new GalleryIntentBuilder(optionsProvider.get(), configProvider.get(), bundleFactoryProvider.get(), textComparerProvider.get(), playlistProvider.get());
    }
}
