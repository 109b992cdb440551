/*
 * Keeps track of which active SIM subscription the user chose, storing its id and SIM slot in
 * app-level preferences, and derives the selected phone number from it. Subscription queries
 * happen only when canReadSubscriptions holds, meaning a platform newer than P, READ_PHONE_STATE
 * granted and a manager obtained. selectSubscriptionByNumber picks a subscription whose number
 * matches when none is stored, then registers a listener. That listener calls syncUserSelection on
 * every subscription change, which re-points a stale stored id to whatever subscription now sits
 * in the stored slot. stopListening removes the listener.
 */
package telephony.subscription

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.text.TextUtils
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.logging.Logger

@SuppressLint("MissingPermission", "NewApi")
open class SubscriptionHelper(
    private val log: Logger,
    private val context: Context,
    private val preferenceManager: PreferenceManager
) {

    /**
     * Stays null when the API is unavailable, so every use goes through a safe call or
     * canReadSubscriptions.
     */
    private var subscriptionManager: SubscriptionManager? = null

    /**
     * Holds the most recently registered listener so that stopListening can unregister it.
     */
    private var listener: SubscriptionChangeListener? = null

    init {
        if (isSubscriptionApiAvailable()) {
            subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        }
    }

    // Drops '+' signs and prefixes a ten-digit number with the country code 1.
    fun normalizePhoneNumber(phoneNumber: String?): String? {
        // Null and empty input are returned as they are, so the !! below never sees null.
        if (TextUtils.isEmpty(phoneNumber)) return phoneNumber
        var normalizedPhoneNumber = phoneNumber!!.replace("+", "")

        // Only '+' is removed, so "0123456789" becomes "10123456789". By contrast, "012-345-6789"
        // is 12 characters long and gets no prefix.
        if (10 == normalizedPhoneNumber.length) {
            normalizedPhoneNumber = "1$normalizedPhoneNumber"
        }

        return normalizedPhoneNumber
    }

    fun findSubscriptionInfo(subscriptionId: Int): SubscriptionInfo? {
        return if (!canReadSubscriptions()) {
            null
        } else {
            // An invalid id returns null without querying. An id that is no longer active also
            // yields null from the manager.
            if (SubscriptionManager.INVALID_SUBSCRIPTION_ID != subscriptionId)
                subscriptionManager?.getActiveSubscriptionInfo(subscriptionId) else null
        }
    }

    open fun getSelectedPhoneNumber(): String? {
        // Syncing first means that an id left over from a swapped-out SIM is replaced by the
        // subscription in its slot before the lookup.
        syncUserSelection()

        val subscriptionInfo = findSubscriptionInfo(
                preferenceManager.getAppLevelPreferences().getInt(
                        "user_selected_subscription_id",
                        SubscriptionManager.INVALID_SUBSCRIPTION_ID))

        // Null when nothing is selected, subscriptions can't be read, or the stored id is not
        // active.
        return subscriptionInfo?.let { normalizePhoneNumber(it.number) }
    }

    fun saveUserSelection(subscriptionId: Int) {
        val subscriptionInfo = findSubscriptionInfo(subscriptionId)
        // Saves only an active, readable subscription. The slot is stored as well so that
        // syncUserSelection can recover the choice later.
        if (subscriptionInfo != null) {
            preferenceManager.saveIntPreference(
                    "user_selected_subscription_id",
                    subscriptionId)
            preferenceManager.saveIntPreference(
                    "user_selected_subscription_simslot",
                    subscriptionInfo.simSlotIndex)
        }
    }

    fun clearUserSelection() {
        // Two separate edits, each applied asynchronously.
        preferenceManager.getAppLevelPreferences().edit()
                .remove("user_selected_subscription_id").apply()
        preferenceManager.getAppLevelPreferences().edit()
                .remove("user_selected_subscription_simslot").apply()
    }

    // When the stored subscription is no longer active, re-selects the one in the stored SIM slot.
    fun syncUserSelection() {
        if (!canReadSubscriptions()) {
            return
        }
        val subscriptionInfo = findSubscriptionInfo(
                preferenceManager.getAppLevelPreferences().getInt(
                        "user_selected_subscription_id",
                        SubscriptionManager.INVALID_SUBSCRIPTION_ID))
        // The stored id is still active, so nothing needs updating.
        if (subscriptionInfo != null) {
            return
        }

        val selectedSimSlot = preferenceManager.getAppLevelPreferences().getInt(
                "user_selected_subscription_simslot",
                SubscriptionManager.INVALID_SIM_SLOT_INDEX)
        val info = if (!canReadSubscriptions()) {
            null
        } else {
            // An invalid or missing slot yields null. If the slot is empty, the stored id is left
            // as it is.
            if (SubscriptionManager.INVALID_SIM_SLOT_INDEX != selectedSimSlot)
                subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(selectedSimSlot) else null
        }
        if (info != null) {
            log.d(TAG, "User Selected SubscriptionNumber is changed")
            preferenceManager.saveIntPreference(
                    "user_selected_subscription_id",
                    info.subscriptionId)
        }
    }

    fun selectSubscriptionByNumber(phoneNumber: String?) {
        if (!canReadSubscriptions()) {
            return
        }
        // Auto-selection happens only when no id is stored, so an existing choice is never
        // overwritten here.
        if (!preferenceManager.getAppLevelPreferences().contains(
                        "user_selected_subscription_id")) {
            val subscriptionId = if (canReadSubscriptions() && !TextUtils.isEmpty(phoneNumber)) {
                // Gathers active subscriptions that have a valid id and a non-empty number. The
                // first one whose normalized number equals the normalized input wins, for example
                // "+10123456789" against "0123456789".
                ArrayList<SubscriptionInfo>().let { subList ->
                    if (canReadSubscriptions()) {
                        subscriptionManager?.activeSubscriptionInfoList?.forEach { info ->
                            if (SubscriptionManager.INVALID_SUBSCRIPTION_ID != info.subscriptionId
                                    && !TextUtils.isEmpty(info.number)) {
                                subList.add(info)
                            }
                        }
                    }
                    subList
                }.firstOrNull {
                    normalizePhoneNumber(it.number) == normalizePhoneNumber(phoneNumber)
                }?.subscriptionId ?: SubscriptionManager.INVALID_SUBSCRIPTION_ID
            } else {
                SubscriptionManager.INVALID_SUBSCRIPTION_ID
            }
            // Only ids above INVALID_SUBSCRIPTION_ID are saved. A failed match or empty input
            // keeps the stored selection empty.
            if (SubscriptionManager.INVALID_SUBSCRIPTION_ID < subscriptionId) {
                saveUserSelection(subscriptionId)
            }
        }

        // Registration happens whether or not a selection already existed or a match was found.
        val newListener = SubscriptionChangeListener(log, this)
        listener = newListener
        subscriptionManager?.addOnSubscriptionsChangedListener(newListener)
    }

    fun isSubscriptionApiAvailable(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        // The comparison is strict, so P itself counts as unavailable.
        return Build.VERSION_CODES.P < sdkInt
    }

    fun canReadSubscriptions(): Boolean {
        return (isSubscriptionApiAvailable()
                && PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                && null != subscriptionManager)
    }

    fun stopListening() {
        // Without the API the manager was never obtained, so there is nothing to remove.
        if (!isSubscriptionApiAvailable()) {
            return
        }
        subscriptionManager?.removeOnSubscriptionsChangedListener(listener)
        listener = null
    }

    class SubscriptionChangeListener(private val log: Logger,
                                     private val subscriptionManager: SubscriptionHelper) : SubscriptionManager.OnSubscriptionsChangedListener() {

        override fun onSubscriptionsChanged() {
            log.d(TAG, "onSubscriptionsChanged() called")
            // Any subscription change re-runs the sync, which may rewrite the stored id to the
            // subscription in the saved slot.
            subscriptionManager.syncUserSelection()
        }
    }

    companion object {
        private const val TAG = "SubscriptionManager"
    }
}
