/*
 * Dagger factory that resolves the ApiConfigManager provider on each get() and wraps it in a new
 * MimeTypeHelper. Every call therefore returns a helper with its own lazily loaded tables and
 * config cache.
 */
package com.bridato.syncdrive.android.model.description.helpers;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MimeTypeHelperFactory implements Factory<MimeTypeHelper> {
    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    public MimeTypeHelperFactory(Provider<ApiConfigManager> apiConfigManagerProvider
                                   ) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public MimeTypeHelper get() {
        ApiConfigManager apiConfigManager =
                apiConfigManagerProvider.get();
        return new MimeTypeHelper(apiConfigManager);
    }
}
