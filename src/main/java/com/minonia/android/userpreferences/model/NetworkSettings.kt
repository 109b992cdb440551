/*
 * Stores the chosen network type as an Int in the preferences payload and converts it to and from
 * a yes/no "default network" flag.
 */
package com.minonia.android.userpreferences.model

import androidx.annotation.IntDef
import com.google.gson.annotations.SerializedName

/**
 * @property selectedNetworkType [Int]
 */
data class NetworkSettings(
        @SerializedName("selectedNetworkType")
        var selectedNetworkType: Int = Network.BOTH
) {

    //Helper annotation for the network type values. Not a part of the json payload

    @IntDef(Network.ANY, Network.WIFI)
    annotation class Network {
        companion object {
            const val ANY = 0
            const val WIFI = 1
            /**
             * BOTH is an alias of ANY, so the default value is 0.
             */
            const val BOTH = ANY
        }
    }

    fun isDefaultNetworkType(): Boolean {
        return selectedNetworkType == Network.BOTH
    }

    /**
     * True writes 0 and false writes WIFI (1). isDefaultNetworkType reads true only for 0, so any
     * other stored value counts as non-default.
     */
    fun setDefaultNetworkType(isDefaultNetworkType: Boolean) {
        selectedNetworkType = if (isDefaultNetworkType) Network.BOTH else Network.WIFI
    }

    override fun toString(): String {
        return "settings [selectedNetworkType = $selectedNetworkType]"
    }
}
