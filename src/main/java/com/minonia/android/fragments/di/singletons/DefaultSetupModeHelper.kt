/*
 * Implements SetupModeHelper so that setup mode is reported as off on every call.
 */
package com.minonia.android.fragments.di.singletons

class DefaultSetupModeHelper : SetupModeHelper {
    override fun isSetupMode(): Boolean {
        return false
    }
}
