package com.minonia.android.analytics.service.localytics

import android.graphics.Color
import com.localytics.android.Localytics
import com.minonia.android.analytics.AbTestService
import com.minonia.android.analytics.api.abtesting.AbAttribute
import com.minonia.android.analytics.api.abtesting.AbScreen

/**
 * A proxy class to provide access to the Localytics campaign attributes stored for A/B testing.
 */
internal class AbTestingValueProvider(private val abTestingStore: AbTestingStore) :
    AbTestService {

    /**
     * Parses a color string into an ARGB int, e.g. "#FF0000" gives 0xFFFF0000; any string
     * Color.parseColor rejects returns defaultValue.
     */
    override fun getIntValue(colorStr: String, defaultValue: Int): Int =
        try {
            Color.parseColor(colorStr)
        } catch (e: IllegalArgumentException) {
            defaultValue
        }

    /**
     * handle impression for Inbox Campaign that has attributes for the current
     * screen
     * @param screenKey the screen name of Inbox Campaign
     */
    override fun trackScreen(screenKey: AbScreen) {
        // Details come from the last stored campaign batch; with none for this screen, no
        // impression is tagged.
        val campaign = abTestingStore.getScreenDetails(screenKey.screen)?.campaign
        if (campaign != null) {
            // Tags the impression against the stored campaign object rather than a fresh one from
            // Localytics.
            Localytics.tagInboxImpression(campaign, IMPRESSION_TYPE_IMPRESSION)
        }
    }

    /**
     * get the attribute value for the current screen.
     * the algorithm looks for the first Campaign for a screen key
     * and uses the first attribute encountered, so this ill ignore any other
     * attributes.
     *
     * @param screenKey the screen name of Inbox Campaign
     * @param attributeKey the name of the attribute we're looking for
     * @param defaultValue the value to use in case no stored campaign
     * provides a non-empty attribute value
     * @return the attribute value or `defaultValue` if not found
     */
    override fun getAttributeValue(screenKey: AbScreen, attributeKey: AbAttribute, defaultValue: String): String =
        abTestingStore.getScreenDetails(screenKey.screen)?.campaign?.attributes?.get(attributeKey.attribute)?.takeIf { attributeValue -> attributeValue.isNotEmpty() } ?: defaultValue

    companion object {
        /**
         * Impression type sent with each tag for the stored campaign.
         */
        private const val IMPRESSION_TYPE_IMPRESSION = "impression"
    }
}
