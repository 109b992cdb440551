/*
 * Gson model for a shareable folder entry, with every field marked @Expose and given its JSON
 * name. The fields are private, so Kotlin code cannot read them by name. Only location and subType
 * are nullable.
 */
package com.minonia.android.cloudshare.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.minonia.android.cloudshare.ShareItemType

data class ShareableFolderItem(

        @Expose
        @SerializedName("location") private val location: String?,

        @Expose
        @SerializedName("size") private val size: Long,

        @Expose
        @SerializedName("mimeType") private val mimeType: String,

        @Expose
        @SerializedName("contentToken") private val contentToken: String,

        @Expose
        @SerializedName("name") private val name: String,

        @Expose
        @SerializedName("type") private val type: ShareItemType,

        @Expose
        @SerializedName("subType") private val subType: String?)
