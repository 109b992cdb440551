/*
 * Builds a thumbnail URL by appending width/height and crop tokens, read from a query string, to a
 * base URL. resolveUrl writes its result back into baseUrl, so a second call appends the same
 * tokens again.
 */
package com.minonia.syncdrive.android.image.util

import android.net.UrlQuerySanitizer

class ThumbnailUrl(private var baseUrl: String?, private val query: String?) {
    // Appends the size and crop values from the query to the base URL and keeps the result
    fun resolveUrl(): String? {
        // A null base returns null before the query is read.
        baseUrl = baseUrl ?: return null
        // A null query returns the base URL unchanged.
        return query?.let {
            val urlQuery = UrlQuerySanitizer(it)
            var url = baseUrl!!
            val width = urlQuery.getValue("tw")
            val height = urlQuery.getValue("th")
            // Both tw and th are needed: tw=100 and th=80 append "w100h80".
            if (width != null && height != null) {
                url += String.format("w%sh%s", width, height)
            }
            val x1 = urlQuery.getValue("subx1")
            val x2 = urlQuery.getValue("subx2")
            val y1 = urlQuery.getValue("suby1")
            val y2 = urlQuery.getValue("suby2")
            // All four crop values must be present, or no crop tokens are added.
            if (x1 != null && x2 != null && y1 != null && y2 != null) {
                url += "sx1${x1}sx2${x2}sy1${y1}sy2${y2}"
            }
            baseUrl = url
            url
        } ?: baseUrl
    }
}
