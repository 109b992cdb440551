package com.bridato.syncdrive.android.model.configuration

import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags
import com.minonia.android.analytics.FragmentHost

/**
 * Checks whether a feature is enabled; for an enabled feature with an override
 * the analytics inbox manager decides
 */

class FeatureEnabledChecker(
        private val featureFlagProvider: javax.inject.Provider<FeatureFlags>,
        private val analyticsInboxManager: FragmentHost) {

    fun isFeatureEnabled(featureKey: String): Boolean {
        var isFeatureEnabled = featureFlagProvider.get().isEnabled(featureKey)
        // The override is consulted only when the flag is on, so the inbox manager can turn a
        // feature off but never on.
        if (isFeatureEnabled && featureFlagProvider.get().getOverride(featureKey)) {
            isFeatureEnabled = analyticsInboxManager.hasFeature(featureKey)
        }
        return isFeatureEnabled
    }
}
