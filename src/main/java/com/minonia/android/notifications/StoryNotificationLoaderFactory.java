/*
 * Creates StoryNotificationLoader instances, one per call, with or without a story item and count.
 * The display and logger are read from their providers at each createLoader call, so every loader
 * gets the values current at that time rather than ones fixed when the factory was made.
 */
package com.minonia.android.notifications;

import com.minonia.android.logging.Logger;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;

public class StoryNotificationLoaderFactory {
    private final javax.inject.Provider<NotificationDisplay> notificationControllerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public StoryNotificationLoaderFactory(javax.inject.Provider<NotificationDisplay> notificationControllerProvider,
                                          javax.inject.Provider<Logger> loggerProvider) {
        this.notificationControllerProvider = notificationControllerProvider;
        this.loggerProvider = loggerProvider;
    }

    public StoryNotificationLoader createLoader() {
        return new StoryNotificationLoader(notificationControllerProvider.get(), loggerProvider.get());
    }

    public StoryNotificationLoader createLoader(StoryDescriptionItem descItem, int count) {
        return new StoryNotificationLoader(notificationControllerProvider.get(), loggerProvider.get(), descItem, count);
    }
}
