/*
 * Takes the Configuration held by the injected Resources and supplies it as the bound value.
 */
package com.minonia.android.di;

import android.content.res.Configuration;
import android.content.res.Resources;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigurationFactory implements Factory {
    private final DiModule module;
    private final Provider<Resources> resourcesProvider;

    public ConfigurationFactory(DiModule diModule, Provider<Resources> provider) {
        this.module = diModule;
        this.resourcesProvider = provider;
    }

    @Override
    public Object get() {
        Resources resources = this.resourcesProvider.get();
        if (this.module == null) {
            throw null;
        }
        // getConfiguration exposes the locale, screen and orientation settings of these Resources;
        // the value is read at the moment get() runs.
        Configuration configuration = resources.getConfiguration();
        CoreUtils.requireNonNullWith(configuration, "Cannot return null from a non-@Nullable @Provides method");
        return configuration;
    }
}
