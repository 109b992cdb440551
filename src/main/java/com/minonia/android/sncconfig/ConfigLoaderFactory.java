/*
 * Dagger factory that, on each get(), resolves an SncConfigRequest, a Logger and an
 * ApiConfigManager and returns a new GlobalSncCondition built from them in that order.
 */
package com.minonia.android.sncconfig;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.SncConfigRequest;

public final class ConfigLoaderFactory implements dagger.internal.Factory {

    /**
     * Only providers are kept here; each get() pulls fresh values from all three, so this factory
     * caches nothing between calls.
     */
    private final javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;

    public ConfigLoaderFactory(javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider,
                               javax.inject.Provider<Logger> loggerProvider,
                               javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.sncConfigRequestProvider = sncConfigRequestProvider;
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        SncConfigRequest sncConfigRequest = sncConfigRequestProvider.get();
        Logger logger = loggerProvider.get();
        ApiConfigManager apiConfigManager = apiConfigManagerProvider.get();
        // The argument order follows the GlobalSncCondition constructor: request, logger, config
        // manager.
        return new GlobalSncCondition(sncConfigRequest, logger, apiConfigManager);
    }
}
