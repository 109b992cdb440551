package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.mockable.java.lang.ThreadUtils;

public final class LogFactory implements e.b.d_2 {
    private final f.a.a<ThreadUtils> threadUtilsProvider;
    private final f.a.a<Context> contextProvider;
    private final f.a.a<String> tagProvider;

    public LogFactory(f.a.a<ThreadUtils> threadUtilsProvider, f.a.a<Context> contextProvider, f.a.a<String> tagProvider) {
        this.threadUtilsProvider = threadUtilsProvider;
        this.contextProvider = contextProvider;
        this.tagProvider = tagProvider;
    }

    @Override
    public Object get() {
        // Each call resolves the three holders again and builds a new LogImpl. The tag comes from
        // the held String.
        return new LogImpl(this.threadUtilsProvider.get(), this.contextProvider.get(), this.tagProvider.get());
    }
}
