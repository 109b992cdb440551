/*
 * Builds a new ThreadIdProvider on every get(), resolving the Context provider each time; nothing
 * is cached, so scoping is left to the injection graph.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThreadIdProviderFactory implements Factory<ThreadIdProvider> {
    private final Provider<Context> contextProvider;

    public ThreadIdProviderFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public ThreadIdProvider get() {
        return new ThreadIdProvider(this.contextProvider.get());
    }
}
