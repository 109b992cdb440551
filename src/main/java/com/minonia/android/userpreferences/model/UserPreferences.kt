/*
 * Top-level preferences payload that pairs the data class toggles with the network setting under
 * the keys dataClasses and settings. Both default to fresh instances, so every toggle starts on
 * and the network type starts at 0.
 */
package com.minonia.android.userpreferences.model

import com.google.gson.annotations.SerializedName

/**
 * @property dataClasses [DataClassSettings]
 * @property settings [NetworkSettings]
 */
data class UserPreferences(
        @SerializedName("dataClasses")
        val dataClasses: DataClassSettings = DataClassSettings(),
        @SerializedName("settings")
        val settings: NetworkSettings = NetworkSettings()
) {

    override fun toString(): String {
        return "UserPreferences [dataClasses = $dataClasses, settings = $settings]"
    }
}
