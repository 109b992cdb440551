/*
 * Supplies the message center notification's channel, tap intent and content to
 * NotificationBuildService for notification id 6825472. The unread count is read from
 * PreferencesStore under "message_center_unread_count" on each customize call and is shown both in
 * the text and as the notification number. Tapping opens MessageCenterActivity in a cleared task.
 */
package com.minonia.android.notification.messagecenter

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity
import com.minonia.android.notification.buildservice.NotificationChannelBuilder
import com.minonia.android.notification.buildservice.NotificationCompatBuilder
import com.minonia.android.notifications.NotificationBuildService
import com.minonia.android.notifications.channels.ChannelConfig
import com.tracfone.simple.cloud.R
import app.options.Options as IntentFactory
import app.token.Token as PendingIntentFactory

internal class MessageCenterNotificationBuilder(context: Context,
                                                intentFactory: IntentFactory,
                                                pendingIntentFactory: PendingIntentFactory,
                                                private val preferencesEndPoint: PreferencesStore)
    : NotificationBuildService(context, intentFactory, pendingIntentFactory) {

    override fun buildChannel(notificationChannelBuilder: NotificationChannelBuilder): ChannelConfig {
        notificationChannelBuilder.setChannelName(context.getString(R.string.channel_name_message_center))
        notificationChannelBuilder.setChannelGroup(context.getString(R.string.channel_desc_message_center))
        // Unlike the family share channel, no importance is set here, so
        // NotificationChannelBuilder's default applies.
        notificationChannelBuilder.setVibrationEnabled(true)
        return notificationChannelBuilder.build()
    }

    override fun getDefaultIntent(notificationId: Int): PendingIntent? {
        return if (notificationId == 6825472) {
            val intent = Intent(context, MessageCenterActivity::class.java)
            // A time-based action makes each Intent distinct under Intent.filterEquals, as in the
            // family share builder.
            intent.action = System.currentTimeMillis().toString()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            getPendingIntent(CONTENT_INTENT_CODE_MESSAGE_CENTER, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            null
        }
    }

    override fun customize(notificationBuilder: NotificationCompatBuilder, notificationId: Int, contentTxt: CharSequence, vararg customParams: Any?) {
        // Read on every call, before the id check, so each rebuild shows the count currently
        // stored.
        val messageCount = preferencesEndPoint.getIntOrZero("message_center_unread_count")
        if (notificationId == 6825472) {
            // Example: a stored count of 3 is formatted into message_center_notification_msg as
            // "3" and set as number 3; contentTxt is ignored.
            notificationBuilder.setContentText(context.getString(R.string.message_center_notification_msg, messageCount.toString()), false)
            notificationBuilder.setNumber(messageCount)
        }
    }

    override fun getNumber(notificationId: Int): Int {
        // 134217728 equals PendingIntent.FLAG_UPDATE_CURRENT, the flag getDefaultIntent passes
        // above, but BaseNotificationBuilder ORs it into Notification.flags; every other id gets 0.
        return if (notificationId == 6825472) {
            134217728
        } else 0
    }

    companion object {
        /**
         * Request code for the tap PendingIntent, one above the notification id 6825472.
         */
        private const val CONTENT_INTENT_CODE_MESSAGE_CENTER = 6825473
    }
}
