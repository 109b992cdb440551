package app.auth

import android.app.Activity
import app.auth.web.flow.AuthResult

/**
 * Handles the outcome of the web sign-in: its result on success or failure, and a restart of the
 * sign-in from an activity.
 */
interface AuthFlow {
    fun onSuccess(response: AuthResult)

    fun onFailure(response: AuthResult)

    fun startAuth(activity: Activity, requestCode: Int)
}
