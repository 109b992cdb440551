package com.bridato.syncdrive.android.model.thumbnails;

import android.view.WindowManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigLimits;

public final class ThumbnailSizeCalculatorFactory implements e.b.d_2 {
    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<ConfigLimits> configLimitsProvider;
    private final f.a.a<WindowManager> windowManagerProvider;

    public ThumbnailSizeCalculatorFactory(f.a.a<ApiConfigManager> apiConfigManagerProvider, f.a.a<ConfigLimits> configLimitsProvider, f.a.a<WindowManager> windowManagerProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.configLimitsProvider = configLimitsProvider;
        this.windowManagerProvider = windowManagerProvider;
    }

    /**
     * Each call builds a new ThumbnailSizeCalculator. The ApiConfigManager and WindowManager
     * fields are still resolved, although the calculator does not keep them.
     */
    @Override
    public Object get() {
        return new ThumbnailSizeCalculator(this.apiConfigManagerProvider.get(),
                this.configLimitsProvider.get(),
                this.windowManagerProvider.get());
    }
}
