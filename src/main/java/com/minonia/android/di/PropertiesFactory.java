/*
 * Supplies a new, empty java.util.Properties with no defaults on every get() call, so each
 * consumer gets its own mutable instance.
 */
package com.minonia.android.di;

import java.util.Properties;

public final class PropertiesFactory implements dagger.internal.Factory {
    private final DiModule module;

    public PropertiesFactory(DiModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (this.module != null) {
            Properties properties = new Properties();
            // A freshly constructed object is never null, so this check cannot fail.
            dagger.internal.Preconditions.checkNotNull(properties, "Cannot return null from a non-@Nullable @Provides method");
            return properties;
        }
        throw null;
    }
}
