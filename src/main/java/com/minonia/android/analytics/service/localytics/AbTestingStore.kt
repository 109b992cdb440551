/*
 * Persists A/B screen details as one JSON list under a single SharedPreferences key and looks
 * entries up by screen key. saveScreenDetails overwrites the whole list, clear removes it, and
 * getScreenDetails parses the whole list again on every lookup.
 */
package com.minonia.android.analytics.service.localytics

import android.content.SharedPreferences
import com.google.gson.Gson
import com.minonia.android.logging.Logger

internal class AbTestingStore(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val log: Logger
) {

    fun clear() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a lookup right after clear already sees nothing.
        sharedPreferences.edit().remove(PREF_KEY_AB_TESTING).apply()
    }

    fun getScreenDetails(screenKey: String): AbTestingScreenDetails? {
        val json = sharedPreferences.getString(PREF_KEY_AB_TESTING, null)
        if (!json.isNullOrBlank()) {
            var detailsList: List<AbTestingScreenDetails>? = null
            try {
                // A parse failure is only logged and leaves detailsList null, so corrupt JSON
                // reads the same as having no entry.
                detailsList = gson.fromJson(json, AbTestingScreenDetailsType().type)
            } catch (e: Throwable) {
                log.error(TAG, "getScreenDetails exception during attributes parsing by Gson", e)
            }
            if (detailsList != null) {
                // find returns the first matching entry, and the processor's map ensures keys are
                // unique when saved.
                return detailsList.find { screenDetails ->
                    screenDetails.screenKey == screenKey
                }
            }
        }
        return null
    }

    fun saveScreenDetails(abTestingList: Collection<AbTestingScreenDetails>) {
        // Replaces any earlier list as a whole rather than merging with it.
        sharedPreferences.edit().putString(PREF_KEY_AB_TESTING, gson.toJson(abTestingList)).apply()
    }

    companion object {
        private const val TAG = "AbTestingStore"
        private const val PREF_KEY_AB_TESTING = "ab_testing"
    }
}
