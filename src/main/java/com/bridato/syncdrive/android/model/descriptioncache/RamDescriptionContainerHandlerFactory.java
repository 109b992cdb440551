/*
 * Dependency-injection factory that builds a new RamDescriptionContainerHandler from the logger
 * and configuration providers on every get call. Each handler therefore starts with its own empty
 * container map unless the binding caches the result.
 */
package com.bridato.syncdrive.android.model.descriptioncache;

import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.minonia.android.logging.Logger;

public final class RamDescriptionContainerHandlerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ConfigLimits> configProvider;


    public RamDescriptionContainerHandlerFactory(javax.inject.Provider<Logger> loggerProvider,  javax.inject.Provider<ConfigLimits> configProvider) {
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
    }


    @Override
    public Object get() {
        Logger logger = loggerProvider.get();
        ConfigLimits config = configProvider.get();
        return new RamDescriptionContainerHandler(logger,config );
    }
}
