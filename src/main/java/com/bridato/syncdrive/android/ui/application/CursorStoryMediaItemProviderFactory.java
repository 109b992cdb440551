/*
 * Passes through the CursorStoryMediaItemProvider supplied by the injected Provider, after
 * checking the module reference and routing the value through CoreUtils.checkNotNull.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.stories.sharalike.media.CursorStoryMediaItemProvider;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CursorStoryMediaItemProviderFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<CursorStoryMediaItemProvider> provider;

    public CursorStoryMediaItemProviderFactory(ApplicationModule module, Provider<CursorStoryMediaItemProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The dependency is resolved before the module check, so a null module still triggers the
        // provider's work before get() throws.
        CursorStoryMediaItemProvider itemProvider = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(itemProvider, "Cannot return null from a non-@Nullable @Provides method");
        return itemProvider;
    }
}
