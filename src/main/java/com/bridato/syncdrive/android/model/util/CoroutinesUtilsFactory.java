/*
 * Dagger factory that resolves the DispatcherProvider on each get() and wraps it in a new
 * CoroutinesUtils instance.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.dispatchers.DispatcherProvider;

public final class CoroutinesUtilsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<DispatcherProvider> dispatchersProvider;

    public CoroutinesUtilsFactory(javax.inject.Provider<DispatcherProvider> dispatchersProvider) {
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public Object get() {
        final DispatcherProvider dispatchers = dispatchersProvider.get();
        return new CoroutinesUtils(dispatchers);
    }


}
