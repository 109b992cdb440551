package com.minonia.android.search.ui.section

import android.content.Context

/**
 * A section header whose key identifies it and whose getTitle supplies the display text.
 */
interface SectionItem {

    /**
     * The key identifying this section item.
     */
    val key: String

    /**
     * The kind of section.
     */
    val kind: Long

    /**
     * The title of the section for display.
     */
    fun getTitle(context: Context?): String
}
