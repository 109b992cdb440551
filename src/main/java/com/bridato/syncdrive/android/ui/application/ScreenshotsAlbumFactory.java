/*
 * Supplies the ScreenshotsConfigAdapter from an injected Provider as an Object through
 * Factory<Object>; get() reads the provider, requires the module, checks the value and returns it
 * as is.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.features.screenshotsalbum.ScreenshotsConfigAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenshotsAlbumFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<ScreenshotsConfigAdapter> provider;

    public ScreenshotsAlbumFactory(ApplicationModule module, Provider<ScreenshotsConfigAdapter> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Taken before the module check, so the provider is called even when that check then
        // throws a NullPointerException.
        ScreenshotsConfigAdapter adapter = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }
}
