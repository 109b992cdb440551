package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import com.bridato.syncdrive.android.ui.util.ImageEditorHelper;

public final class UiHelperConfigFactory implements e.b.d_2 {
    private final f.a.a<ApiConfigManager> configManagerProvider;
    private final f.a.a<ImageEditorHelper> uiUtilProvider;

    public UiHelperConfigFactory(f.a.a<ImageEditorHelper> imageEditorHelperProvider, f.a.a<ApiConfigManager> apiConfigManagerProvider) {
        this.uiUtilProvider = imageEditorHelperProvider;
        this.configManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        // The helper comes first, matching the ImageEditorLauncher argument order, and a new
        // launcher is built on each call.
        return new ImageEditorLauncher(this.uiUtilProvider.get(), this.configManagerProvider.get());
    }
}
