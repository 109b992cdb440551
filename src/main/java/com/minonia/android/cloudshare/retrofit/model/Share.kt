/*
 * Describes one share as Gson reads it from a JSON response: its identity, the users who own and
 * shared it, its resources with their counts, and its dates kept as plain strings. Every property
 * is nullable and defaults to null, so a key missing from the JSON leaves that property null.
 */
package com.minonia.android.cloudshare.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * Gson can use to build instances.
 */
data class Share(
    @Expose
    @SerializedName("links")
    val links: List<Link>? = null,

    @Expose
    @SerializedName("uid")
    val uid: String? = null,

    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("owner")
    val owner: User? = null,

    @Expose
    @SerializedName("sharer")
    val sharer: User? = null,

    @Expose
    @SerializedName("resources")
    val resources: List<Resource>? = null,

    @Expose
    @SerializedName("totalResourceCount")
    val totalResourceCount: Int? = null,

    @Expose
    @SerializedName("totalMemberCount")
    val totalMemberCount: Int? = null,

    @Expose
    @SerializedName("expiresIn")
    val expiresIn: Int? = null,

    @Expose
    @SerializedName("creationDate")
    val creationDate: String? = null,

    @Expose
    @SerializedName("lastModifiedDate")
    val lastModifiedDate: String? = null,

    @Expose
    @SerializedName("inboundLastModifiedDate")
    val inboundLastModifiedDate: String? = null,

    @Expose
    @SerializedName("visibility")
    val visibility: String? = null,

    @Expose
    @SerializedName("resourceSummaryGroups")
    val resourceSummaryGroups: List<ResourceSummaryGroup>? = null
)
