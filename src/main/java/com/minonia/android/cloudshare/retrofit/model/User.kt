/*
 * Describes a user as Gson reads it from JSON, with uid, names, phone number and email, each null
 * when its key is missing.
 */
package com.minonia.android.cloudshare.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class User(
    @Expose
    @SerializedName("uid") val uid: String? = null,

    @Expose
    @SerializedName("firstName") val firstName: String? = null,

    @Expose
    @SerializedName("lastName") val lastName: String? = null,

    @Expose
    @SerializedName("phoneNumber") val phoneNumber: String? = null,

    @Expose
    @SerializedName("email") val email: String? = null
)
