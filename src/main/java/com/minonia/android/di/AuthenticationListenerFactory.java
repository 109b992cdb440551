/*
 * Binds the AuthenticationListenerImpl from its provider and returns it as is after a null check.
 * The listener's lifetime and sharing are set by the provider passed to the constructor.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl;

public final class AuthenticationListenerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AuthenticationListenerImpl> authenticationListenerProvider;
    private final DiModule module;

    public AuthenticationListenerFactory(DiModule module, javax.inject.Provider<AuthenticationListenerImpl> authenticationListenerProvider) {
        this.module = module;
        this.authenticationListenerProvider = authenticationListenerProvider;
    }

    @Override
    public Object get() {
        // The provider runs before module is tested, so it is called on every get(), including one
        // that ends in the throw below.
        AuthenticationListenerImpl authenticationListenerImpl = this.authenticationListenerProvider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(authenticationListenerImpl, "Cannot return null from a non-@Nullable @Provides method");
            return authenticationListenerImpl;
        }
        // A null module turns every get() into a NullPointerException.
        throw null;
    }
}
