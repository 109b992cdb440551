/*
 * Dagger factory that returns the SyncManager from its injected Provider. It rejects a null
 * CacheStub module with a NullPointerException and passes the instance to
 * CoreUtils.requireNonNullWith before returning it.
 */
package app.vox.cache;

import app.core.util.CoreUtils;

import com.minonia.nab.vox.service.SyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("PMD")
public final class VoxServiceProvider implements Factory<SyncManager> {

    private final Provider<SyncManager> serviceProvider;
    private final CacheStub module;

    public VoxServiceProvider(CacheStub module, Provider<SyncManager> provider) {
        this.module = module;
        serviceProvider = provider;
    }

    @Override
    public SyncManager get() {
        SyncManager sync = serviceProvider.get();
        // The module must be present even though the instance comes from the provider.
        if (module == null) {
            // throw null raises a NullPointerException, and by this point the provider has already
            // been called.
            throw null;
        }
        CoreUtils.requireNonNullWith(sync, "Cannot return null from a non-@Nullable @Provides method");
        return sync;
    }

}
