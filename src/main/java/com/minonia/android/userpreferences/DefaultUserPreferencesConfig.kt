/*
 * Supplies a start index of -1, which UserPreferencesService treats as having no API.
 */
package com.minonia.android.userpreferences

class DefaultUserPreferencesConfig : UserPreferencesHelper {

    override fun getStartIndex(): Int = -1
}
