/*
 * Builds the attribute maps for the device-provisioning started and completed analytics events and
 * sends them through the analytics service. Both send methods begin with addEventAttributes, which
 * reads the sign-up object from sellaLio to fill channel, user type, feature code, price, storage
 * and device model. The completed event also adds a UserSelections string built from the sync
 * settings. Every call builds a new map, so nothing is carried between events except the injected
 * collaborators.
 */
package com.minonia.android.analytics2

import android.text.TextUtils
import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider
import com.bridato.syncdrive.android.model.nab.utils.SellaLio
import com.bridato.syncdrive.android.model.util.UserType
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager
import com.minonia.android.analytics.AnalyticsService
import com.tracfone.simple.cloud.R

class ProvisioningAnalytics constructor(private val analyticsService: AnalyticsService,
                                        private val signUpTierReporter: SignUpTierReporter,
                                        private val sellaLio: SellaLio,
                                        private val userAgentProvider: UserAgentProvider,
                                        private val syncConfigurationPrefHelper: SyncSettingsManager) {

    /**
     * Encodes each sync toggle as KEY=Y or KEY=N plus a semicolon, in the fixed order CN, PH, VD,
     * MU, DC, CH, MS, then NT with WF when is.wifi.on is enabled and WM otherwise. For example,
     * contacts and photos on, everything else off and Wi-Fi on gives
     * CN=Y;PH=Y;VD=N;MU=N;DC=N;CH=N;MS=N;NT=WF; with a trailing semicolon.
     */
    fun sendProvisioningCompleted(autoProvisionChannel: String) {
        val map = HashMap<String, String>()
        addEventAttributes(map, autoProvisionChannel)
        // Each append writes the value for the prefix already in the buffer, then the separator
        // and the next prefix, so moving one block relabels every value after it.
        val builder = StringBuilder("CN=")
        builder.append(
            toYesNo(syncConfigurationPrefHelper.isSettingEnabled("contacts.sync")))
            .append(';').append("PH=")
        builder.append(
            toYesNo(syncConfigurationPrefHelper.isSettingEnabled("photos.sync")))
            .append(';').append("VD=")
        builder.append(
            toYesNo(syncConfigurationPrefHelper.isSettingEnabled("videos.sync")))
            .append(';').append("MU=")
        builder.append(
            toYesNo(syncConfigurationPrefHelper.isSettingEnabled("music.sync")))
            .append(';').append("DC=")
        builder.append(
            toYesNo(syncConfigurationPrefHelper.isSettingEnabled("document.sync")))
            .append(';').append("CH=")
        builder.append(
            toYesNo(syncConfigurationPrefHelper.isSettingEnabled("calllogs.sync")))
            .append(';').append("MS=")
        builder.append(
            toYesNo(syncConfigurationPrefHelper.isSettingEnabled("messages.sync")))
            .append(';').append("NT=")
        map["UserSelections"] =
            builder.append(
                if (syncConfigurationPrefHelper.isSettingEnabled("is.wifi.on")) "WF"
                else "WM").append(';').toString()
        analyticsService.trackEventWithParams(R.string.event_device_provisioning_completed, map)
    }

    fun sendProvisioningStarted(autoProvisionChannel: String) {
        val map = HashMap<String, String>()
        addEventAttributes(map, autoProvisionChannel)
        analyticsService.trackEventWithParams(R.string.event_device_provisioning_started, map)
    }

    /** Reports the provisioning flow's current state, e.g. "OnBoarding", as the screen name. */
    fun trackState(state: String) = analyticsService.setScreenName(state)

    /**
     * Single-letter form used for each sync flag inside UserSelections.
     */
    private fun toYesNo(value: Boolean) = if (value) "Y" else "N"

    /**
     * Writes the Channel, UserType, FeatureCode, Price, Storage and DeviceModel keys into the
     * given map and overwrites any value already stored under those keys.
     */
    private fun addEventAttributes(map: HashMap<String, String>, channel: String) {
        val signUpObject = sellaLio.signUpObject
        map["Channel"] = channel
        // Without a valid sign-up object, both UserType and FeatureCode get the literal value
        // unknown.
        if (UserType.isSignUpObjectValid(signUpObject)) {
            // The first matching branch wins, so a sign-up object that needs provisioning is
            // reported as NewUser even if a later check would also match. A premium user is split
            // by whether the trial promotion was accepted.
            map["UserType"] = when {
                signUpObject.needProvision -> "NewUser"
                UserType.isContactOnlyUser(signUpObject) -> "ExistingContactOnlyUser"
                UserType.isFreeBundledUser(signUpObject, sellaLio) -> "FreeBundledUser"
                UserType.isPremiumUser(signUpObject, sellaLio) ->
                    if (sellaLio.isUserAcceptedTrialPromotion) "ExistingTrialUser"
                    else "ExistingPremiumUser"
                else -> {
                    UserType.getType(signUpObject, sellaLio).localyticsValue
                }
            }
            map["FeatureCode"] = signUpObject.featureCode
        } else {
            map["UserType"] = "unknown"
            map["FeatureCode"] = "unknown"
        }

        // The premium check runs after the validity branch and does not depend on it, so Price and
        // Storage are filled on both paths.
        val isPremiumUser = UserType.isPremiumUser(signUpObject, sellaLio)
        var price = "$0.00 /mo"
        if (isPremiumUser) {
            val charge = signUpObject.existingFeature.charge
            // Uses the preformatted charge text when present. Otherwise a raw price such as 4.99
            // becomes $4.99 /mo, and with neither value the price is $0.00 /mo.
            price = if (!TextUtils.isEmpty(charge)) {
                charge
            } else if (!TextUtils.isEmpty(signUpObject.existingFeature.price)) {
                "$" + signUpObject.existingFeature.price + " /mo"
            } else {
                "$0.00 /mo"
            }
            map["Price"] = price
            map["Storage"] = signUpTierReporter.getTotalQuotaText(signUpObject)
        } else {
            // Non-premium users get fixed zero storage and price strings instead of values from
            // the sign-up object.
            map["Storage"] = "0 GB"
            map["Price"] = "$0.00 /mo"
        }
        map["DeviceModel"] = userAgentProvider.getDeviceInfo()
    }
}
