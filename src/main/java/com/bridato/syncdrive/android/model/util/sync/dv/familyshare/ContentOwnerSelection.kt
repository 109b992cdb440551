package com.bridato.syncdrive.android.model.util.sync.dv.familyshare

/**
 * Holds the chosen lcid and display name. Each has its own setter, so they are updated separately.
 */
interface ContentOwnerSelection {

    fun setSelectedLcid(lcid: String)

    fun getSelectedDisplayName(): String
    fun getSelectedLcid(): String

    fun setSelectedDisplayName(displayName: String)
}
