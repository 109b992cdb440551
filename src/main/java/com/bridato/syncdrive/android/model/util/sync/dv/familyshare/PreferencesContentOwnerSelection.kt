package com.bridato.syncdrive.android.model.util.sync.dv.familyshare

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore

/**
 * Keeps the selection in PreferencesStore under two separate keys. Nothing links the two writes,
 * so an lcid and a display name may be out of step.
 */
class PreferencesContentOwnerSelection(
    private val preferencesEndPoint: PreferencesStore
) : ContentOwnerSelection {

    /**
     * Writes only the lcid key. The display name is not touched.
     */
    override fun setSelectedLcid(lcid: String) {
        preferencesEndPoint.putString("filterByContentOwnerSelectedLcid", lcid)
    }

    override fun getSelectedDisplayName(): String {
        return preferencesEndPoint.getString("filterByContentOwnerSelectedDisplayName")
    }

    override fun getSelectedLcid(): String {
        return preferencesEndPoint.getString("filterByContentOwnerSelectedLcid")
    }

    override fun setSelectedDisplayName(displayName: String) {
        preferencesEndPoint.putString(
            "filterByContentOwnerSelectedDisplayName",
            displayName
        )
    }
}
