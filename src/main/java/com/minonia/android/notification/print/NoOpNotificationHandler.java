/*
 * Notification action service whose onAction ignores every tag and intent, so actions routed here
 * have no effect.
 */
package com.minonia.android.notification.print;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.notifications.NotificationActionService;

/** Empty {@link NotificationActionService} for {@link PrintShopNotification}. */
public class NoOpNotificationHandler extends NotificationActionService {

    public NoOpNotificationHandler(Context context) {
        super(context);
    }

    @Override
    public void onAction(int tag, Intent intent) {
    }
}
