/*
 * Reports that the what's-new content should show only when both the ApiConfigManager flag and the
 * stored preference flag are true. setWhatsNewShown writes that preference.
 */
package com.minonia.android.whatsnew.data

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.PreferenceManager

class WhatsNewManager(private val preferenceManager: PreferenceManager, private val apiConfigManager: ApiConfigManager) {

    fun shouldShowWhatsNew():Boolean {
        return apiConfigManager.isWhatsNewEnabled() && preferenceManager.isDisplayWhatsNew
    }

    fun setWhatsNewShown(isDisplayed: Boolean){
        preferenceManager.saveDisplayWhatsNew(isDisplayed)
    }
}
