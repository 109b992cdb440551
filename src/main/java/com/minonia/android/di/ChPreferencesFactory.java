/*
 * Opens the private "ch_prefs" SharedPreferences file through the injected Context and supplies
 * it.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChPreferencesFactory implements Factory {
    private final DiModule module;
    private final Provider<Context> contextProvider;

    public ChPreferencesFactory(DiModule diModule, Provider<Context> provider) {
        this.module = diModule;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        // A null module throws a NullPointerException after the Context is already fetched.
        if (this.module == null) {
            throw null;
        }
        // Keys stored under this file name are kept apart from any other named preferences file,
        // and the same name yields the same shared instance within one process.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
        CoreUtils.requireNonNullWith(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return sharedPreferences;
    }
}
