/*
 * Carries a campaign's name and thumbnail URI, built by LocalyticsCampaignManager.
 */
package com.minonia.android.analytics.service.localytics

import android.net.Uri

class LocalyticsCampaign(val name: String?, val thumbnailUri: Uri?, attributes: Map<String, String>)
