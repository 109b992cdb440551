/*
 * Gives the tagging opt-in module its user, headers, flags, URLs and check interval, reading from
 * auth, header and config services on every access. The enrollment service comes from a Provider
 * on each read instead of being held. Missing values fall back to an empty uid, the Spm default
 * interval or an empty URL.
 */
package com.minonia.android.search.glue

import com.google.gson.Gson
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.tagging.optin.TaggingConfiguration
import com.minonia.android.tagging.optin.enrollment.service.TaggingEnrollmentService
import com.minonia.mobilecomponents.android.snc.model.config.Spm
import app.text.TextComparer

class SearchTaggingConfig(
    override val gson: Gson,
    private val authenticationManager: AtpAuthService,
    private val apiConfigManager: ApiConfigManager,
    textUtils: TextComparer,
    private val spmApiProvider: javax.inject.Provider<TaggingEnrollmentService>,
    private val requestHeaderBuilder: RequestHeaders
) : TaggingConfiguration {

    /**
     * A null userUid becomes an empty string, so callers always get a non-null value.
     */
    override val userUid: String get() {
        return (authenticationManager.userUid ?: "")
    }

    override val headers: Map<String, String> get() = requestHeaderBuilder.createTaggingRequestHeader()

    override fun isSncABTestingEnabled(): Boolean = apiConfigManager.isFeatureEnabled(
        "abTestingEnabled")

    override val service: TaggingEnrollmentService get() = spmApiProvider.get()

    /**
     * The tagging service's base URL from config; empty when none is set.
     */
    override val baseUrl: String get() = apiConfigManager.taggingUrl ?: ""

    override fun isTaggingOptInPopupEnabled(): Boolean = apiConfigManager.isTaggingOptInPopupEnabled

    /**
     * Uses the Spm default when either the spm block or its interval is null.
     */
    override val checkIntervalSeconds: Long get() = apiConfigManager.spm?.eligibilityCheckIntervalSeconds
        ?: Spm.DEFAULT_ELIGIBILITY_CHECK_INTERVAL_SECONDS

    /**
     * Takes the first non-empty of three URLs: the override URL, then the privacy policy URL, then
     * the terms URL. Example: an empty override, a null privacy URL and a set terms URL return the
     * terms URL; if all three are empty, the result is an empty string.
     */
    fun getPrivacyPolicyUrl(): String = apiConfigManager.overrideUrl?.takeIf {
        it.isNotEmpty()
    } ?: apiConfigManager.urls?.takeIf {
        !it.privacyPolicyUrl.isNullOrEmpty()
    }?.privacyPolicyUrl ?: apiConfigManager.urls?.takeIf {
        !it.termsAndConditionsUrl.isNullOrEmpty()
    }?.termsAndConditionsUrl ?: ""
}
