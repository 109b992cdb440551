/*
 * Name and user id fields sent inside "public" when a profile is created or updated.
 */
package com.minonia.android.userprofilesdk.data

import com.google.gson.annotations.SerializedName

data class UserProfileRequestBody(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("userId")
    val userId: String)
