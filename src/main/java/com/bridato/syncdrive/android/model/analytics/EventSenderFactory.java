/*
 * Supplies MessageCenterCountHandler instances through the raw dagger Factory interface, so get()
 * returns Object and callers cast the result. The four providers are kept at construction and
 * resolved only when get() runs.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.analytics.FragmentHost;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

public final class EventSenderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<FragmentHost> fragmentHostProvider;
    private final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;
    private final javax.inject.Provider<NotificationController> notificationControllerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public EventSenderFactory(javax.inject.Provider<FragmentHost> fragmentHostProvider,
                              javax.inject.Provider<PreferencesStore> preferencesStoreProvider,
                              javax.inject.Provider<NotificationController> notificationControllerProvider,
                              javax.inject.Provider<Logger> loggerProvider) {
        // Providers are stored without calling get(), so none of the four dependencies is created
        // while the factory itself is built.
        this.fragmentHostProvider = fragmentHostProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.loggerProvider = loggerProvider;

    }

    @Override
    public Object get() {
        // Arguments are positional: fragment host, preferences store, notification controller,
        // then logger. Java evaluates the four get() calls left to right before the constructor
        // runs.
        return new MessageCenterCountHandler(fragmentHostProvider.get(),
                                             preferencesStoreProvider.get(),
                                             notificationControllerProvider.get(),
                                             loggerProvider.get());
    }
}
