package com.minonia.print.service.ux.selvetro.views;

/**
 * Each get() call reads a fresh value from the wrapped provider and builds a new
 * SelveTroNavigatorImpl. Nothing is cached.
 */
public final class SelveTroPresenterProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<d.i.j.a.b.a> provider;

    public SelveTroPresenterProvider(javax.inject.Provider<d.i.j.a.b.a> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        d.i.j.a.b.a options = provider.get();
        return new SelveTroNavigatorImpl(options);
    }
}
