package com.bridato.syncdrive.android.model.analytics

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.minonia.android.events.ItemSelectionListener
import com.minonia.android.analytics.FragmentHost
import com.minonia.android.logging.Logger
import com.minonia.android.notifications.NotificationController

open class MessageCenterCountHandler(private val analyticsInboxManager: FragmentHost, private val preferencesEndPoint: PreferencesStore,
                                     private val notificationManager: NotificationController,
                                     private val log: Logger) : ItemSelectionListener {

    private var unreadCount: Int = 0
    private val tag = "MessageCenterCountHandler"

    init {
        unreadCount = preferencesEndPoint.getIntOrZero("message_center_unread_count")
    }

    fun register() = analyticsInboxManager.setListener(this)

    fun updateUnreadCount(msgCenterUnreadCount: Int) {
        log.debug(tag, "Message Center Unread Count : %s  , persisted count : %s", msgCenterUnreadCount, unreadCount)
        if (msgCenterUnreadCount > 0 && unreadCount != msgCenterUnreadCount) {
            log.debug(tag, "Triggering notification since count is changed ")
            preferencesEndPoint.putInt("message_center_unread_count", msgCenterUnreadCount)
            unreadCount = msgCenterUnreadCount
            notificationManager.showNotification(6825472)
        }
    }

    override fun onItemSelected(position: Int) = updateUnreadCount(position)
}
