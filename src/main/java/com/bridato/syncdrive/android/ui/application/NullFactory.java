/*
 * Produces null from get() whenever the module reference is non-null, and throws
 * NullPointerException otherwise.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;

public final class NullFactory implements Factory {
    private final ApplicationModule module;

    public NullFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (this.module == null) {
            throw null;
        }
        // No checkNotNull call appears here, so consumers of this binding must accept a null
        // value.
        return null;
    }
}
