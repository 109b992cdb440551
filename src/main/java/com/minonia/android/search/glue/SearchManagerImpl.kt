/*
 * Answers tagging permission questions by combining tagging flags from ApiConfigManager with
 * OptInManager state, and opens the tagging settings screen. Every check here, apart from
 * isEnabled, needs isTaggingFeatureEnabled. isGranted adds eligibility, canRequest adds the
 * request flag on top of isGranted, and isRequestPending adds enrollment.
 */
package com.minonia.android.search.glue

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.intent.PermissionGate
import com.minonia.android.features.FavoritesIntentLauncher
import com.minonia.android.search.ui.manager.MostUsedTagsHandler
import com.minonia.android.tagging.optin.OptInManager

class SearchManagerImpl(
    private val optInManager: OptInManager,
    private val apiConfigManager: ApiConfigManager,
    private val mostUsedTagsHandler: MostUsedTagsHandler,
) : PermissionGate, FavoritesIntentLauncher {

    override fun isGranted(): Boolean =
        apiConfigManager.isTaggingFeatureEnabled && optInManager.isEligible()

    /**
     * Example: with the request flag on, the feature flag on and the user eligible, this is true;
     * if any one of the three is off, it is false.
     */
    override fun canRequest(): Boolean =
        apiConfigManager.isTaggingRequestEnabled && isGranted()

    override fun isRequestPending(): Boolean =
        apiConfigManager.isTaggingFeatureEnabled && optInManager.isEnrolled()

    override fun requestAccess(activity: Activity, onEnrollmentStatusChanged: () -> Unit) {
        if (apiConfigManager.isTaggingFeatureEnabled) {
            optInManager.verifyOptIn(activity, onEnrollmentStatusChanged)
        }
    }

    /**
     * Asks MostUsedTagsHandler for an update only while the feature is on and the user is
     * enrolled.
     */
    override fun reset() {
        if (isRequestPending()) {
            mostUsedTagsHandler.requestUpdate()
        }
    }

    override fun isAvailable(): Boolean =
        apiConfigManager.isTaggingFeatureEnabled && isGranted()

    override fun isEnabled(): Boolean =
        true

    /**
     * A null activity does nothing. Because flags is assigned rather than OR-ed,
     * FLAG_ACTIVITY_CLEAR_TOP replaces any flags the settings intent already had.
     */
    override fun launchForResult(activity: Activity?, requestCode: Int) {
        if (activity == null) return
        activity.startActivityForResult(
            optInManager.createSettingsIntent(activity).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            },
            requestCode,
        )
    }

    /**
     * The context must not be null: the !! operator throws NullPointerException for null.
     */
    override fun createIntent(context: Context?): Intent = optInManager.createSettingsIntent(context!!)
}
