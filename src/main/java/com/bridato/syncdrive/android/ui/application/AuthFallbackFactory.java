/*
 * Returns the AuthFallbackImpl from an injected Provider as an Object, typed only as
 * Factory<Object>, so callers do not see the concrete type; each get() call fetches again.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthFallbackFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<AuthFallbackImpl> provider;

    public AuthFallbackFactory(ApplicationModule module, Provider<AuthFallbackImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        AuthFallbackImpl impl = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        // Checked with CoreUtils.checkNotNull before being returned; the message names the
        // non-@Nullable @Provides contract this binding follows.
        CoreUtils.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
        return impl;
    }
}
