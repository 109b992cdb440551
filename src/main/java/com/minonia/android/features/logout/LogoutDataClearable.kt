package com.minonia.android.features.logout

/**
 * This interface is for data classes which by logging out must clear
 * their previous data.
 */
interface LogoutDataClearable {
    /**
     * Clears the data on log out.
     */
    fun clear()
}
