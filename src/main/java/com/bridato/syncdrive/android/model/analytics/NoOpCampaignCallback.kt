package com.bridato.syncdrive.android.model.analytics

import com.minonia.android.analytics.AbTestSettings

class NoOpCampaignCallback : AbTestSettings {

    override fun isEnabled() = false

    override fun getName() = ""

    override fun setValues(campaign: List<Any>) {
    }

}
