/*
 * Returns the PackageManager of the injected Context as the bound value.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.pm.PackageManager;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PackageManagerFactory implements Factory {
    private final DiModule module;
    private final Provider<Context> contextProvider;

    public PackageManagerFactory(DiModule diModule, Provider<Context> provider) {
        this.module = diModule;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        // throw null raises a NullPointerException once the Context is already resolved.
        if (this.module == null) {
            throw null;
        }
        // The PackageManager answers queries about installed packages, permissions and components
        // for this Context.
        PackageManager packageManager = context.getPackageManager();
        CoreUtils.requireNonNullWith(packageManager, "Cannot return null from a non-@Nullable @Provides method");
        return packageManager;
    }
}
