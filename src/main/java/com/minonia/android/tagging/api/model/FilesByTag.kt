package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of the files-with-a-tag request.
 */
class FilesByTag(
    @SerializedName("fileLists") val fileLists: List<FileList> = emptyList(),
    @SerializedName("nextPage") val nextPage: String? = null
)
