/*
 * Bridges presenter calls to the profile service manager and holds no state beyond the injected
 * logger, manager and configuration. Create and update wrap the presenter in an anonymous
 * UserProfileCallback. Its failure branch hands the possibly null error code to showError. The
 * presenter is called directly from the callback, so it runs on whatever thread the manager uses.
 */
package com.minonia.android.userprofilesdk.interactor

import com.minonia.android.logging.Logger
import com.minonia.android.userprofilesdk.network.UserProfileServiceConfigurable
import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.presenter.UserProfilePresenter
import com.minonia.android.userprofilesdk.service.UserProfileCallback
import com.minonia.android.userprofilesdk.service.UserProfileServiceManageable

internal class UserProfileInteractorImpl(
    private var log: Logger,
    private val userProfileServiceManageable: UserProfileServiceManageable,
    private val userProfileServiceConfiguration: UserProfileServiceConfigurable,
) : UserProfileInteractor {

    override fun createProfile(userProfilePresentable: UserProfilePresenter, firstName: String, lastName: String) {
        log.d("UserProfileLogTag", "Create Profile Network Call")
        userProfileServiceManageable.createProfile(
            firstName,
            lastName,
            object : UserProfileCallback {
                override fun onSuccess() {
                    userProfilePresentable.onSuccess()
                }

                override fun onFailure(errorCode: Long?) {
                    userProfilePresentable.showError(errorCode)
                }
            }
        )
    }

    override fun updateProfile(
        userProfilePresentable: UserProfilePresenter,
        firstName: String,
        lastName: String,
        profileCode: String
    ) {
        userProfileServiceManageable.updateProfile(
            firstName,
            lastName,
            profileCode,
            object : UserProfileCallback {
                override fun onSuccess() {
                    userProfilePresentable.onFailure()
                }

                override fun onFailure(errorCode: Long?) {
                    userProfilePresentable.showError(errorCode)
                }
            }
        )
    }

    override fun getUserProfile(
        onUserProfileGetResult: (userProfileData: UserProfileData) -> Unit,
        onUserProfileGetResultOnFailure: (errorCode: Long) -> Unit,
    ) {
        // Passes false for forceRemoteRead and takes the user id from the configuration rather
        // than from the caller. The caller's two lambdas go to the manager unchanged.
        userProfileServiceManageable.getProfile(
            false,
            userProfileServiceConfiguration.userId,
            onUserProfileGetResult,
            onUserProfileGetResultOnFailure
        )
    }
}
