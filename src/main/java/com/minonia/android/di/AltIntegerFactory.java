/*
 * Supplies the Integer from ApiConfigManager.getConfirmAfterMobileUploadKb() as a Dagger binding.
 * Nothing is cached, so the manager is asked again on every get() call.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

public final class AltIntegerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final DiModule module;

    public AltIntegerFactory(DiModule module, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.module = module;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        // The manager is resolved before the module check, so its provider runs even when module
        // is null.
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        if (this.module != null) {
            Integer integer = apiConfigManager.getConfirmAfterMobileUploadKb();
            // If the manager returns null, this fails with a NullPointerException carrying the
            // message.
            dagger.internal.Preconditions.checkNotNull(integer, "Cannot return null from a non-@Nullable @Provides method");
            return integer;
        }
        throw null;
    }
}
