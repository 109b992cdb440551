/*
 * Exposes access-state checks, an activity-based request with a callback, and a reset.
 */
package com.bridato.syncdrive.android.model.intent

import android.app.Activity

interface PermissionGate {
    fun isGranted(): Boolean
    fun canRequest(): Boolean
    fun isRequestPending(): Boolean
    fun requestAccess(activity: Activity, callback: () -> Unit)
    fun reset()
}
