/*
 * Exposes the LogImpl from its provider as a binding and returns it unchanged after a null check.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.LogImpl;

public final class LogImplFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<LogImpl> logImplProvider;
    private final DiModule module;

    public LogImplFactory(DiModule module, javax.inject.Provider<LogImpl> logImplProvider) {
        this.module = module;
        this.logImplProvider = logImplProvider;
    }

    @Override
    public Object get() {
        // The provider is called before the module check, so it runs on every get().
        LogImpl logImpl = this.logImplProvider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(logImpl, "Cannot return null from a non-@Nullable @Provides method");
            return logImpl;
        }
        // A null module makes get() throw a NullPointerException.
        throw null;
    }
}
