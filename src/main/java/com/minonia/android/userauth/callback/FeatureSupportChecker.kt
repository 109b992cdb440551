/*
 * Reports whether a feature is available and whether a named permission is permitted.
 */
package com.minonia.android.userauth.callback

interface FeatureSupportChecker {
    fun isAvailable(): Boolean
    fun isPermitted(permission: String): Boolean
}
