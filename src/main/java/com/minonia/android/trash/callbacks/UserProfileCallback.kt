/*
 * Receives a user profile and an exception, either of which may be null.
 */
package com.minonia.android.trash.callbacks

import com.minonia.mobilecomponents.android.dvapi.model.dv.user.User

interface UserProfileCallback {
    fun onUserProfile(user: User?, e: Exception?)
}
