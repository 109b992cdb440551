/*
 * Reports the avatar screens, the edit-profile menu choice and errors to an AnalyticsService,
 * using string resource ids as screen and event names.
 */
package com.minonia.android.userprofilesdk

import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.events.contract.strings.EventStringResources
import com.minonia.android.events.contract.strings.PhotosScreenStringResources
import com.tracfone.simple.cloud.R

import java.util.HashMap

class UserProfileAnalytics(private val analyticsService: AnalyticsService) : PhotosScreenStringResources, EventStringResources {
    fun trackAvatarCreationScreen() {
        // setLevel records the screen by resource id; the edit screen uses its own id.
        analyticsService.setLevel(R.string.screen_shared_folder_avatar_creation_screen)
    }

    fun trackAvatarEditScreen() {
        analyticsService.setLevel(R.string.screen_shared_folder_avatar_edit_screen)
    }

    fun trackEditProfileMenuOption() {
        // Sends a one-entry map, "Menu Option" to "Edit Profile", under the shared folder contents
        // menu event.
        val editProfileOption: MutableMap<String, String> = HashMap()
        editProfileOption["Menu Option"] = "Edit Profile"
        analyticsService.trackEventWithParams(R.string.event_shared_folder_contents_menu, editProfileOption)
    }

    fun trackError(errorTitle: String, errorMessage: String) {
        // Parameters come from buildParams with the title, the message and a third argument of 0,
        // and are then sent as the app error event.
        analyticsService.trackEventWithParams(R.string.event_app_error, analyticsService.buildParams(errorTitle, errorMessage, 0))
    }
}
