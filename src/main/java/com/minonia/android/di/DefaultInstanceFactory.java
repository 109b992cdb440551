package com.minonia.android.di;

/**
 * Supplies a CompatItemE built fresh on every get(); nothing is cached here, so each consumer holds its
 * own.
 */
public final class DefaultInstanceFactory implements dagger.internal.Factory {
    private final DiModule module;

    public DefaultInstanceFactory(DiModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (this.module != null) {
            app.compat.CompatItemE instance = new app.compat.CompatItemE();
            dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
            return instance;
        }
        throw null;
    }
}
