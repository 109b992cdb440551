/*
 * Dagger factory that builds a QueueProgressStorage from a Context and a Logger provider. Each get
 * call returns a new storage with its own QueueProgressDbHelper, and each storage synchronizes
 * only on itself.
 */
package com.bridato.syncdrive.android.model.transport.progress;

import android.content.Context;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QueueProgressStorageFactory implements Factory<QueueProgressStorage>
{
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;

    public QueueProgressStorageFactory(Provider<Context> context, Provider<Logger> logger)
    {
        this.contextProvider = context;
        this.loggerProvider = logger;
    }
    
    @Override
    public QueueProgressStorage get()
    {
        return new QueueProgressStorage(contextProvider.get(), loggerProvider.get());
    }
}
