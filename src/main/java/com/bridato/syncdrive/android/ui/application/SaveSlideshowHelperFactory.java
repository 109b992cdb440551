/*
 * Passes through the SaveSlideshowHelperImpl from an injected Provider as an Object; this factory
 * neither wraps nor caches what the provider yields.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.stories.sharalike.SaveSlideshowHelperImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveSlideshowHelperFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<SaveSlideshowHelperImpl> provider;

    public SaveSlideshowHelperFactory(ApplicationModule module, Provider<SaveSlideshowHelperImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        SaveSlideshowHelperImpl impl = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        // Checked with CoreUtils.checkNotNull only after the module check has passed.
        CoreUtils.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
        return impl;
    }
}
