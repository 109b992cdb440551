/*
 * Looks up the action_settings string resource through the injected Resources and hands it out as
 * the bound value.
 */
package com.minonia.android.di;

import android.content.res.Resources;

import app.core.util.CoreUtils;
import com.tracfone.simple.cloud.R;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActionSettingsFactory implements Factory {
    private final DiModule module;
    private final Provider<Resources> resourcesProvider;

    public ActionSettingsFactory(DiModule diModule, Provider<Resources> provider) {
        this.module = diModule;
        this.resourcesProvider = provider;
    }

    @Override
    public Object get() {
        Resources resources = this.resourcesProvider.get();
        if (this.module == null) {
            throw null;
        }
        // getString resolves against the current locale and configuration of the supplied
        // Resources, and throws Resources.NotFoundException if the id has no entry.
        String actionSettings = resources.getString(R.string.action_settings);
        CoreUtils.requireNonNullWith(actionSettings, "Cannot return null from a non-@Nullable @Provides method");
        return actionSettings;
    }
}
