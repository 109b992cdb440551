/*
 * Dagger factory that builds a new NotificationController on each get() call, reading one value
 * from each of its four providers at that moment. The controller's ChannelManager and service
 * registries come from these values, so controllers from two calls share state only as far as the
 * providers return the same objects.
 */
package com.minonia.android.notifications;

import android.app.NotificationManager;

import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.buildservice.NotificationBuildServices;
import com.minonia.android.notification.factory.NotificationServiceFactory;

public final class NotificationControllerFactory implements dagger.internal.Factory {
    /**
     * This manager is also handed to the service factory inside the controller to create its
     * ChannelManager.
     */
    private final javax.inject.Provider<NotificationManager> managerProvider;
    private final javax.inject.Provider<NotificationServiceFactory> cacheFactoryProvider;
    private final javax.inject.Provider<NotificationBuildServices> buildServicesProvider;
    private final javax.inject.Provider<NotificationActionServices> actionServicesProvider;

    public NotificationControllerFactory(javax.inject.Provider<NotificationManager> managerProvider,
                                         javax.inject.Provider<NotificationServiceFactory> cacheFactoryProvider,
                                         javax.inject.Provider<NotificationBuildServices> buildServicesProvider,
                                         javax.inject.Provider<NotificationActionServices> actionServicesProvider) {
        this.managerProvider = managerProvider;
        this.cacheFactoryProvider = cacheFactoryProvider;
        this.buildServicesProvider = buildServicesProvider;
        this.actionServicesProvider = actionServicesProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor order: manager, service factory, build services, action
        // services.
        return new NotificationController(managerProvider.get(), cacheFactoryProvider.get(),
                buildServicesProvider.get(), actionServicesProvider.get());
    }
}
