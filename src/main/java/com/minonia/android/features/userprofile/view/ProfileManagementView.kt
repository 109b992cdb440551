package com.minonia.android.features.userprofile.view

/**
 * Describe Profile management screen actions. Shall be implemented by [com.minonia.android.features.userprofile.view.ProfileManagementActivity]
 */
interface ProfileManagementView {
    /**
     * Each call launches the profile fragment with its own mode flag.
     */
    fun showCreateProfile()
    fun showEditProfile()
}
