/*
 * Provides Boolean.FALSE on every get(), whatever String the injected Provider yields. The only
 * other outcome is a NullPointerException when the module reference is null.
 */
package com.bridato.syncdrive.android.ui.application;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BooleanFalseFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<String> provider;

    public BooleanFalseFactory(ApplicationModule module, Provider<String> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        String flavor = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        return Boolean.FALSE;
    }
}
