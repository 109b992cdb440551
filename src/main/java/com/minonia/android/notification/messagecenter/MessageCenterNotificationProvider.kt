/*
 * Subclasses NotificationActionService without overriding anything, so only base-class behaviour
 * applies.
 */
package com.minonia.android.notification.messagecenter

import android.content.Context
import com.minonia.android.notifications.NotificationActionService

internal class MessageCenterNotificationProvider(context: Context) : NotificationActionService(context)
