/*
 * Dagger factory whose get builds a new PlaylistMatcher on every call, fetching the logger from
 * its provider at that moment rather than at construction.
 */
package com.bridato.syncdrive.android.model.cs.dto;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

public final class PlaylistMatcherFactory implements Factory
{
    private final javax.inject.Provider<Logger> loggerProvider;

    public PlaylistMatcherFactory(javax.inject.Provider<Logger> loggerProvider)
    {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get()
    {
        return new PlaylistMatcher(loggerProvider.get());
    }
}
