package com.minonia.android.search.glue

import com.google.gson.Gson
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.network.RequestHeaders
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.tagging.optin.TaggingConfiguration
import com.minonia.android.taggingcore.optin.enrollment.api.SpmApiService
import com.minonia.mobilecomponents.android.snc.model.config.Spm
import common.core.text.util.helper.TextUtils

class SearchTaggingConfig(
    private val gson: Gson,
    private val authenticationManager: AtpAuthService,
    private val apiConfigManager: ApiConfigManager,
    textUtils: TextUtils,
    private val spmApiProvider: javax.inject.Provider<SpmApiService>,
    private val requestHeaderBuilder: RequestHeaders
) : TaggingConfiguration {

    override fun getUserUid(): String {
        // A missing uid becomes an empty string, never null.
        return (authenticationManager.userUid ?: "")
    }

    override fun getHeaders(): Map<String, String> = requestHeaderBuilder.createTaggingRequestHeader()

    override fun getGson(): Gson = gson

    /**
     * Read on each call, so config changes take effect without recreating this object.
     */
    override fun isSncABTestingEnabled(): Boolean = apiConfigManager.isFeatureEnabled(
        "abTestingEnabled")

    override fun getService(): SpmApiService = spmApiProvider.get()

    override fun isTaggingOptInPopupEnabled(): Boolean = apiConfigManager.isTaggingOptInPopupEnabled

    /**
     * Falls back to the default interval when no spm config is present.
     */
    override fun getCheckIntervalSeconds(): Long = apiConfigManager.spm?.eligibilityCheckIntervalSeconds
        ?: Spm.DEFAULT_ELIGIBILITY_CHECK_INTERVAL_SECONDS

    /**
     * Fallback order: a non-empty override URL, then the privacy policy URL, then the terms and
     * conditions URL. Returns an empty string when none is set.
     */
    override fun getPrivacyPolicyUrl(): String = apiConfigManager.overrideUrl?.takeIf {
        it.isNotEmpty()
    } ?: apiConfigManager.urls?.takeIf {
        !it.privacyPolicyUrl.isNullOrEmpty()
    }?.privacyPolicyUrl ?: apiConfigManager.urls?.takeIf {
        !it.termsAndConditionsUrl.isNullOrEmpty()
    }?.termsAndConditionsUrl ?: ""
}
