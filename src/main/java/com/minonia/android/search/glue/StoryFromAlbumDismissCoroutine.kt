/*
 * Suspend extension that dismisses the dialog held by StoryFromAlbumCallback.
 */
package com.minonia.android.search.glue

internal suspend fun StoryFromAlbumCallback.dismissDialog() {
    dialog.dismiss()
}
