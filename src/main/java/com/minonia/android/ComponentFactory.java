/*
 * Dagger factory whose get() builds a new Id3ActionsDelegate on every call, handing it the
 * Id3Authenticator that the stored provider currently yields.
 */
package com.minonia.android;

import dagger.internal.Factory;

public final class ComponentFactory implements Factory {
    private final javax.inject.Provider<Id3Authenticator> provider;

    public ComponentFactory(javax.inject.Provider<Id3Authenticator> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new Id3ActionsDelegate(provider.get());
    }
}
