package app.album.cache;

import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;

import app.compat.BundleFactory;
import app.options.Options;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new StoryNameHelper, passing the provider values in the
 * order the constructor expects.
 */
public final class StoryNameHelperFactory implements Factory<StoryNameHelper> {
    private final Provider<DescriptionItemLoader> storyRepositoryProvider;
    private final Provider<BundleFactory> settingsHelperProvider;
    private final Provider<Options> warningHelperProvider;

    public StoryNameHelperFactory(Provider<DescriptionItemLoader> storyRepositoryProvider, Provider<BundleFactory> settingsHelperProvider, Provider<Options> warningHelperProvider) {
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.settingsHelperProvider = settingsHelperProvider;
        this.warningHelperProvider = warningHelperProvider;
    }

    @Override
    public StoryNameHelper get() {
        return new StoryNameHelper(this.storyRepositoryProvider.get(), this.settingsHelperProvider.get(), this.warningHelperProvider.get());
    }
}
