/*
 * JSON model of a public profile; every parameter has a default, so Kotlin adds a no-arg
 * constructor and fields absent from JSON stay null or false.
 */
package com.minonia.android.userprofilesdk.data

import com.google.gson.annotations.SerializedName

data class PublicUserProfileModel(
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("hasAvatarImage")
    var hasAvatarImage: Boolean = false,
    @SerializedName("lastModified")
    var lastModified: String? = null,
    @SerializedName("hashCode")
    var hashCode: String? = null
)
