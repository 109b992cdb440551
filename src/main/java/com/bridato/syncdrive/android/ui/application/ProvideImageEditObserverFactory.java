/*
 * Hands an ImageEditObserver from an injected Provider back unchanged, after a
 * CoreUtils.requireNonNullWith check, and tests the stored module only for null.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.imageeditor.ImageEditObserver;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.util.CoreUtils;

public final class ProvideImageEditObserverFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<ImageEditObserver> provider;

    public ProvideImageEditObserverFactory(ApplicationModule module, Provider<ImageEditObserver> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The provider is called before module is checked, so its work is not skipped for a null
        // module.
        ImageEditObserver imageEditObserver = this.provider.get();
        if (this.module != null) {
            CoreUtils.requireNonNullWith(imageEditObserver, "Cannot return null from a non-@Nullable @Provides method");
            return imageEditObserver;
        }
        // A null module ends here, with a NullPointerException from throw null.
        throw null;
    }
}
