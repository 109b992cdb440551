/*
 * Presenter that shows a progress dialog before each create, update or get request it hands to the
 * interactor. It dismisses the dialog in onSuccess and onFailure, and in showError maps an error
 * code to localized title and message strings that go to both analytics and the view.
 */
package com.minonia.android.userprofilesdk.presenter

import com.minonia.android.userprofilesdk.UserProfileAnalytics
import com.minonia.android.userprofilesdk.interactor.UserProfileInteractor
import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.view.ProfileView
import com.tracfone.simple.cloud.R

/**
 * @param userProfileModel provides the interactor which handles the business logic.
 * @param userProfileViewable provides the viewable for the UI.
 */
class UserProfilePresenterImpl constructor(
    private val userProfileModel: UserProfileInteractor,
    private val userProfileViewable: ProfileView,
    private val userProfileAnalyticsHelper: UserProfileAnalytics)
    : UserProfilePresenter {

    /**
     * The dialog is shown before the request starts; this presenter itself is the first argument
     * to the interactor.
     */
    override fun createProfile(firstName: String, lastName: String) {

        userProfileViewable.showProgressDialog()
        userProfileModel.createProfile(this, firstName, lastName)
    }

    /**
     * profileCode is passed to the interactor unchanged.
     */
    override fun updateProfile(firstName: String, lastName: String, profileCode: String) {
        userProfileViewable.showProgressDialog()
        userProfileModel.updateProfile(this, firstName, lastName, profileCode)
    }

    /**
     * Resources come from the host activity, which may be null; then title and message stay null
     * and nothing is tracked or shown. The defaults are the generic create/edit failure strings.
     */
    override fun showError(errorCode: Long?) {
        val res = userProfileViewable.getHostActivity()?.resources
        var title = res?.getString(R.string.create_edit_profile_failure_dialog_title)
        var message = res?.getString(R.string.create_edit_profile_failure_dialog_message)

        // Error code 1 means there is no internet connectivity
        when(errorCode) {
            // Only code 1 swaps in the connectivity strings; any other code, including null, keeps
            // the generic failure text.
            1L -> {
                title = res?.getString(R.string.no_internet_connectivity)
                message = res?.getString(R.string.no_internet_connectivity_message)
            }
        }

        // Analytics records the same title and message the view displays.
        if(title != null && message != null) {
            userProfileAnalyticsHelper.trackError(title, message)
            userProfileViewable.updateName(title, message)
        }
    }

    override fun onSuccess() {
        userProfileViewable.dismissProgressDialog()
        userProfileViewable.hideLoading()
    }

    /**
     * Both callbacks go to the interactor unchanged.
     */
    override fun getProfile(
        onUserProfileGetResult: (model: UserProfileData) -> Unit,
        onUserProfileGetResultOnFailure: (errorCode: Long) -> Unit
    ) {
        userProfileViewable.showProgressDialog()
        userProfileModel.getUserProfile(onUserProfileGetResult, onUserProfileGetResultOnFailure)
    }

    /**
     * Calls the view's parameterless showError, with no error code or strings, unlike showError
     * above.
     */
    override fun onFailure() {
        userProfileViewable.dismissProgressDialog()
        userProfileViewable.showError()
    }
}
