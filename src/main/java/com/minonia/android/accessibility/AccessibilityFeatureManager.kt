package com.minonia.android.accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.minonia.android.logging.Logger

class AccessibilityFeatureManager(
    private val context: Context,
    private val log: Logger
) {

    private var accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /**
     * Checks if an audible accessibility service (Talkback) is enabled.
    * <p>
     *
     * @return true if an audible accessibility service is enabled
     */
    fun isAudibleServiceEnabled(): Boolean {
        val list =
            accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_AUDIBLE)
        // Logs how many audible services are enabled, which helps trace why an announcement was
        // skipped.
        log.debug(TAG, "isAudibleServiceEnabled %d", list.size)
        return list.isNotEmpty()
    }

    /**
     * Trigger an "event" when something that isn't presently drawn on the screen
     * changes (such as an error message that appears).
     *
     * @param eventType The type of event to announce.
     * @param stringId The ID of the string to set as text for the event.
     */
    fun announceResource(view: View, eventType: Int, stringId: Int) {

        // getString throws Resources.NotFoundException when stringId is not a string resource.
        val msg = context.getString(stringId)
        sendAccessibilityEvent(view, eventType, msg)
    }

    /**
     * Sends an accessibility event of the given type and sets the event's text to the given
     * message.
     * <p>
     * If TalkBack/accessibility services are not enabled, this function is a no-op.
     * <p>
     *
     * @param eventType Accessibility event type as defined in {@link AccessibilityEvent}.
     * @param stringId The string to set as text for the event.
     */
    fun sendAccessibilityEvent(view: View, eventType: Int, stringId: String) {
        // Nothing is sent unless an audible (FEEDBACK_AUDIBLE) service is enabled and the manager
        // itself is enabled.
        if (isAudibleServiceEnabled() && accessibilityManager.isEnabled) {
            val event = AccessibilityEvent.obtain()
            if (event != null) {
                event.eventType = eventType
                event.className = AccessibilityFeatureManager::class.java.name
                event.text?.add(stringId)
                // Setting the source ties the announcement to this view.
                event.setSource(view)
            }
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    /**
     * Create a click listener that plays specified message to the user.
     *
     * @param stringResId The resource ID of the string to play through TalkBack
     *
     */
    fun setAnnouncingClickListener(v: View, stringResId: Int) {
        // This replaces any click listener already on v. Each click announces the string as
        // TYPE_ANNOUNCEMENT.
        v.setOnClickListener { announceResource(v, AccessibilityEvent.TYPE_ANNOUNCEMENT, stringResId) }
    }

    companion object {
        private val TAG = AccessibilityFeatureManager::class.java.simpleName
    }
}
