/*
 * Dagger factory that builds a new LogImpl on every get(), taking the thread utilities, context
 * and tag from their providers at that moment, not at construction.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.mockable.java.lang.ThreadUtils;

public final class LogFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<String> tagProvider;

    public LogFactory(javax.inject.Provider<ThreadUtils> threadUtilsProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<String> tagProvider) {
        this.threadUtilsProvider = threadUtilsProvider;
        this.contextProvider = contextProvider;
        this.tagProvider = tagProvider;
    }

    @Override
    public Object get() {
        // Arguments are positional, in the order thread utilities, context, tag, and each call
        // yields a separate LogImpl.
        return new LogImpl(this.threadUtilsProvider.get(), this.contextProvider.get(), this.tagProvider.get());
    }
}
