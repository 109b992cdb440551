/*
 * Creates a new StoryNameHelper on each get, resolving the loader, bundle factory and options
 * providers at that moment and passing them in constructor order.
 */
package app.album.cache;

import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;

import app.compat.BundleFactory;
import app.options.Options;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoryNameHelperFactory implements Factory<StoryNameHelper> {
    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;
    private final Provider<BundleFactory> bundleFactoryProvider;
    private final Provider<Options> optionsProvider;

    public StoryNameHelperFactory(Provider<DescriptionItemLoader> descriptionItemLoaderProvider, Provider<BundleFactory> bundleFactoryProvider, Provider<Options> optionsProvider) {
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public StoryNameHelper get() {
        // The constructor takes the bundle factory second and options third, unlike the field
        // order here.
        return new StoryNameHelper(this.descriptionItemLoaderProvider.get(), this.bundleFactoryProvider.get(), this.optionsProvider.get());
    }
}
