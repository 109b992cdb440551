package com.minonia.android.notification.factory;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import app.compat.OreoChecker;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.channels.ChannelBlockPrefs;

/**
 * Helper used to check notification support.
 */
public class NotificationSupport {

    private final Context context;
    /**
     * Static and replaced by every constructor call, so parseChannelId logs through the most
     * recently supplied logger.
     */
    private static Logger logger;

    /**
     * Creates a NotificationSupport with specified {@link Context}.
     *
     * @param context Context to use.
     */
    public NotificationSupport(Context context, OreoChecker appConfig, Logger log) {
        this.context = context;
        logger = log;
    }

    /**
     * Parses the third underscore-separated part of a notification channel ID.
     *
     * @param id the notification channel ID.
     *
     * @return the parsed value, or 0 if it is missing or not a number.
     */
    public static int parseChannelId(String id) {
        // Examples: "a_b_42" gives 42, "a_b_42_9" gives 42, "a_b" and "a_b_" give 0 because
        // trailing empty parts are dropped, and "a_b_x" gives 0 and logs. A null id throws.
        final String[] seperatedChannelPair = id.split("_");
        int channelId = 0;

        if (2 < seperatedChannelPair.length) {
            try {
                channelId = Integer.parseInt(seperatedChannelPair[2]);
            } catch (NumberFormatException e) {
                logger.error("c", "getAppNotifyChannelId() NumberFormatException %s", e);
            }
        }
        return channelId;
    }

    /**
     * Check to see if notification are enabled.
     *
     * @return {@code true}, if notification is allow anything less return {@code false}.
     */
    public boolean areNotificationsEnabled() {
        // Reflects the app-wide notification setting, not any single channel.
        NotificationManagerCompat compat = NotificationManagerCompat.from(context);
        return compat.areNotificationsEnabled();
    }

    public ChannelBlockPrefs createCompatManager() {
        return new ChannelBlockPrefs(context);
    }
}
