/*
 * Contract for starting a validation from an activity under a request code, reacting to denied
 * permissions, and handling results with or without an activity, each result handler returning a
 * Boolean.
 */
package com.minonia.android.userauth.callback

import android.app.Activity
import android.content.Context
import android.content.Intent

interface ActivityCallback {
    fun startValidation(activity: Activity, additionalInformation: Any, requestCode: Int)
    fun onPermissionsDenied(context: Context, permissions: List<String>, requestCode: Int)
    fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
