/*
 * Contract for one kind of notification: fill a NotificationCompatBuilder for a notify id plus
 * optional extra arguments, and produce its channel configuration from a
 * NotificationChannelBuilder.
 */
package com.minonia.android.notification.buildservice;

import com.minonia.android.notifications.channels.ChannelConfig;

public interface NotificationBuilder {

  /* ******************************** SECTION: methods ******************************** */

  NotificationCompatBuilder buildNotification(final NotificationCompatBuilder builder,
                                              final int notifyId,
                                              final Object... custom);

  ChannelConfig buildChannel(final NotificationChannelBuilder builder);

}
