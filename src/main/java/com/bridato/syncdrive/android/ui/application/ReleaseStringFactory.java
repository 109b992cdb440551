/*
 * Supplies the constant "release" on every get(). The literal is interned, so each call returns
 * the same String instance.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;
import dagger.internal.Factory;

public final class ReleaseStringFactory implements Factory {
    private final ApplicationModule module;

    public ReleaseStringFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (this.module == null) {
            // A null module makes get() throw NullPointerException before the constant is reached.
            throw null;
        }
        CoreUtils.checkNotNull("release", "Cannot return null from a non-@Nullable @Provides method");
        return "release";
    }
}
