/*
 * Exposes the AtpAuthenticationManager from its provider as a Dagger binding and returns that
 * object unchanged. Whether callers share one instance therefore depends on that provider, not on
 * this factory.
 */
package com.minonia.android.di;

import com.minonia.android.atp.auth.AtpAuthenticationManager;

public final class AtpAuthenticationManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AtpAuthenticationManager> atpAuthenticationManagerProvider;
    private final DiModule module;

    public AtpAuthenticationManagerFactory(DiModule module, javax.inject.Provider<AtpAuthenticationManager> atpAuthenticationManagerProvider) {
        this.module = module;
        this.atpAuthenticationManagerProvider = atpAuthenticationManagerProvider;
    }

    @Override
    public Object get() {
        // Resolved before the module check, so the provider is called even when module is null.
        AtpAuthenticationManager atpAuthenticationManager = this.atpAuthenticationManagerProvider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(atpAuthenticationManager, "Cannot return null from a non-@Nullable @Provides method");
            return atpAuthenticationManager;
        }
        // Reached only when the constructor was given a null module; throw null raises a
        // NullPointerException.
        throw null;
    }
}
