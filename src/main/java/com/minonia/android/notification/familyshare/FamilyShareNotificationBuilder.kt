/*
 * Supplies the family share notification's channel, tap intent and appearance to
 * NotificationBuildService, acting only on notification id 6891008. Tapping opens
 * FamilyShareActivity in a cleared task, and the delete intent carries id 6891010, the id
 * FamilyShareNotificationHandler checks.
 */
package com.minonia.android.notification.familyshare

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.bridato.syncdrive.android.ui.gui.activities.FamilyShareActivity
import com.minonia.android.notification.buildservice.NotificationChannelBuilder
import com.minonia.android.notification.buildservice.NotificationCompatBuilder
import com.minonia.android.notifications.NotificationBuildService
import com.minonia.android.notifications.channels.ChannelConfig
import com.tracfone.simple.cloud.R
import app.options.Options as IntentFactory
import app.token.Token as PendingIntentFactory

internal class FamilyShareNotificationBuilder(context: Context,
                                              intentFactory: IntentFactory,
                                              pendingIntentFactory: PendingIntentFactory)
    : NotificationBuildService(context, intentFactory, pendingIntentFactory) {

    /**
     * InlinedApi is suppressed because IMPORTANCE_HIGH is an API 26 constant that is inlined at
     * compile time.
     */
    @SuppressLint("InlinedApi")
    override fun buildChannel(notificationChannelBuilder: NotificationChannelBuilder): ChannelConfig {
        notificationChannelBuilder.setChannelName(context.getString(R.string.channel_name_family_share))
        notificationChannelBuilder.setChannelGroup(context.getString(R.string.channel_desc_family_share))
        notificationChannelBuilder.setVibrationEnabled(false)
        notificationChannelBuilder.setImportance(NotificationManager.IMPORTANCE_HIGH)
        return notificationChannelBuilder.build()
    }

    override fun getDefaultIntent(notificationId: Int): PendingIntent? {
        return if (notificationId == 6891008) {
            val intent = Intent(context, FamilyShareActivity::class.java)
            // Using the current time as the action makes each Intent differ under
            // Intent.filterEquals, so the PendingIntent is not matched to an older one.
            intent.action = System.currentTimeMillis().toString()
            // NEW_TASK together with CLEAR_TASK starts the activity in a freshly cleared task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            getPendingIntent(CONTENT_INTENT_CODE_FAMILY_SHARE, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            null
        }
    }

    override fun customize(notificationBuilder: NotificationCompatBuilder, notificationId: Int, contentTxt: CharSequence, vararg customParams: Any?) {
        if (notificationId == 6891008) {
            // The caller's contentTxt is ignored in favour of the fixed family share text.
            notificationBuilder.setContentText(context.getString(R.string.family_share_notification_text), false)
            notificationBuilder.setAutoCancel(true)
            // PRIORITY_MAX is the per-notification counterpart of the channel's high importance on
            // Android versions without channels.
            notificationBuilder.setPriority(Notification.PRIORITY_MAX)
            val cancelPendingIntent = createCancelPendingIntent(
                    6891010,
                    true)
            notificationBuilder.setDeleteIntent(cancelPendingIntent)
        }
    }

    companion object {
        /**
         * Request code for the tap PendingIntent, kept distinct from the notification id 6891008
         * and the cancel id 6891010.
         */
        private const val CONTENT_INTENT_CODE_FAMILY_SHARE = 6891009
    }
}
