/*
 * Read-only description of a selectable media item; every property may be null.
 */
package com.minonia.android.photopuzzle.model

import android.net.Uri

interface PuzzleMediaItem {
    val mediaId: String?

    val displayName: String?

    val uri: Uri?

    val contentToken: String?
}
