/*
 * Declares the actions a profile screen triggers: fetching the current profile through result and
 * error lambdas, and creating or updating names, whose results are reported back through the
 * presenter passed in.
 */
package com.minonia.android.userprofilesdk.interactor

import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.presenter.UserProfilePresenter

interface UserProfileInteractor {

    fun getUserProfile(
        onSuccess: (userProfileData: UserProfileData) -> Unit,
        onFailure: (errorCode: Long) -> Unit
    )

    fun createProfile(
        presenter: UserProfilePresenter,
        firstName: String,
        lastName: String
    )

    fun updateProfile(
        presenter: UserProfilePresenter,
        firstName: String,
        lastName: String,
        profileCode: String
    )
}
