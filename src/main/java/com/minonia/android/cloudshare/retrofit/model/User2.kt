package com.minonia.android.cloudshare.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class User2(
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
) {
    /**
     * Prints the prefix User rather than the generated User2 form, and the output includes
     * phoneNumber and email.
     */
    override fun toString(): String {
        return "User(uid=$uid, firstName=$firstName, lastName=$lastName, phoneNumber=$phoneNumber, email=$email)"
    }
}
