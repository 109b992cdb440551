/*
 * Reads the analytics_config string resource and supplies it as the bound value.
 */
package com.minonia.android.di;

import android.content.res.Resources;

import app.core.util.CoreUtils;
import com.tracfone.simple.cloud.R;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsConfigFactory implements Factory {
    private final DiModule module;
    private final Provider<Resources> resourcesProvider;

    public AnalyticsConfigFactory(DiModule diModule, Provider<Resources> provider) {
        this.module = diModule;
        this.resourcesProvider = provider;
    }

    @Override
    public Object get() {
        // Resources is fetched first; only afterwards does a null module end the call with a
        // NullPointerException.
        Resources resources = this.resourcesProvider.get();
        if (this.module == null) {
            throw null;
        }
        // A missing resource id surfaces as Resources.NotFoundException from getString.
        String analyticsConfig = resources.getString(R.string.analytics_config);
        CoreUtils.requireNonNullWith(analyticsConfig, "Cannot return null from a non-@Nullable @Provides method");
        return analyticsConfig;
    }
}
