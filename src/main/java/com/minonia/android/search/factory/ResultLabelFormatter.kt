/*
 * Builds English labels for search result headings from numeric kind codes, optionally adding a
 * date-range marker, and maps kinds to grid view-type numbers. Titles for type 4 combine the names
 * of every given section.
 */
package com.minonia.android.search.factory

import com.minonia.android.search.ui.section.SectionItem
import java.util.HashSet
import java.util.Locale

class ResultLabelFormatter {

    /**
     * Type 1 gives a fixed label, 3 names fallbackType, and 4 joins the section names. Any other
     * type throws UnsupportedOperationException.
     */
    fun formatTitle(type: Int, sections: List<SectionItem>, fallbackType: Long, hasDateRange: Boolean): String {
        return when (type) {
            1 -> "Thing"
            3 -> withDateRange(describeType(fallbackType), hasDateRange)
            4 -> withDateRange(
                    if (sections.isEmpty()) {
                        describeType(fallbackType)
                    } else {
                        val result = StringBuilder()
                        // Duplicates are found case-insensitively and the first spelling is kept,
                        // so kinds 5 and 6 (both "Thing") yield one entry. For example, kinds 1,
                        // 2, 1 give "Music,Photo Album".
                        val seen = HashSet<String>()
                        sections.forEach { section ->
                            val sectionTitle = describeType(section.kind)
                            val normalized = sectionTitle.lowercase(Locale.getDefault())
                            if (!seen.contains(normalized)) {
                                seen.add(sectionTitle.lowercase(Locale.getDefault()))
                                if (result.isNotEmpty()) {
                                    result.append(",")
                                }
                                result.append(sectionTitle)
                            }
                        }
                        result.toString()
                    }, hasDateRange
            )
            else -> throw UnsupportedOperationException("Not defined yet")
        }
    }

    fun withDateRange(type: String, hasDateRange: Boolean): String {
        return if (hasDateRange)
            "$type,Date Range"
        else
            type
    }

    /**
     * Unknown codes, including 0 and negatives, fall back to "Thing".
     */
    fun describeType(fallbackType: Long): String {
        return when {
            fallbackType == 4L -> "File"
            fallbackType == 3L -> "Music Playlist"
            fallbackType == 1L -> "Music"
            fallbackType == 2L -> "Photo Album"
            else -> "Thing"
        }
    }

    /** Maps a section type to the view type of its grid cells */
    fun toSectionType(type: Long): Int {
        // Kind 1 gives 4 (song cells in SearchGridAdapter), 2 and 3 give 6 (item cells), 4 gives 5
        // (compact cells), and the rest give 0 (video cells).
        return when (type) {
            1L -> 4
            2L, 3L -> 6
            4L -> 5
            else -> 0
        }
    }
}
