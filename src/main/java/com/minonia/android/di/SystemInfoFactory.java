/*
 * Creates a SystemSessionStorage bound to the injected Context and supplies it.
 */
package com.minonia.android.di;

import android.content.Context;

import app.core.util.CoreUtils;
import com.minonia.android.prefs.session.SystemSessionStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SystemInfoFactory implements Factory {
    private final DiModule module;
    private final Provider<Context> contextProvider;

    public SystemInfoFactory(DiModule diModule, Provider<Context> provider) {
        this.module = diModule;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        // A null module throws a NullPointerException, but only after the Context has been
        // fetched.
        if (this.module == null) {
            throw null;
        }
        // Each call of get() builds a separate SystemSessionStorage around the provided Context.
        SystemSessionStorage systemSessionStorage = new SystemSessionStorage(context);
        CoreUtils.requireNonNullWith(systemSessionStorage, "Cannot return null from a non-@Nullable @Provides method");
        return systemSessionStorage;
    }
}
