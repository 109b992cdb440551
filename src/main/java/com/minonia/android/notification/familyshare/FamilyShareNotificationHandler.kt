/*
 * Handles family share notification actions: it resets the notifier's showing state only for id
 * 6891010, the delete-intent id set by FamilyShareNotificationBuilder, and ignores every other id.
 */
package com.minonia.android.notification.familyshare

import android.content.Context
import android.content.Intent
import com.bridato.syncdrive.android.model.notifier.NotifierHandler
import com.minonia.android.notifications.NotificationActionService

internal class FamilyShareNotificationHandler constructor(context: Context,
                                                          private val notifierHandler: NotifierHandler) : NotificationActionService(context) {
    override fun onAction(notificationId: Int, intent: Intent) {
        if (notificationId == 6891010) {
            notifierHandler.resetNotificationShowing()
        }
    }
}
