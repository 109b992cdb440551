/*
 * Dagger factory that builds a new AuthorizationTokenProvider on each get call with the logger
 * from its provider; that class's constructor is package-private, so it is built here.
 */
package com.bridato.syncdrive.android.model.auth;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationTokenProviderFactory implements Factory {
    private final Provider<Logger> loggerProvider;

    public AuthorizationTokenProviderFactory(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new AuthorizationTokenProvider(loggerProvider.get());
    }
}
