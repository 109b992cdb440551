package com.minonia.android;

import e.b.d_2;

public final class ComponentFactory implements d_2 {
    private final f.a.a<Id3Authenticator> provider;

    public ComponentFactory(f.a.a<Id3Authenticator> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Every call creates a new Id3ActionsDelegate from provider.get().
        return new Id3ActionsDelegate(provider.get());
    }
}
