/*
 * Builds a new SyncDispatcher from the LooperUtils provider on each get. The module is only
 * null-checked.
 */
package app.backup.observer;

import app.platform.tools.android.compat.LooperUtils;
import app.core.util.CoreUtils;
import dagger.internal.Factory;
import java.util.Objects;

public final class SyncDispatcherProvider implements Factory {
    private final ContactsModule module;
    private final javax.inject.Provider<LooperUtils> looperUtilsProvider;

    public SyncDispatcherProvider(ContactsModule module, javax.inject.Provider<LooperUtils> looperUtilsProvider) {
        this.module = module;
        this.looperUtilsProvider = looperUtilsProvider;
    }

    @Override
    public Object get() {
        LooperUtils looperUtils = looperUtilsProvider.get();
        Objects.requireNonNull(module);
        SyncDispatcher instance = new SyncDispatcher(looperUtils);
        // The object was just constructed, so this check cannot fail.
        CoreUtils.requireNonNullWith(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
