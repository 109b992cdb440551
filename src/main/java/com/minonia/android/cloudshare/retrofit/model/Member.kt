/*
 * Gson model of one member of a share, as held in a Members list. Every property is nullable with
 * a null default, so keys missing from the JSON leave null rather than failing. Two properties
 * nest ErrorResponse objects, and toString is overridden to print every field.
 */
package com.minonia.android.cloudshare.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Member(
    @Expose
    @SerializedName("uid")
    val uid: String? = null,
    @Expose
    @SerializedName("userUid")
    val userUid: String? = null,
    @Expose
    @SerializedName("firstName")
    val firstName: String? = null,
    @Expose
    @SerializedName("lastName")
    val lastName: String? = null,
    @Expose
    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @Expose
    @SerializedName("email")
    val email: String? = null,
    @Expose
    @SerializedName("membershipStatus")
    val membershipStatus: MemberShipStatus? = null,
    @Expose
    @SerializedName("inviteKey")
    val inviteKey: String? = null,
    @Expose
    @SerializedName("tag")
    val tag: String? = null,
    @Expose
    @SerializedName("contactId")
    val contactId: String? = null,
    @Expose
    @SerializedName("groupId")
    val groupId: String? = null,
    @Expose
    @SerializedName("permissions")
    val permissions: String? = null,
    @Expose
    @SerializedName("viewedSinceShareLastModified")
    val viewedSinceShareLastModified: Boolean? = null,
    @Expose
    @SerializedName("notificationResponse")
    val notificationResponse: ErrorResponse? = null,
    @Expose
    @SerializedName("pushNotificationResponse")
    val pushNotificationResponse: ErrorResponse? = null
) {
    /**
     * The printed prefix is ModelMember rather than Member, and the output includes email and
     * phone number.
     */
    override fun toString(): String =
        "ModelMember(uid=$uid, userUid=$userUid, firstName=$firstName, lastName=$lastName, " +
            "phoneNumber=$phoneNumber, email=$email, membershipStatus=$membershipStatus, inviteKey=$inviteKey, " +
            "tag=$tag, contactId=$contactId, groupId=$groupId, permissions=$permissions, " +
            "viewedSinceShareLastModified=$viewedSinceShareLastModified, notificationResponse=$notificationResponse, " +
            "pushNotificationResponse=$pushNotificationResponse)"
}
