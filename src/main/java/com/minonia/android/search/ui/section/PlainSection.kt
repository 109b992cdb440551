package com.minonia.android.search.ui.section

import android.content.Context

/**
 * Simple label-only section.
 */
class PlainSection(
    /**
     * The label for the item.
     */
    private val displayName: String,

    private val value: String
): SectionItem {

    /**
     * The key comes from value and the title from displayName. The context is ignored and kind is
     * always 0.
     */
    override val key: String
        get() = value

    /**
     * The kind of section.
     */
    override val kind: Long
        get() = 0L

    /**
     * The title of the section for display.
     */
    override fun getTitle(context: Context?): String = displayName
}
