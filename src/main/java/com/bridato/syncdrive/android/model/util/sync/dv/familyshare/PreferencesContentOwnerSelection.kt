/*
 * Keeps the selected content owner's lcid and display name in a PreferencesStore, so each property
 * read or write goes straight to the store under its own fixed key and nothing is held in this
 * object.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.familyshare

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore

class PreferencesContentOwnerSelection(
    private val preferencesEndPoint: PreferencesStore
) : ContentOwnerSelection {

    /**
     * Writing sets only the lcid key. The display name is not touched.
     */
    override var selectedLcid: String
        get() = preferencesEndPoint.getString("filterByContentOwnerSelectedLcid")
        set(lcid) {
            preferencesEndPoint.putString("filterByContentOwnerSelectedLcid", lcid)
        }

    override var selectedDisplayName: String
        get() = preferencesEndPoint.getString("filterByContentOwnerSelectedDisplayName")
        set(displayName) {
            // This key string must match the getter's exactly, or a written name would not be read
            // back.
            preferencesEndPoint.putString(
                "filterByContentOwnerSelectedDisplayName",
                displayName
            )
        }
}
