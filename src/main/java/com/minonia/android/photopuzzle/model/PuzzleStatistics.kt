/*
 * Gson model for the statistics in a puzzle event's value; fields absent from the JSON stay null.
 */
package com.minonia.android.photopuzzle.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PuzzleStatistics {
    @SerializedName("timePlayed")
    @Expose
    var timePlayed: Double? = null
    @SerializedName("blocksCompleted")
    @Expose
    var blocksCompleted: Int? = null
    @SerializedName("totalBlocks")
    @Expose
    var totalBlocks: Int? = null
    @SerializedName("status")
    @Expose
    val status: String? = null
    @SerializedName("previewCount")
    @Expose
    val previewCount: Int? = null
}
