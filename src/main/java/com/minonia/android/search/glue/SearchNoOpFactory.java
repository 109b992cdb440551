/*
 * Stateless factory exposed as a lazily created singleton through the Holder idiom. Each get()
 * still returns a new LocaleProvider.
 */
package com.minonia.android.search.glue;

import dagger.internal.Factory;

public final class SearchNoOpFactory implements Factory<LocaleProvider> {

    private static final class Holder {
        private static final SearchNoOpFactory INSTANCE = new SearchNoOpFactory();
    }

    public static SearchNoOpFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public LocaleProvider get() {
        return new LocaleProvider();
    }
}
