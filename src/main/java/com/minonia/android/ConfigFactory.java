package com.minonia.android;

import com.minonia.android.logging.Logger;

import e.b.d_2;

public final class ConfigFactory implements d_2 {
    private final f.a.a<Logger> provider;

    public ConfigFactory(f.a.a<Logger> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Builds a new Id3AuthenticatorImpl on every call, with the Logger taken from the
        // provider.
        return new Id3AuthenticatorImpl(provider.get());
    }
}
