package com.minonia.print.service.ux.selvetro.views;

/**
 * Each get() call reads a fresh value from the wrapped provider and builds a new
 * SelveTroNavigatorImpl. Nothing is cached.
 */
public final class SelveTroPresenterProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<app.options.Options> provider;

    public SelveTroPresenterProvider(javax.inject.Provider<app.options.Options> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        app.options.Options options = provider.get();
        return new SelveTroNavigatorImpl(options);
    }
}
