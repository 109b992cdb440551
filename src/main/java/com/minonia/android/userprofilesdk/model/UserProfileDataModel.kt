/*
 * Concrete profile record with Gson field names, which the database handler also builds from rows.
 * It narrows the interface's nullable strings to non-null and leaves only hasAvatarImage nullable.
 */
package com.minonia.android.userprofilesdk.model

import com.google.gson.annotations.SerializedName

data class UserProfileDataModel(
    @SerializedName("userId") override val userId: String,
    @SerializedName("firstName") override val firstName: String,
    @SerializedName("lastName") override val lastName: String,
    @SerializedName("hasAvatarImage") override val hasAvatarImage: Boolean?,
    @SerializedName("lastModified") override val lastModified: String,
    @SerializedName("hashCode") override val hashCode: String
) : UserProfileData
