/*
 * Declares what a notification display offers: building a Notification for an id, updating byte
 * progress, setting an icon bitmap and showing a story notification with an image.
 */
package com.minonia.android.notifications;

import android.app.Notification;
import android.graphics.Bitmap;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;

public interface NotificationDisplay {

    Notification buildNotification(int id);

    void updateProgress(int id, long uploadedBytes, long sizeBytes);

    void setIcon(int id, Bitmap icon);

    void showStoryNotification(int id, StoryDescriptionItem descriptionItem, Bitmap bm);
}
