/*
 * Dagger factory with no dependencies: one shared factory, created lazily through the nested
 * holder class, hands out a new CoroutineContexts on every get().
 */
package com.minonia.android.search.factory;

public final class DefaultPresenterFactory implements dagger.internal.Factory {

    private static final class Holder {
        private static final DefaultPresenterFactory instance = new DefaultPresenterFactory();
    }

    public static DefaultPresenterFactory getInstance() {
        return Holder.instance;
    }

    @Override
    public Object get() {
        return new CoroutineContexts();
    }
}
