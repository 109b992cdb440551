package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.encryption.CipherService;
import com.minonia.android.logging.Logger;

public final class PreferenceManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> analyticsProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<CipherService> encryptorProvider;

    public PreferenceManagerFactory(javax.inject.Provider<Logger> analyticsProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CipherService> encryptorProvider) {
        this.analyticsProvider = analyticsProvider;
        this.contextProvider = contextProvider;
        this.encryptorProvider = encryptorProvider;
    }

    @Override
    public Object get() {
        // Each call returns a new PreferenceManager. Separate instances still read and write the
        // same named preference files, so state is not per instance.
        return new PreferenceManager(this.analyticsProvider.get(), this.contextProvider.get(), this.encryptorProvider.get());
    }
}
