package com.bridato.syncdrive.android.model.sdk;

import com.minonia.android.logging.Logger;

public final class CloudInterfaceServiceInjector
        implements dagger.MembersInjector<ServiceDependencies> {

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
