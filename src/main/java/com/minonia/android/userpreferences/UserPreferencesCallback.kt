/*
 * Receives a preferences fetch result, either possibly-null preferences or the error.
 */
package com.minonia.android.userpreferences

import com.minonia.android.userpreferences.model.UserPreferences

interface UserPreferencesCallback {

    fun onSuccess(userPreferences: UserPreferences?)
    fun onFailure(throwable: Throwable)
}
