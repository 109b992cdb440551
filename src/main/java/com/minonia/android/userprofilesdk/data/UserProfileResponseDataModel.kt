/*
 * Response wrapper that unwraps the "public" JSON object and exposes its fields through the
 * UserProfileData interface by delegating each property.
 */
package com.minonia.android.userprofilesdk.data

import com.google.gson.annotations.SerializedName
import com.minonia.android.userprofilesdk.model.UserProfileData

data class UserProfileResponseDataModel(
    @SerializedName("public")
    var userProfile: PublicUserProfileModel
) : UserProfileData {
    override val hashCode
        get() = userProfile.hashCode
    override val lastName
        get() = userProfile.lastName
    override val hasAvatarImage
        get() = userProfile.hasAvatarImage
    /**
     * Throws NullPointerException when the response carried no userId, because the property
     * returns non-null.
     */
    override val userId
        get() = userProfile.userId!!
    override val lastModified
        get() = userProfile.lastModified
    override val firstName
        get() = userProfile.firstName
}
