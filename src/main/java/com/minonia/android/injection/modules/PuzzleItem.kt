/*
 * Adapts description fields to PuzzleMediaItem. The checksum is exposed as mediaId and the local
 * file path as displayName, while contentToken and uri pass through unchanged.
 */
package com.minonia.android.injection.modules

import android.net.Uri
import com.minonia.android.photopuzzle.model.PuzzleMediaItem

class PuzzleItem(private val checksum: String?,
                 override val contentToken: String?,
                 private val localFilePath: String?,
                 override val uri: Uri?) : PuzzleMediaItem {
    override val displayName: String?
        get() {
            return localFilePath
        }

    override val mediaId: String?
        get() {
            return checksum
        }
}
