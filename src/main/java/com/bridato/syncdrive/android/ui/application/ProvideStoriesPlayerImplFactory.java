/*
 * Supplies the StoriesPlayerImpl from the injected Provider, so consumers receive that concrete
 * class. get() checks the module and then runs CoreUtils.checkNotNull.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.stories.sharalike.StoriesPlayerImpl;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideStoriesPlayerImplFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<StoriesPlayerImpl> provider;

    public ProvideStoriesPlayerImplFactory(ApplicationModule module, Provider<StoriesPlayerImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Instance lifetime follows the Provider's scope, because this factory stores nothing
        // between calls.
        StoriesPlayerImpl player = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(player, "Cannot return null from a non-@Nullable @Provides method");
        return player;
    }
}
