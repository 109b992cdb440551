/*
 * Dagger members injector for CloudInterfaceService. For each injection it takes one
 * ServiceDependencies and one Logger from their providers and writes them straight into the
 * service's package-private fields. The static helpers can set either field on its own.
 */
package com.bridato.syncdrive.android.model.sdk;

import com.minonia.android.logging.Logger;

public final class CloudInterfaceServiceInjector
        implements dagger.MembersInjector<CloudInterfaceService> {
    private final javax.inject.Provider<ServiceDependencies> dependenciesProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public CloudInterfaceServiceInjector(javax.inject.Provider<ServiceDependencies> dependenciesProvider,
            javax.inject.Provider<Logger> loggerProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public void injectMembers(CloudInterfaceService instance) {
        // Both providers are asked again on every injection, so whether instances are shared
        // depends on how they are scoped.
        injectDependencies(instance, dependenciesProvider.get());
        injectLogger(instance, loggerProvider.get());
    }

    public static void injectDependencies(
            com.bridato.syncdrive.android.model.sdk.CloudInterfaceService instance,
            ServiceDependencies dependencies
    ) {
        instance.dependencies = dependencies;
    }

    public static void injectLogger(com.bridato.syncdrive.android.model.sdk.CloudInterfaceService instance, Logger logger) {
        instance.logger = logger;
    }
}
