/*
 * Supplies a notification action handler whose onAction ignores both the notification id and the
 * Intent, so any action routed here has no effect.
 */
package com.minonia.android.notifications;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.notification.actionservice.AbstractNotificationAction;

public class NotificationActionService extends AbstractNotificationAction {

    public NotificationActionService(final Context context) {
        super(context);
    }

    @Override
    public void onAction(int notifId, Intent intent) {
        // Nothing to handle.
    }
}
