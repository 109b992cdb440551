/*
 * Creates a new ImageEditorLauncher on each get() from an ImageEditorHelper and the
 * ApiConfigManager, both resolved from providers at call time.
 */
package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import com.bridato.syncdrive.android.ui.util.ImageEditorHelper;

public final class UiHelperConfigFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<ImageEditorHelper> imageEditorHelperProvider;

    /**
     * The helper provider comes first even though the config field is declared first, so callers
     * must pass arguments in this order.
     */
    public UiHelperConfigFactory(javax.inject.Provider<ImageEditorHelper> imageEditorHelperProvider, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.imageEditorHelperProvider = imageEditorHelperProvider;
        this.configManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        // The helper is passed before the config manager, following the constructor parameters.
        return new ImageEditorLauncher(this.imageEditorHelperProvider.get(), this.configManagerProvider.get());
    }
}
