package app.album.cache;

import app.compat.BundleFactory;
import app.options.Options;
import app.text.TextComparer;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

/**
 * Each get() builds a new GalleryIntentBuilder and calls get() on all five sources again. Nothing
 * is cached here, so any reuse depends on what those sources return.
 */
public final class GalleryIntentBuilderFactory implements e.b.d_2 {
    private final f.a.a<Options> navigatorProvider;
    private final f.a.a<ApiConfigManager> configProvider;
    private final f.a.a<BundleFactory> helperProvider;
    private final f.a.a<TextComparer> shareHelperProvider;
    private final f.a.a<ListCache> playlistProvider;

    public GalleryIntentBuilderFactory(f.a.a<Options> navigatorProvider, f.a.a<ApiConfigManager> configProvider, f.a.a<BundleFactory> helperProvider, f.a.a<TextComparer> shareHelperProvider, f.a.a<ListCache> playlistProvider) {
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
