/*
 * Re-exposes the AuthenticationHelper obtained from its provider as a binding. get() adds only a
 * null check, so instance sharing follows that provider.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;

public final class AuthenticationHelperFactory implements dagger.internal.Factory {
    private final DiModule module;
    private final javax.inject.Provider<AuthenticationHelper> authenticationHelperProvider;

    public AuthenticationHelperFactory(DiModule module, javax.inject.Provider<AuthenticationHelper> authenticationHelperProvider) {
        this.module = module;
        this.authenticationHelperProvider = authenticationHelperProvider;
    }

    @Override
    public Object get() {
        AuthenticationHelper authenticationHelper = this.authenticationHelperProvider.get();
        if (this.module != null) {
            // A null helper fails here with a NullPointerException that carries this message.
            dagger.internal.Preconditions.checkNotNull(authenticationHelper, "Cannot return null from a non-@Nullable @Provides method");
            return authenticationHelper;
        }
        // module is null only if the constructor received null; throw null then raises a
        // NullPointerException.
        throw null;
    }
}
