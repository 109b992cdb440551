/*
 * Dagger factory that builds a new SharedPreferencesStore on every get(), passing whatever Context
 * the provider returns at that moment.
 */
package com.bridato.syncdrive.android.model.injection.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesStoreFactory implements Factory {
    private final Provider<Context> contextProvider;

    public SharedPreferencesStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new SharedPreferencesStore(this.contextProvider.get());
    }
}
