/*
 * Dagger factory that builds a new DetailCache on each get() call from a LocalSyncChecker and a
 * DetailListener drawn from their providers.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.util.sync.LocalSyncChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailCacheFactory implements Factory {
    private final Provider<LocalSyncChecker> syncClientProvider;

    private final Provider<DetailCache.DetailListener> listenerProvider;

    public DetailCacheFactory(Provider<LocalSyncChecker> syncClientProvider,
            Provider<DetailCache.DetailListener> listenerProvider) {
        this.syncClientProvider = syncClientProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Both providers are asked on every call, so any sharing of instances depends on how those
     * providers are bound.
     */
    @Override
    public Object get() {
        LocalSyncChecker checker = syncClientProvider.get();
        DetailCache.DetailListener listener = listenerProvider.get();
        return new DetailCache(checker, listener);
    }

}
