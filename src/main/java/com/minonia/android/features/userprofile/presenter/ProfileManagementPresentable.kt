package com.minonia.android.features.userprofile.presenter

/**
 * Describe all use cases that can be done in the [com.minonia.android.features.userprofile.view.ProfileManagementView]
 */
interface ProfileManagementPresentable {
    fun initialize()

    /**
     * Registers notifications; the activity calls it before handling each view action.
     */
    fun prepare()

    fun handleFamilyShareCreate()
}
