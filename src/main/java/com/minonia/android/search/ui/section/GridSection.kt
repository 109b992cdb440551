/*
 * A grid section keyed by its value string, whose kind chooses the title. Kinds 0 to 4 map to the
 * photo, music, photo album, music playlist and files title resources.
 */
package com.minonia.android.search.ui.section

import android.content.Context
import com.tracfone.simple.cloud.R

class GridSection(
    private val value: String,
    override val kind: Long,
    val position: Int
): SectionItem {

    override val key: String
        get() = value

    /**
     * Any other kind, or a null context, yields "".
     */
    override fun getTitle(context: Context?): String {
        return when (kind) {
            0L -> context?.getString(R.string.search_ui_grid_section_photo_title) ?: ""
            1L -> context?.getString(R.string.search_ui_grid_section_music_title) ?: ""
            2L -> context?.getString(R.string.search_ui_grid_section_photo_albums_title) ?: ""
            3L -> context?.getString(R.string.search_ui_grid_section_music_playlist_title) ?: ""
            4L -> context?.getString(R.string.search_ui_grid_section_files_title) ?: ""
            else -> ""
        }
    }
}
