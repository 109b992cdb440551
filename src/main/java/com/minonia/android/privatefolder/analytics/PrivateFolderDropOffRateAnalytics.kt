package com.minonia.android.privatefolder.analytics

import android.content.SharedPreferences
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

/**
 * Stores private folder funnel tags in shared preferences and reports them as analytics events.
 */
class PrivateFolderDropOffRateAnalytics(
    private val sharedPreferences: SharedPreferences,
    private val privateFolderAnalytics: PrivateFolderAnalytics,
    private val log: Logger,
) {

    /**
     * Funnel steps are kept as boolean flags until tagEvents reports them. apply() writes
     * asynchronously, so a flag is visible in memory at once but may not be on disk yet.
     */
    fun tagOttProfileAlreadyCreated() {
        log.debug(TAG, "addOttProfileAlreadyCreatedTag()")
        sharedPreferences.edit().putBoolean(PREF_KEY_OTT_ALREADY_REGISTERED, true).apply()
    }

    fun tagOttProfileCreatedUponRequest() {
        log.debug(TAG, "addOttProfileCreatedUponRequestTag()")
        sharedPreferences.edit().putBoolean(PREF_KEY_OTT_REGISTERED_UPON_REQUEST, true).apply()
    }

    fun tagPrivateFolderEntry() {
        log.debug(TAG, "addPrivateFolderEntryTag()")
        sharedPreferences.edit().putBoolean(PREF_KEY_PRIVATE_FOLDER_ENTRY, true).apply()
    }

    fun tagPrivateFolderSetUpCompleted() {
        log.debug(TAG, "addPrivateFolderSetUpCompeltedTag()")
        sharedPreferences.edit().putBoolean(PREF_KEY_PRIVATE_FOLDER_SETUP_COMPLETED, true).apply()
    }

    /**
     * Writes false instead of removing the key. tagEvents reads a missing key as false too, so
     * both skip the report.
     */
    fun removePrivateFolderEntryTag() {
        log.debug(TAG, "removePrivateFolderEntryTag()")
        sharedPreferences.edit().putBoolean(PREF_KEY_PRIVATE_FOLDER_ENTRY, false).apply()
    }

    /**
     * Reports only when the entry flag is set. Without it, the other flags stay stored and are
     * reported on the first later call that finds the entry flag.
     */
    fun tagEvents() {
        log.debug(TAG, "tagEvents() ")
        if (sharedPreferences.getBoolean(PREF_KEY_PRIVATE_FOLDER_ENTRY, false)) {
            privateFolderAnalytics.trackEvent(R.string.event_private_folder_entry_point)

            // The two OTT outcomes exclude each other: upon-request wins if both flags are set, so
            // at most one OTT event is sent.
            if (sharedPreferences.getBoolean(PREF_KEY_OTT_REGISTERED_UPON_REQUEST, false)) {
                privateFolderAnalytics.trackEvent(R.string.event_ott_profile_on_request)
            } else if (sharedPreferences.getBoolean(PREF_KEY_OTT_ALREADY_REGISTERED, false)) {
                privateFolderAnalytics.trackEvent(R.string.event_ott_profile_already_completed)
            }

            if (sharedPreferences.getBoolean(PREF_KEY_PRIVATE_FOLDER_SETUP_COMPLETED, false)) {
                privateFolderAnalytics.trackEvent(R.string.event_private_folder_setup_completed)
            }

            // Clearing after a report means each funnel pass is counted once. A second call with
            // no new tags sends nothing.
            clear()
        }
    }

    /**
     * Drops the tags of an earlier, unfinished funnel pass without reporting them.
     */
    fun clearPendingDropOffAnalyticTagging() = clear()

    /**
     * Removes all four keys, including ones that were never set.
     */
    private fun clear() {
        log.debug(TAG, "clear()")
        sharedPreferences.edit().remove(PREF_KEY_PRIVATE_FOLDER_ENTRY).apply()
        sharedPreferences.edit().remove(PREF_KEY_OTT_ALREADY_REGISTERED).apply()
        sharedPreferences.edit().remove(PREF_KEY_OTT_REGISTERED_UPON_REQUEST).apply()
        sharedPreferences.edit().remove(PREF_KEY_PRIVATE_FOLDER_SETUP_COMPLETED).apply()
    }

    companion object {
        private const val PREF_KEY_OTT_REGISTERED_UPON_REQUEST = "pref_key_ott_registered_upon_request"
        private const val PREF_KEY_PRIVATE_FOLDER_ENTRY = "pref_key_private_folder_entry"
        private const val PREF_KEY_OTT_ALREADY_REGISTERED = "pref_key_ott_already_registered"
        private const val PREF_KEY_PRIVATE_FOLDER_SETUP_COMPLETED = "pref_key_private_folder_setup_completed"
        private const val TAG = "PrivateFolderDropOffRateAnalytics"
    }
}
