/*
 * Contract between the profile UI and the interactor: create and update take names, and getProfile
 * delivers a profile or a Long error code through callbacks.
 */
package com.minonia.android.userprofilesdk.presenter

import com.minonia.android.userprofilesdk.model.UserProfileData

interface UserProfilePresenter {
    fun createProfile(firstName: String, lastName: String)
    fun updateProfile(firstName: String, lastName: String, profileCode: String)
    fun showError(errorCode: Long?)
    fun onSuccess()
    fun getProfile(onUserProfileGetResult: (model: UserProfileData) -> Unit,
                   onUserProfileGetResultOnFailure: (errorCode: Long) -> Unit)
    fun onFailure()
}
