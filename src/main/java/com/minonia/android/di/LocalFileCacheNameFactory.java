/*
 * Supplies the constant string "local_file_cache" as a binding; every get() returns the same
 * literal.
 */
package com.minonia.android.di;

public final class LocalFileCacheNameFactory implements dagger.internal.Factory {
    private final DiModule module;

    public LocalFileCacheNameFactory(DiModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (this.module != null) {
            // A string literal is never null, so this check cannot fail.
            dagger.internal.Preconditions.checkNotNull("local_file_cache", "Cannot return null from a non-@Nullable @Provides method");
            return "local_file_cache";
        }
        throw null;
    }
}
