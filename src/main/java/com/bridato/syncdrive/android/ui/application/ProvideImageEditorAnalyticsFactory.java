package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.imageeditor.ImageEditorAnalyticsImpl;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.util.CoreUtils;

/**
 * Hands back the ImageEditorAnalyticsImpl from provider without change. module is only
 * tested for null, never used.
 */
public final class ProvideImageEditorAnalyticsFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<ImageEditorAnalyticsImpl> provider;

    public ProvideImageEditorAnalyticsFactory(ApplicationModule applicationModule, Provider<ImageEditorAnalyticsImpl> provider) {
        this.module = applicationModule;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ImageEditorAnalyticsImpl imageEditorAnalyticsImpl = this.provider.get();
        if (this.module != null) {
            CoreUtils.requireNonNullWith(imageEditorAnalyticsImpl, "Cannot return null from a non-@Nullable @Provides method");
            return imageEditorAnalyticsImpl;
        }
        // Only a null module reaches here, throwing NullPointerException after
        // provider.get() has already run.
        throw null;
    }
}
