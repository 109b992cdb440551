/*
 * Takes a BackUpObserverStore from its provider and returns it inside a WeakReference, so holders
 * of the reference do not keep the store alive. The module is only null-checked.
 */
package app.backup.observer;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ObserverRefProvider implements Factory {
    private final ContactsModule module;
    private final javax.inject.Provider<BackUpObserverStore> backUpObserverStoreProvider;

    public ObserverRefProvider(ContactsModule module, javax.inject.Provider<BackUpObserverStore> backUpObserverStoreProvider) {
        this.module = module;
        this.backUpObserverStoreProvider = backUpObserverStoreProvider;
    }

    @Override
    public Object get() {
        BackUpObserverStore backUpObserverStore = backUpObserverStoreProvider.get();
        Objects.requireNonNull(module);
        WeakReference<BackUpObserverStore> instance = new WeakReference(backUpObserverStore);
        // The reference was just created, so this passes; the store inside is not checked.
        CoreUtils.requireNonNullWith(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
