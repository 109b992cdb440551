/*
 * Builds a new KeyStoreEncryption from an injected Logger on every get() call, so callers never
 * share an instance through this factory.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.encryption.KeyStoreEncryption;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class KeyStoreEncryptionFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<Logger> provider;

    public KeyStoreEncryptionFactory(ApplicationModule module, Provider<Logger> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Only the Logger comes from the provider; it is read before the module check, and the
        // encryption object is constructed after that check passes.
        Logger logger = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        KeyStoreEncryption encryption = new KeyStoreEncryption(logger);
        CoreUtils.checkNotNull(encryption, "Cannot return null from a non-@Nullable @Provides method");
        return encryption;
    }
}
