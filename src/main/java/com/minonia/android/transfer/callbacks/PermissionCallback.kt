/*
 * Implementers answer state queries, request a permission from an Activity using a request code,
 * and receive dismissals and errors.
 */
package com.minonia.android.transfer.callbacks

import android.app.Activity

interface PermissionCallback {

    fun isAvailable(): Boolean

    fun isEnabled(): Boolean

    fun requestPermission(activity: Activity, requestCode: Int)

    fun isDismissed(): Boolean

    fun dismiss()

    fun onError(throwable: Exception)
}
