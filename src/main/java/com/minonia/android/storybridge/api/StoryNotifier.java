package com.minonia.android.storybridge.api;

import android.app.Notification;

import com.minonia.android.stories.api.dto.MediaStory;

/**
 * Contract for showing a notification for a MediaStory and story type, and for exposing its id and
 * the built Notification.
 */
public interface StoryNotifier {
    void showNotification(MediaStory mediaStory, int storyType);

    int getNotificationId();

    Notification buildNotification();
}
