/*
 * Opens the app's "analytics" SharedPreferences file from the injected Context and supplies it.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsPreferencesFactory implements Factory {
    private final DiModule module;
    private final Provider<Context> contextProvider;

    public AnalyticsPreferencesFactory(DiModule diModule, Provider<Context> provider) {
        this.module = diModule;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        if (this.module == null) {
            throw null;
        }
        // MODE_PRIVATE keeps the file readable only by this app's user id; repeated calls with the
        // same name return the same instance within the process, so all holders share one set of
        // values.
        SharedPreferences sharedPreferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
        CoreUtils.requireNonNullWith(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return sharedPreferences;
    }
}
