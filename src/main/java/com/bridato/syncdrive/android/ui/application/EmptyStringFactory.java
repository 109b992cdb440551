/*
 * Supplies the empty string on each get(). Its only dependency is the module reference, which must
 * be non-null or get() throws NullPointerException.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;
import dagger.internal.Factory;

public final class EmptyStringFactory implements Factory {
    private final ApplicationModule module;

    public EmptyStringFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull("", "Cannot return null from a non-@Nullable @Provides method");
        return "";
    }
}
