/*
 * Dagger factory that returns a new StoryNotificationLoaderFactory on each get(). It passes the
 * providers themselves, not their values, so the display and logger are only resolved later, when
 * a loader is created.
 */
package com.minonia.android.notifications;

import com.minonia.android.logging.Logger;

public final class StoryNotificationLoaderFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<NotificationDisplay> notificationControllerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public StoryNotificationLoaderFactoryProvider(javax.inject.Provider<NotificationDisplay> notificationControllerProvider,
                                                  javax.inject.Provider<Logger> loggerProvider) {
        this.notificationControllerProvider = notificationControllerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new StoryNotificationLoaderFactory(notificationControllerProvider,
                loggerProvider);
    }
}
