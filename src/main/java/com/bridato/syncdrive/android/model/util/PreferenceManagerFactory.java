package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.encryption.CipherService;
import com.minonia.android.logging.Logger;

public final class PreferenceManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<CipherService> encryptorProvider;

    public PreferenceManagerFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CipherService> encryptorProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.encryptorProvider = encryptorProvider;
    }

    @Override
    public Object get() {
        // Each call returns a new PreferenceManager. Separate instances still read and write the
        // same named preference files, so state is not per instance.
        return new PreferenceManager(this.loggerProvider.get(), this.contextProvider.get(), this.encryptorProvider.get());
    }
}
