package com.minonia.android.tagging.api.model

import android.graphics.Rect
import com.google.gson.annotations.SerializedName
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.tagging.api.utils.RectUtils

/**
 * A face found on a file; coordinates are "left,top,right,bottom" as the tagging service sends them.
 */
class DefaultFace(
    @SerializedName("coordinates") private val faceCoordinates: String = "",
    id: String = "",
    contentToken: String = ""
) : File(id, contentToken), SearchFace {

    override fun getCoordinates(): Rect = RectUtils.parseCoordinates(faceCoordinates)
}
