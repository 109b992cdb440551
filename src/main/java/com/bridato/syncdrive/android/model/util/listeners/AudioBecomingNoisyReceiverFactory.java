/*
 * Dagger factory that builds a new AudioBecomingNoisyReceiver on each get call from Context,
 * Logger, Looper and Placeholder providers.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.os.Looper;

import app.options.Placeholder;
import com.minonia.android.logging.Logger;

public final class AudioBecomingNoisyReceiverFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<Looper> looperProvider;

    private final javax.inject.Provider<Placeholder> receiverGuardProvider;

    public AudioBecomingNoisyReceiverFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Looper> looperProvider, javax.inject.Provider<Placeholder> receiverGuardProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.looperProvider = looperProvider;
        this.receiverGuardProvider = receiverGuardProvider;
    }

    @Override
    public Object get() {
        // Each provider is asked once per call. A null Placeholder is accepted here and only fails
        // later, when listen is called.
        return new AudioBecomingNoisyReceiver(contextProvider.get(), loggerProvider.get(), looperProvider.get(), receiverGuardProvider.get());
    }

}
