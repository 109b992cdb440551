/*
 * Declares private folder authorization: an authorize request and PIN and security question resets
 * that report through an AuthorizationCallback, plus device validation support and enrollment
 * checks.
 */
package com.minonia.android.privatefolder.auth

import android.content.Context

interface PrivateFolderAuthorization {

    fun authorize(authorizationCallback: AuthorizationCallback, context: Context, authEnrolled: Boolean)

    fun resetPin(authorizationCallback: AuthorizationCallback, context: Context)

    fun resetSecurityQuestions(authorizationCallback: AuthorizationCallback, context: Context)

    fun isValidationEnrolled(context: Context): Boolean

    fun isValidationAvailable(context: Context): Boolean

}
