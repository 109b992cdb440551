/*
 * Dagger factory whose get() creates a new FirebaseMessagingUtils around the Logger resolved at
 * call time; nothing is cached between calls.
 */
package com.minonia.android.firebase;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushTokenFactory
    implements Factory
{
    private final Provider<Logger> loggerProvider;

    public PushTokenFactory(Provider<Logger> loggerProvider)
    {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get()
    {
        return new FirebaseMessagingUtils(loggerProvider.get());
    }
}
