/*
 * Wraps one Context and hands out a new platform or AndroidX notification builder bound to it on
 * each call.
 */
package com.minonia.android.notification.factory;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Factory for notification builders.
 */
public class NotificationBuilderFactory {

    private final Context context;

    /**
     * Creates a NotificationBuilderFactory.
     *
     * @param context Context to use.
     */
    public NotificationBuilderFactory(Context context) {
        this.context = context;
    }

    public Notification.Builder createBuilder() {
        return new Notification.Builder(context);
    }

    public NotificationCompat.Builder createCompatBuilder() {
        // The String cast picks the channel-ID constructor, so the builder starts with a null
        // channel ID.
        return new NotificationCompat.Builder(context, (String) null);
    }
}
