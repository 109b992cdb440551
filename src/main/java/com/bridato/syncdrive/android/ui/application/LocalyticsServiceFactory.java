/*
 * Returns the LocalyticsConfig produced by the injected Provider as is. The factory adds two gates
 * in order: a non-null module reference, then CoreUtils.checkNotNull on the resolved config.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.analytics.service.localytics.LocalyticsConfig;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalyticsServiceFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<LocalyticsConfig> provider;

    public LocalyticsServiceFactory(ApplicationModule module, Provider<LocalyticsConfig> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Whether callers get a shared or a new config depends entirely on the Provider, because
        // this factory caches nothing.
        LocalyticsConfig config = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}
