/*
 * Gives out the ContentResolver of the injected Context.
 */
package com.minonia.android.di;

import android.content.ContentResolver;
import android.content.Context;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentResolverFactory implements Factory {
    private final DiModule module;
    private final Provider<Context> contextProvider;

    public ContentResolverFactory(DiModule diModule, Provider<Context> provider) {
        this.module = diModule;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        // A null module means a NullPointerException, raised only after the Context has been
        // obtained.
        if (this.module == null) {
            throw null;
        }
        // The resolver belongs to the Context's application package and is the entry point for
        // content-provider queries and inserts.
        ContentResolver contentResolver = context.getContentResolver();
        CoreUtils.requireNonNullWith(contentResolver, "Cannot return null from a non-@Nullable @Provides method");
        return contentResolver;
    }
}
