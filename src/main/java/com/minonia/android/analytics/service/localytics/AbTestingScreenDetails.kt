/*
 * Pairs a screen key with its campaign, stored as JSON by AbTestingStore.
 */
package com.minonia.android.analytics.service.localytics

import com.localytics.android.InboxCampaign

internal data class AbTestingScreenDetails (
    val screenKey: String,
    val campaign: InboxCampaign
)
