/*
 * Turns the profile screen's launch intent into either a create or an edit flow, tracking an
 * analytics screen event before telling the view what to show. The activity calls initialize from
 * onCreate, and calls prepare and handleFamilyShareCreate later from its text callback; those two
 * reach the notifier handler and the family share selector.
 */
package com.minonia.android.features.userprofile.presenter

import android.app.Activity
import com.bridato.syncdrive.android.model.notifier.NotifierHandler
import com.minonia.android.features.familyshare.FamilyShareSelector
import com.minonia.android.features.userprofile.view.ProfileManagementActivity
import com.minonia.android.features.userprofile.view.ProfileManagementView
import com.minonia.android.userprofilesdk.UserProfileAnalytics
import javax.inject.Inject

/**
 * Presenter responsible to bind the activity logic that manage Profile create/edit use cases.
 */
class ProfileManagementPresenter @Inject constructor(
    private var profileManagementView: ProfileManagementView,
    private val familyShareUxServiceProvider: FamilyShareSelector,
    private var notifierHandler: NotifierHandler,
    private val userProfileAnalyticsHelper: UserProfileAnalytics
) : ProfileManagementPresentable {

    override fun initialize() {
        // Both extras default to false, so an intent carrying neither leaves the view untouched;
        // if both are true, only the create branch runs because the when checks it first.
        val createProfileAction = getActivity(profileManagementView).intent.getBooleanExtra("create_profile", false)
        val editProfileAction = getActivity(profileManagementView).intent.getBooleanExtra("edit_profile", false)
        when {
            createProfileAction -> {
                userProfileAnalyticsHelper.trackAvatarCreationScreen()
                profileManagementView.showCreateProfile()
            }
            editProfileAction -> {
                userProfileAnalyticsHelper.trackAvatarEditScreen()
                profileManagementView.showEditProfile()
            }
        }
    }

    override fun prepare() {
        notifierHandler.register()
    }

    override fun handleFamilyShareCreate() = familyShareUxServiceProvider.showSelection(getActivity(profileManagementView))

    /**
     * Requires the view to be a ProfileManagementActivity; a null view or any other implementation
     * makes the cast throw.
     */
    fun getActivity(view: ProfileManagementView?): Activity {
        return view as ProfileManagementActivity
    }
}
