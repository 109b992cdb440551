/*
 * Republishes the VaultQueryApi from its delegate provider. It returns the same object the
 * delegate gives, after CoreUtils.checkNotNull, with a DiModule null check as the only other step.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultQueryApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncDvProvider implements Factory<VaultQueryApi> {

    private final Provider<VaultQueryApi> vaultQueryApiProvider;

    private final DiModule module;

    public SyncDvProvider(final DiModule module, final Provider<VaultQueryApi> vaultQueryApiProvider) {
        this.module = module;
        this.vaultQueryApiProvider = vaultQueryApiProvider;
    }

    @Override
    public VaultQueryApi get() {
        // Looked up first, so the delegate runs even when the module turns out to be null.
        VaultQueryApi vaultQueryApi = vaultQueryApiProvider.get();
        // The module has to be present even though nothing is taken from it.
        if (module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(vaultQueryApi, "Cannot return null from a non-@Nullable @Provides method");
        return vaultQueryApi;
    }
}
