/*
 * Dagger factory that builds a new SignatureVerifier for every get() call, using the Context
 * supplied by its provider.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<SignatureVerifier> {

    private final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SignatureVerifier get() {
        return new SignatureVerifier(contextProvider.get());
    }

}
