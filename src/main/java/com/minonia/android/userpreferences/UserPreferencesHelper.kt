package com.minonia.android.userpreferences

/**
 * Supplies the network service id at which the user preferences requests start: fetch at the
 * start index, create at index + 1 and update at index + 2. Not positive means no API.
 */
interface UserPreferencesHelper {
    fun getStartIndex(): Int
}
