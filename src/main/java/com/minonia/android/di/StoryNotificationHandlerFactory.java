/*
 * Exposes the StoriesAlarmHandler from its provider as a binding and returns it unchanged after a
 * null check. Its sharing is governed by that provider.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.StoriesAlarmHandler;

public final class StoryNotificationHandlerFactory implements dagger.internal.Factory {
    private final DiModule module;
    private final javax.inject.Provider<StoriesAlarmHandler> notificationHandlerProvider;

    public StoryNotificationHandlerFactory(DiModule module, javax.inject.Provider<StoriesAlarmHandler> notificationHandlerProvider) {
        this.module = module;
        this.notificationHandlerProvider = notificationHandlerProvider;
    }

    @Override
    public Object get() {
        // Resolved ahead of the module test, so the provider is called on every get().
        StoriesAlarmHandler storyNotificationHandler = this.notificationHandlerProvider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(storyNotificationHandler, "Cannot return null from a non-@Nullable @Provides method");
            return storyNotificationHandler;
        }
        // Reached only with a null module; throw null raises a NullPointerException.
        throw null;
    }
}
