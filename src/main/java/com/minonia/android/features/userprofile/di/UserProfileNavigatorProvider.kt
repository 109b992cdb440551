/*
 * Creates the FragmentLauncher for the profile management screen. The launcher places fragments
 * into R.id.profileFragmentContainer using the activity's supportFragmentManager. It also keeps
 * the returned launcher in a private field.
 */
package com.minonia.android.features.userprofile.di

import com.minonia.android.features.userprofile.view.ProfileManagementActivity
import com.minonia.android.fragment.FragmentLauncher
import com.minonia.android.fragment.ProfileFragmentLauncher
import com.tracfone.simple.cloud.R
import dagger.Provides

/**
 * Provides dependencies related to the [FragmentLauncher]
 */
class UserProfileNavigatorProvider {
    /**
     * apply stores the same launcher instance it returns, so each call creates a new launcher and
     * overwrites the stored one.
     */
    @Provides
    fun provideUserProfileNavigator(activity: ProfileManagementActivity): FragmentLauncher =
            ProfileFragmentLauncher(R.id.profileFragmentContainer, activity.supportFragmentManager)
                    .apply { this@UserProfileNavigatorProvider.userProfileNavigatorImpl = this }

    private lateinit var userProfileNavigatorImpl: ProfileFragmentLauncher
}
