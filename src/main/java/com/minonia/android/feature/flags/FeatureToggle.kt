/*
 * Contract that reports separately whether a feature is supported and whether it is enabled.
 */
package com.minonia.android.feature.flags

interface FeatureToggle {
    fun isSupported(): Boolean
    fun isEnabled(): Boolean
}
