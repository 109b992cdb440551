package com.bridato.syncdrive.android.model.analytics

import com.minonia.android.analytics.AbTestSettings

class NoOpCampaignCallback : AbTestSettings {

    override val isEnabled = false

    override val name = ""

    override fun setValues(campaign: List<Any>) {
    }

}
