/*
 * Feature toggle that always reports its feature as unsupported and disabled.
 */
package com.minonia.android.feature.flags

class DisabledFeatureToggle : FeatureToggle {
    override fun isSupported(): Boolean = false

    override fun isEnabled(): Boolean = false
}
