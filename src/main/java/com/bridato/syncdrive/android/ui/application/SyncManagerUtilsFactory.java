/*
 * Returns the WlSyncManagerServiceUtils from the injected Provider unchanged, after the module
 * reference check and CoreUtils.checkNotNull.
 */
package com.bridato.syncdrive.android.ui.application;

import com.bridato.syncdrive.android.model.nab.WlSyncManagerServiceUtils;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncManagerUtilsFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<WlSyncManagerServiceUtils> provider;

    public SyncManagerUtilsFactory(ApplicationModule module, Provider<WlSyncManagerServiceUtils> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Resolution comes before the module check, so the Provider's work runs even on the path
        // where get() then throws NullPointerException.
        WlSyncManagerServiceUtils utils = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(utils, "Cannot return null from a non-@Nullable @Provides method");
        return utils;
    }
}
