/*
 * Gson model of one resource with its links, identifiers, type fields, checksum, size and
 * last-modified date.
 */
package com.minonia.android.cloudshare.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All twelve properties default to null, so an absent key never fails deserialization.
 * lastModifiedDate is kept as unparsed text, and size is a nullable Long.
 */
data class Resource(
    @Expose
    @SerializedName("links")
    val links: List<Link?>? = null,
    @Expose
    @SerializedName("uid")
    val uid: String? = null,
    @Expose
    @SerializedName("name")
    val name: String? = null,
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("subType")
    val subType: String? = null,
    @Expose
    @SerializedName("mimeType")
    val mimeType: String? = null,
    @Expose
    @SerializedName("resourceId")
    val resourceId: String? = null,
    @Expose
    @SerializedName("location")
    val location: String? = null,
    @Expose
    @SerializedName("contentToken")
    val contentToken: String? = null,
    @Expose
    @SerializedName("checksum")
    val checksum: String? = null,
    @Expose
    @SerializedName("size")
    val size: Long? = null,
    @Expose
    @SerializedName("lastModifiedDate")
    val lastModifiedDate: String? = null
)
