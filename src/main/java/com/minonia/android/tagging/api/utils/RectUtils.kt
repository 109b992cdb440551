package com.minonia.android.tagging.api.utils

import android.graphics.Rect

object RectUtils {
    /**
     * parses a string of coordinates in the format returned by the tagging
     * API to a Rect object
     *
     * @param coordinates coordinates in the format L,T,R,B
     *
     * @return Rect object, or an empty Rect if the input does not have four parts
     */
    fun parseCoordinates(coordinates: String): Rect {
        val coords = coordinates.split(",")
        // Exactly four parts are needed; a part like " 5" or "a" makes toInt throw
        // NumberFormatException instead of giving an empty Rect.
        return if (coords.size == 4) {
            Rect(coords[0].toInt(), coords[1].toInt(), coords[2].toInt(), coords[3].toInt())
        } else {
            Rect()
        }
    }

    /**
     * converts a Rect object to the coordinate string format used by the API
     *
     * @param coordinates coordinates to convert
     *
     * @return string that can be used in tagging calls
     */
    fun toString(coordinates: Rect): String {
        // Output round-trips through parseCoordinates, e.g. Rect(1,2,3,4) gives "1,2,3,4".
        return "" + coordinates.left + "," + coordinates.top + "," + coordinates.right + "," + coordinates.bottom
    }
}
