/*
 * Dagger factory that builds a fresh Id3AuthenticatorImpl on each get() call, passing in the
 * Logger obtained from its provider at that moment.
 */
package com.minonia.android;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory {
    private final javax.inject.Provider<Logger> provider;

    public ConfigFactory(javax.inject.Provider<Logger> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new Id3AuthenticatorImpl(provider.get());
    }
}
