/*
 * Dagger factory that builds a new SharedPrefsParamsStore from the injected context on each get;
 * the store then keeps only the application context.
 */
package com.bridato.syncdrive.android.model.appfeedback.param;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsParamsStoreProvider implements Factory<SharedPrefsParamsStore>{

    private final Provider<Context> contextProvider;


    public SharedPrefsParamsStoreProvider(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public SharedPrefsParamsStore get() {
        return new SharedPrefsParamsStore(this.contextProvider.get());
    }
}
