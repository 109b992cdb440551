package com.minonia.android.features.logout

/**
 * This interface is for state classes which by logging out must clear
 * their previous state and data.
 */
interface LogoutStateClearable {
    /**
     * Clears the state and data on log out.
     */
    fun clear()
}
