/*
 * Declares a single Boolean query, isSetupMode, which DefaultSetupModeHelper implements here.
 */
package com.minonia.android.fragments.di.singletons

interface SetupModeHelper {
    fun isSetupMode(): Boolean
}
