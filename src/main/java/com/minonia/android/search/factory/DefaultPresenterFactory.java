package com.minonia.android.search.factory;

public final class DefaultPresenterFactory implements e.b.d_2 {

    private static final class Holder {
        private static final DefaultPresenterFactory instance = new DefaultPresenterFactory();
    }

    public static DefaultPresenterFactory getInstance() {
        return Holder.instance;
    }

    /**
     * The factory is a single instance, but each call returns a new CoroutineContexts.
     */
    @Override
    public Object get() {
        return new CoroutineContexts();
    }
}
