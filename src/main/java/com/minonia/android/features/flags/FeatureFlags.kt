/*
 * Flags filled in by Gson from JSON keys. Outside code can only read them, and any key missing
 * from the JSON keeps its default of false.
 */
package com.minonia.android.features.flags

import com.google.gson.annotations.SerializedName

class FeatureFlags {

    @SerializedName("vdrive")
    var vdrive: Boolean = false
        private set

    @SerializedName("isDefault")
    var isDefault: Boolean = false
        private set

    @SerializedName("unlimited")
    var unlimited: Boolean = false
        private set

}
