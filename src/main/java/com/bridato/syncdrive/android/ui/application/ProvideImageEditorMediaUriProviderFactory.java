package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.imageeditor.ImageEditorMediaUriProvider;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.util.CoreUtils;

/**
 * Returns the ImageEditorMediaUriProvider from provider unchanged. module is only
 * checked for null and is never called.
 */
public final class ProvideImageEditorMediaUriProviderFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<ImageEditorMediaUriProvider> provider;

    public ProvideImageEditorMediaUriProviderFactory(ApplicationModule applicationModule, Provider<ImageEditorMediaUriProvider> provider) {
        this.module = applicationModule;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ImageEditorMediaUriProvider imageEditorMediaUriProvider = this.provider.get();
        if (this.module != null) {
            CoreUtils.requireNonNullWith(imageEditorMediaUriProvider, "Cannot return null from a non-@Nullable @Provides method");
            return imageEditorMediaUriProvider;
        }
        // Only a null module reaches this point, throwing NullPointerException after
        // provider.get() has already executed.
        throw null;
    }
}
