/*
 * Rebuilds the stored A/B testing data from a campaign list, keeping campaigns whose
 * abtesting_campaign attribute is true and that name a non-blank abtesting_screen, at most one per
 * screen, and hands them to AbTestingStore.
 */
package com.minonia.android.analytics.service.localytics

import com.localytics.android.InboxCampaign

internal class AbTestingCampaignProcessor(private val abTestingStore: AbTestingStore) {

    fun storeAbTestingCampaigns(campaigns: List<InboxCampaign>) {
        // Clearing first means a list with no qualifying campaigns leaves nothing stored, because
        // the save below is skipped for an empty map.
        abTestingStore.clear()

        val abTestingDetailsMap = mutableMapOf<String, AbTestingScreenDetails>()
        campaigns.forEach { campaign ->
            val isAbTestingCampaign = campaign.attributes["abtesting_campaign"]?.toBoolean()
            if (isAbTestingCampaign == true) {
                val screenKey = campaign.attributes["abtesting_screen"]
                if (!screenKey.isNullOrBlank()) {
                    val details = AbTestingScreenDetails(
                        screenKey = screenKey, campaign = campaign
                    )
                    // A later campaign for the same screen key replaces an earlier one, so the
                    // last in list order wins.
                    abTestingDetailsMap[screenKey] = details
                }
            }
        }
        if (abTestingDetailsMap.isNotEmpty()) {
            abTestingStore.saveScreenDetails(abTestingDetailsMap.values)
        }
    }
}
