/*
 * Gson model for one JSON message from the game page: an action name and optional statistics.
 */
package com.minonia.android.photopuzzle.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PuzzleEvent {
    @SerializedName("action")
    @Expose
    val action: String? = null
    @SerializedName("value")
    @Expose
    val value: PuzzleStatistics? = null
}
