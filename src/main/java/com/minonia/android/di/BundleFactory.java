/*
 * Supplies a new, empty android.os.Bundle on every get() call, so no two consumers share one.
 */
package com.minonia.android.di;

import android.os.Bundle;

public final class BundleFactory implements dagger.internal.Factory {
    private final DiModule module;

    public BundleFactory(DiModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (this.module != null) {
            Bundle bundle = new Bundle();
            // new never yields null, so this check cannot fail.
            dagger.internal.Preconditions.checkNotNull(bundle, "Cannot return null from a non-@Nullable @Provides method");
            return bundle;
        }
        throw null;
    }
}
