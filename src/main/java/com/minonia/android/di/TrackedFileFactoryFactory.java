/*
 * Exposes the TrackedFileFactory from its provider as a binding, unchanged apart from a null
 * check. The provider decides whether consumers share it.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.TrackedFileFactory;

public final class TrackedFileFactoryFactory implements dagger.internal.Factory {
    private final DiModule module;
    private final javax.inject.Provider<TrackedFileFactory> trackedFileFactoryProvider;

    public TrackedFileFactoryFactory(DiModule module, javax.inject.Provider<TrackedFileFactory> trackedFileFactoryProvider) {
        this.module = module;
        this.trackedFileFactoryProvider = trackedFileFactoryProvider;
    }

    @Override
    public Object get() {
        // The provider runs before module is checked, so it is called even when get() then throws.
        TrackedFileFactory trackedFileFactory = this.trackedFileFactoryProvider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(trackedFileFactory, "Cannot return null from a non-@Nullable @Provides method");
            return trackedFileFactory;
        }
        // A null module yields a NullPointerException from throw null.
        throw null;
    }
}
