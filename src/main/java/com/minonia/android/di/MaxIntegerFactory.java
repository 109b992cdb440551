/*
 * Supplies ApiConfigManager.getUploadSizeLimitKb() as an Integer binding. Nothing is cached, so
 * the manager is queried on every get() call.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

public final class MaxIntegerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final DiModule module;

    public MaxIntegerFactory(DiModule module, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.module = module;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        // Resolved before module is tested, so the manager's provider runs on every call.
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        if (this.module != null) {
            Integer integer = apiConfigManager.getUploadSizeLimitKb();
            // If the manager returns null, this fails with a NullPointerException carrying the
            // message.
            dagger.internal.Preconditions.checkNotNull(integer, "Cannot return null from a non-@Nullable @Provides method");
            return integer;
        }
        throw null;
    }
}
