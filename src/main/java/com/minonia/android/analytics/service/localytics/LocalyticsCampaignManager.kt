/*
 * Selects inbox campaigns aimed at the configured A/B settings and passes them on. Nothing happens
 * when the settings are null or disabled. Otherwise each campaign without creative, whose
 * campaign_feature attribute equals the settings name, is wrapped in a LocalyticsCampaign, and the
 * collected list goes to setValues only when it is not empty.
 */
package com.minonia.android.analytics.service.localytics

import com.localytics.android.InboxCampaign
import com.minonia.android.analytics.AbTestSettings
import com.minonia.android.logging.Logger

internal class LocalyticsCampaignManager(
    private val log: Logger,
    private val abTestSettings: AbTestSettings?
) {
    /**
     * Parse campaigns into data.
     *
     * @param inboxCampaigns the campaigns
     */
    fun processInboxCampaigns(inboxCampaigns: List<InboxCampaign>) {
        log.debug(TAG, "in parse")

        // Copying the nullable property into a local lets the null check smart-cast it for the
        // calls below.
        val campaignHelper = abTestSettings
        if (campaignHelper != null && campaignHelper.isEnabled) {
            val values: ArrayList<LocalyticsCampaign> = ArrayList()
            for (campaign in inboxCampaigns) {
                val attributes = campaign.attributes
                // Campaigns with creative are skipped, and a null attributes map is checked before
                // it is indexed.
                if (!campaign.hasCreative() && attributes != null && campaignHelper.name == attributes[CAMPAIGN_FEATURE]) {
                    log.debug(TAG, "it's a campaign! name: ${campaign.name}")
                    values.add(LocalyticsCampaign(campaign.name, campaign.thumbnailUri, attributes))
                }
            }
            // An empty result skips setValues, so values set earlier stay in place.
            if (values.isNotEmpty()) {
                campaignHelper.setValues(values)
            }
        }
    }

    companion object {
        private const val TAG = "LocalyticsCampaignManager"
        /**
         * name of campaign attribute used to detect campaigns that this app cares about.
         */
        private const val CAMPAIGN_FEATURE = "campaign_feature"
    }
}
