/*
 * Checks whether a user profile exists and sends the user on from there. openScreen shows a
 * cancelable progress dialog and asks the remote reader for the profile. The reader answers either
 * with data, handled by handleProfileExists, or with a status code, handled by
 * handleProfileStatus. Each handler dismisses the progress dialog, then opens the next screen or
 * an error dialog. Leaving the current screen uses a back press on the home activity and finish
 * everywhere else.
 */
package com.minonia.android.features.userprofile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.bridato.syncdrive.android.model.appexit.AuthService
import com.minonia.android.logging.Logger
import com.minonia.android.dialog.Navigator
import com.minonia.android.dialog.DialogFactory as UserProfileUxConfigurable
import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.android.userprofilesdk.service.UserProfileRemoteReader
import app.compat.BundleFactory
import app.options.Options

class UserProfileUxServiceProvider(private val options: Options, private val bundleFactory: BundleFactory,
                                   private val log: Logger, private val authService: AuthService,
                                   private val userProfileUxConfigurable: UserProfileUxConfigurable,
                                   private val userProfileServiceProvider: UserProfileRemoteReader) : Navigator {

    /**
     * Set in openScreen. Calling dismissVerificationDialog before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileVerificationDialog: Dialog

    override fun openScreen(activity: Activity, lcid : String, isHomeActivity: Boolean) {
        profileVerificationDialog = userProfileUxConfigurable.createDialog(activity, true, "", null)
        profileVerificationDialog.show()
        userProfileServiceProvider.getProfile(lcid,
                { handleProfileExists(it, activity, isHomeActivity)},
                { handleProfileStatus(it, activity, isHomeActivity) })
    }

    /**
     * Codes other than 0, 1 and 1100 only dismiss the progress dialog. For 0 and 1, the error
     * dialog's button goes back only when this is not the home activity.
     */
    fun handleProfileStatus(profileStatus : Long?, activity: Activity, isHomeActivity: Boolean) {
        dismissVerificationDialog()
        when(profileStatus) {
            // generic error
            0L -> {
                userProfileUxConfigurable.showRetryDialog(activity,
                        ActivityFinishClickListener(isHomeActivity, activity))
            }
            // no internet connection
            1L -> {
                userProfileUxConfigurable.showConfirmDialog(activity,
                        ActivityFinishClickListener(isHomeActivity, activity))
            }
            // no profile exists yet
            1100L -> {
                // For example, this puts "user_profile_view_action" =
                // "create_profile_from_family_share" and "create_profile" = true in the extras,
                // and navigateTo starts the intent without waiting for a result.
                navigateTo(activity, "create_profile", "create_profile_from_family_share")
                if(isHomeActivity) activity.onBackPressed() else activity.finish()
            }
        }
    }

    fun dismissVerificationDialog() {
        // Both handlers call this, so the isShowing check makes a repeated call, or one after the
        // user cancelled, do nothing.
        if (profileVerificationDialog.isShowing) {
            profileVerificationDialog.dismiss()
        }
    }

    fun handleProfileExists(userProfileData: UserProfileData?, activity: Activity, isHomeActivity: Boolean) {
        // A null profile returns without dismissing, so the progress dialog stays on screen.
        userProfileData?.run {
            dismissVerificationDialog()
            val intent = Intent(authService.authToken)
            activity.startActivity(intent)
            if (isHomeActivity) activity.onBackPressed() else activity.finish()
        }
    }

    override fun navigateTo(activity: Activity, userProfileAction: String, userProfileViewAction: String) {
        log.d(TAG, "Launching profile screen from : $activity  with $userProfileViewAction " +
                "and userProfileAction: $userProfileAction")
        val intent = Intent(authService.scope)
        val bundle = Bundle()
        bundle.putString("user_profile_view_action", userProfileViewAction)
        // The action name itself becomes the key of a boolean extra set to true.
        bundle.putBoolean(userProfileAction, true)
        intent.putExtras(bundle)

        // Only these two view actions launch anything. The add-to-family-share case expects a
        // result under request code 8888, and for any other value the intent is built but never
        // started.
        when (userProfileViewAction) {
            "create_profile_from_add_to_family_share" -> {
                activity.startActivityForResult(intent, 8888)
            }
            "create_profile_from_family_share" -> {
                activity.startActivity(intent)
            }
        }
    }

    companion object {
        private val TAG = UserProfileUxServiceProvider::class.java.simpleName
    }
}
