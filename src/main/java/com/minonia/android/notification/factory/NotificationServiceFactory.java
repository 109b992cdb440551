/*
 * Builds the notification helpers from one shared Context, OreoChecker and Logger, and creates a
 * new object on every call. The compat build service gets its own NotificationBuilderFactory, and
 * the channel builder gets the tag and a fresh empty holder. The ChannelManager wraps the given
 * NotificationManager together with a new NotificationSupport.
 */
package com.minonia.android.notification.factory;

import android.app.NotificationManager;
import android.content.Context;

import app.compat.OreoChecker;
import com.minonia.android.logging.Logger;
import com.minonia.android.notification.buildservice.NotificationChannelBuilder;
import com.minonia.android.notification.buildservice.NotificationCompatBuilder;
import com.minonia.android.notifications.channels.ChannelManager;

/**
 * Factory for notification builders and the {@link ChannelManager}.
 */
public class NotificationServiceFactory {

    private final OreoChecker oreoChecker;
    private final Context context;
    private final Logger logger;

    /**
     * Creates a NotificationServiceFactory.
     *
     * @param context Context to use.
     */
    public NotificationServiceFactory(Context context, OreoChecker oreoChecker, Logger log) {
        this.oreoChecker = oreoChecker;
        this.context = context;
        this.logger = log;
    }

    public NotificationCompatBuilder createBuildService() {
        return new NotificationCompatBuilder(oreoChecker, new NotificationBuilderFactory(context));
    }

    public NotificationChannelBuilder createNotificationBuilder(int tag) {
        return new NotificationChannelBuilder(tag, oreoChecker, new EmptyNotificationHolder());
    }

    public ChannelManager createNotificationService(NotificationManager nm) {
        // Each NotificationSupport constructed here overwrites the static logger that
        // NotificationSupport.parseChannelId logs through.
        return new ChannelManager(oreoChecker, nm, new NotificationSupport(context, oreoChecker, logger));
    }

}
