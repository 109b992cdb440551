/*
 * Fetches the system ConnectivityManager from the injected Context and supplies it.
 */
package com.minonia.android.di;

import android.content.Context;
import android.net.ConnectivityManager;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory {
    private final DiModule module;
    private final Provider<Context> contextProvider;

    public ConnectivityManagerFactory(DiModule diModule, Provider<Context> provider) {
        this.module = diModule;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        // The Context provider is consulted first; a null module then throws a
        // NullPointerException.
        if (this.module == null) {
            throw null;
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; the cast is needed because
        // getSystemService returns Object.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        CoreUtils.requireNonNullWith(connectivityManager, "Cannot return null from a non-@Nullable @Provides method");
        return connectivityManager;
    }
}
