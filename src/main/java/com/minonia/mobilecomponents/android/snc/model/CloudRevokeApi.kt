/*
 * Holds one Gson-mapped flag under key cloudRevokeApi, defaulting to true.
 */
package com.minonia.mobilecomponents.android.snc.model

import com.google.gson.annotations.SerializedName

data class CloudRevokeApi(
    @SerializedName("cloudRevokeApi")
    var isCloudRevokeApi: Boolean = true
)
