/*
 * Tagging opt-in settings layered on ProviderConfig: feature switches, endpoint base, user
 * identity, check interval and enrollment service.
 */
package com.minonia.android.tagging.optin

import com.minonia.android.tagging.optin.enrollment.service.TaggingEnrollmentService
import com.minonia.android.tagging.repository.ProviderConfig

interface TaggingConfiguration : ProviderConfig {
    fun isSncABTestingEnabled(): Boolean

    fun isTaggingOptInPopupEnabled(): Boolean

    val baseUrl: String

    /**
     * Minimum gap between enrollment checks; verifyOptIn converts it to milliseconds.
     */
    val checkIntervalSeconds: Long

    val userUid: String

    val service: TaggingEnrollmentService
}
