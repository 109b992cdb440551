package com.minonia.android.userpreferences.model

import com.google.gson.annotations.SerializedName

/**
 * @property enabled keeps track if the toggle is enabled
 * @property selected keeps track if the toggle is selected
 */
data class SyncToggle(
        @SerializedName("enabled")
        var enabled: Boolean = true,
        @SerializedName("selected")
        var selected: Boolean = true
) {

    /**
     * Prints under the DataClass label, which nests inside the DataClasses output of
     * DataClassSettings.
     */
    override fun toString(): String {
        return "DataClass{enabled=$enabled, selected=$selected}"
    }
}
