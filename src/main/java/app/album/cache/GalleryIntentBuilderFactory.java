package app.album.cache;

import app.compat.BundleFactory;
import app.options.Options;
import app.text.TextComparer;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

/**
 * Each get() builds a new GalleryIntentBuilder and calls get() on all five sources again. Nothing
 * is cached here, so any reuse depends on what those sources return.
 */
public final class GalleryIntentBuilderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Options> navigatorProvider;
    private final javax.inject.Provider<ApiConfigManager> configProvider;
    private final javax.inject.Provider<BundleFactory> helperProvider;
    private final javax.inject.Provider<TextComparer> shareHelperProvider;
    private final javax.inject.Provider<ListCache> playlistProvider;

    public GalleryIntentBuilderFactory(javax.inject.Provider<Options> navigatorProvider, javax.inject.Provider<ApiConfigManager> configProvider, javax.inject.Provider<BundleFactory> helperProvider, javax.inject.Provider<TextComparer> shareHelperProvider, javax.inject.Provider<ListCache> playlistProvider) {
        this.navigatorProvider = navigatorProvider;
        this.configProvider = configProvider;
        this.helperProvider = helperProvider;
        this.shareHelperProvider = shareHelperProvider;
        this.playlistProvider = playlistProvider;
    }

    @Override
    public GalleryIntentBuilder get() {
        return new GalleryIntentBuilder(navigatorProvider.get(), configProvider.get(), helperProvider.get(), shareHelperProvider.get(), playlistProvider.get());
    }
}
