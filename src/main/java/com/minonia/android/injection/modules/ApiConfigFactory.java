/*
 * Wraps an ApiConfigManager in an ApiConfigBackedChecker: each get() asks the provider for the
 * manager and builds a new checker around it, and nothing is cached in this class.
 */
package com.minonia.android.injection.modules;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiConfigFactory implements Factory {
    private final Provider<ApiConfigManager> apiConfigProvider;

    public ApiConfigFactory(Provider<ApiConfigManager> apiConfigProvider) {
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public Object get() {
        ApiConfigManager apiConfigManager = this.apiConfigProvider.get();
        return new ApiConfigBackedChecker(apiConfigManager);
    }
}
