package com.bridato.syncdrive.android.model.cs.dto;

import com.minonia.android.logging.Logger;

import e.b.d_2;

public final class PlaylistMatcherFactory implements d_2
{
    private final f.a.a<Logger> loggerProvider;

    public PlaylistMatcherFactory(f.a.a<Logger> loggerProvider)
    {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get()
    {
        return new PlaylistMatcher(loggerProvider.get());
    }
}
