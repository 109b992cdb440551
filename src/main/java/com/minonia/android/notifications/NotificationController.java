/*
 * Builds, posts and cancels Android notifications keyed by a packed int id. The bits above 16
 * select the channel, whose registered build service and ChannelConfig drive building, and bits 8
 * to 15 become the id handed to NotificationManager. registerNotification must run for a channel
 * before anything can be built for it: it stores the build and action services and adds the
 * channel's ChannelConfig to the ChannelManager. Posting is skipped while the channel is blocked
 * through clearNotification, and it resumes after dismissNotification.
 */
package com.minonia.android.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.minonia.android.notification.actionservice.NotificationAction;
import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.buildservice.NotificationBuilder;
import com.minonia.android.notification.buildservice.NotificationBuildServices;
import com.minonia.android.notification.buildservice.NotificationCompatBuilder;
import com.minonia.android.notifications.channels.ChannelConfig;
import com.minonia.android.notifications.channels.ChannelManager;
import com.minonia.android.notification.factory.NotificationServiceFactory;

import java.util.List;

public class NotificationController {
    private final NotificationServiceFactory cacheFactory;
    private final NotificationManager notificationManager;
    private final ChannelManager channelManager;
    private final NotificationBuildServices buildServices;
    private final NotificationActionServices actionServices;

    public NotificationController(NotificationManager manager, NotificationServiceFactory factory,
                                  NotificationBuildServices buildServices,
                                  NotificationActionServices actionServices) {
        this.notificationManager = manager;
        this.cacheFactory = factory;
        // The ChannelManager comes from the factory and is given the same NotificationManager that
        // this class posts to.
        this.channelManager = factory.createNotificationService(manager);
        this.buildServices = buildServices;
        this.actionServices = actionServices;
    }

    /**
     * Registration is judged by the build services alone; the action services are not consulted.
     */
    private boolean isRegistered(int channelId) {
        return buildServices.containsKey(channelId);
    }

    public boolean isNotificationsEnabled() {
        return channelManager.isNotificationsEnabled();
    }

    /**
     * The argument is a full packed id, not a bare channel, because getNotificationBuilder shifts
     * it right by 16 itself. Returns null when no builder could be made.
     */
    public Notification buildNotification(int channelId, Object... args) {
        final NotificationCompatBuilder builder = getNotificationBuilder(channelId, args);
        return builder != null ? builder.build() : null;
    }

    private NotificationCompatBuilder getNotificationBuilder(int id, Object... args) {
        String builderId = null;
        // Example: id 0x00670A05 yields channel 0x67 (103) here, while post and cancel use 0x0A
        // (10).
        final int channelId = id >> 16;
        ChannelConfig notificationEntry = channelManager.findChannel(channelId);
        if (notificationEntry != null) {
            builderId = notificationEntry.getId();
        }
        NotificationCompatBuilder builder = null;
        // Both a ChannelConfig with a non-null id and a registered build service are required, or
        // null comes back. On each call the build service gets a fresh builder from cacheFactory
        // plus the full id, and the channel's string id is then set on its result.
        if (isRegistered(channelId) && builderId != null) {
            builder = buildServices.getService(channelId).buildNotification(cacheFactory.createBuildService(), id, args);
            builder.setChannelId(builderId);
        }
        return builder;
    }

    public Notification createNotification(int id, Object... args) {
        final int channelId = id >> 16;
        Notification notification = null;
        // A blocked channel returns null without calling the build service.
        if (!isNotificationSuppressed(channelId)) {
            notification = buildNotification(id, args);
        }
        return notification;
    }

    public void cancelNotification(int id) {
        // Uses the same bits 8 to 15 as postNotification, so an id cancels what the same id
        // posted. The other bits are ignored: 0x00670A05 and 0x00680A07 both cancel 10.
        notificationManager.cancel(id >> 8 & 0xFF);
    }

    public void cancelNotificationWithTag(String tag, int id) {
        notificationManager.cancel(tag, id >> 8 & 0xFF);
    }

    public void cancelAllNotifications() {
        notificationManager.cancelAll();
    }

    /**
     * Only blocks the channel in the ChannelManager; notifications already posted are not
     * cancelled here.
     */
    public void clearNotification(int channelId) {
        channelManager.blockChannel(channelId);
    }

    /**
     * Only unblocks the channel; nothing is posted again.
     */
    public void dismissNotification(int channelId) {
        channelManager.unblockChannel(channelId);
    }

    /**
     * Returns 0 when the intent, its extras or the key is missing, so callers can't tell a missing
     * key from a stored 0.
     */
    public int getNotifyActionId(Intent intent) {
        int actionId = 0;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                actionId = extras.getInt("extra_notification_notify_action_id", 0);
            }
        }
        return actionId;
    }

    public ChannelConfig getCachedNotification(int channelId) {
        return channelManager.findChannel(channelId);
    }

    public List<ChannelConfig> getCachedNotifications() {
        return channelManager.getChannels();
    }

    /**
     * A true result from isChannelBlocked makes createNotification and postNotification skip the
     * notification.
     */
    public boolean isNotificationSuppressed(int channelId) {
        return channelManager.isChannelBlocked(channelId);
    }

    public void postNotification(int id, Notification notification) {
        final int channelId = id >> 16;
        // A null notification, which createNotification returns for blocked or unbuildable ids, is
        // dropped without any call to NotificationManager.
        if (notification != null && !isNotificationSuppressed(channelId)) {
            notificationManager.notify(id >> 8 & 0xFF, notification);
        }
    }

    public void showNotification(int id, Object... args) {
        final Notification notification = createNotification(id, args);
        postNotification(id, notification);
    }

    public void showNotificationWithTag(String tag, int id, Object... args) {
        final int channelId = id >> 16;
        final Notification notification = createNotification(id, args);
        // Mirrors postNotification but posts under a tag, so cancelNotificationWithTag with the
        // same tag and id removes it.
        if (notification != null && !isNotificationSuppressed(channelId)) {
            notificationManager.notify(tag, id >> 8 & 0xFF, notification);
        }
    }

    public void registerNotification(int channelId, NotificationBuilder buildService, NotificationAction actionService) {
        // A second registration for a channel is ignored and the first services stay in place;
        // unregister first to replace them.
        if (!isRegistered(channelId)) {
            buildServices.register(channelId, buildService);
            actionServices.register(channelId, actionService);
            // The ChannelConfig comes from the newly registered build service, which is given a
            // builder that cacheFactory makes for this channel. A null config leaves the
            // ChannelManager without the channel, so getNotificationBuilder still returns null for
            // it.
            final ChannelConfig channelNotification = !buildServices.containsKey(channelId) ? null :
                    buildServices.getService(channelId).buildChannel(cacheFactory.createNotificationBuilder(channelId));
            if (channelNotification != null) {
                channelManager.addChannel(channelNotification);
            }
        }
    }

    public void reset() {
        // Posted notifications are cancelled before channels and services are dropped. Afterwards
        // each channel must be registered again before anything can be built.
        notificationManager.cancelAll();
        channelManager.clearChannels();
        buildServices.unRegisterAll();
        actionServices.unRegisterAll();
    }

    public void unregisterNotification(int channelId) {
        // Unknown channels are ignored; otherwise the build service, action service and
        // ChannelConfig are removed together.
        if (isRegistered(channelId)) {
            buildServices.unRegister(channelId);
            actionServices.unRegister(channelId);
            channelManager.removeChannel(channelId);
        }
    }
}
