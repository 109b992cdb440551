/*
 * Hands out the SignUpFlowListener from an injected Provider as an Object, with no caching;
 * whether callers share one listener depends on the provider alone.
 */
package com.bridato.syncdrive.android.ui.application;

import app.signup.flow.SignUpFlowListener;
import app.core.util.CoreUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignUpFlowListenerFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<SignUpFlowListener> provider;

    public SignUpFlowListenerFactory(ApplicationModule module, Provider<SignUpFlowListener> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        SignUpFlowListener listener = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        // The listener passes through CoreUtils.checkNotNull and is returned as the same
        // reference.
        CoreUtils.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
        return listener;
    }
}
