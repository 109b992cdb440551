package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.os.Looper;

import app.options.Placeholder;
import com.minonia.android.logging.Logger;

/**
 * Each get() builds a new AudioBecomingNoisyReceiver and reads all four providers at that moment.
 */
public final class AudioBecomingNoisyReceiverFactory implements e.b.d_2 {

    private final f.a.a<Context> contextProvider;

    private final f.a.a<Logger> loggerProvider;

    private final f.a.a<Looper> looperProvider;

    private final f.a.a<Placeholder> receiverGuardProvider;

    public AudioBecomingNoisyReceiverFactory(f.a.a<Context> contextProvider, f.a.a<Logger> loggerProvider, f.a.a<Looper> looperProvider, f.a.a<Placeholder> receiverGuardProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.looperProvider = looperProvider;
        this.receiverGuardProvider = receiverGuardProvider;
    }

    @Override
    public Object get() {
        // The arguments follow the receiver constructor order: context, logger, looper, guard.
        return new AudioBecomingNoisyReceiver(contextProvider.get(), loggerProvider.get(), looperProvider.get(), receiverGuardProvider.get());
    }

}
