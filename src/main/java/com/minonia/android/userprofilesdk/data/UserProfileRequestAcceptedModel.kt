/*
 * Wraps the request body under the JSON key "public".
 */
package com.minonia.android.userprofilesdk.data

import com.google.gson.annotations.SerializedName

data class UserProfileRequestAcceptedModel(
    @SerializedName("public")
    val `public`: UserProfileRequestBody)
