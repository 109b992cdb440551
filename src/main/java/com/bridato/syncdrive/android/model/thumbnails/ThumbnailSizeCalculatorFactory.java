/*
 * Dagger factory that builds a new ThumbnailSizeCalculator on every get() call. It passes the API
 * config manager, config limits and window manager providers' values in constructor order, and
 * nothing is cached between calls.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.view.WindowManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigLimits;

public final class ThumbnailSizeCalculatorFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<ConfigLimits> configLimitsProvider;
    private final javax.inject.Provider<WindowManager> windowManagerProvider;

    /**
     * Only stores the providers; each dependency is fetched at get() time.
     */
    public ThumbnailSizeCalculatorFactory(javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<ConfigLimits> configLimitsProvider, javax.inject.Provider<WindowManager> windowManagerProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.configLimitsProvider = configLimitsProvider;
        this.windowManagerProvider = windowManagerProvider;
    }

    @Override
    public Object get() {
        return new ThumbnailSizeCalculator(this.apiConfigManagerProvider.get(),
                this.configLimitsProvider.get(),
                this.windowManagerProvider.get());
    }
}
