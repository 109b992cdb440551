/*
 * Builds a BackUpServiceableImpl from a SyncSource and a weak reference to the
 * BackUpObserverStore, taking fresh values from both providers on each get.
 */
package app.backup.observer;

import dagger.internal.Factory;
import java.lang.ref.WeakReference;

public final class SyncObserverFactory implements Factory {
    private final javax.inject.Provider<SyncSource> sourceProvider;
    private final javax.inject.Provider<WeakReference<BackUpObserverStore>> refProvider;

    public SyncObserverFactory(
            javax.inject.Provider<SyncSource> sourceProvider,
            javax.inject.Provider<WeakReference<BackUpObserverStore>> refProvider) {
        this.sourceProvider = sourceProvider;
        this.refProvider = refProvider;
    }

    @Override
    public Object get() {
        SyncSource source = sourceProvider.get();
        WeakReference<BackUpObserverStore> backUpObserverStoreRef = this.refProvider.get();
        return new BackUpServiceableImpl(source, backUpObserverStoreRef);
    }
}
