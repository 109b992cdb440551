package com.minonia.android.search.ui.section

import android.content.Context
import common.util.text.date.format.SimpleDateFormatFactory
import org.apache.commons.lang.WordUtils
import java.util.Locale

class MonthSection(
    private val simpleDateFormatFactory: SimpleDateFormatFactory,
    private val value: String,
    private val locale: Locale
): SectionItem {

    /**
     * The key identifying this section item.
     */
    override val key: String
        get() = value

    /**
     * The kind of section.
     */
    override val kind: Long
        get() = 0L

    /**
     * The month and the year of the section for display.
     */
    private var cachedTitle = ""

    /**
     * The title is built once and cached, and an empty cache means it has not been built yet.
     */
    override fun getTitle(context: Context?): String {
        if (cachedTitle.isEmpty()) {
            // value must be in yyyy-MM form, or parse throws ParseException. The title is the full
            // month name and four-digit year in the given locale.
            val list = simpleDateFormatFactory.create("yyyy'-'MM", locale).parse(value)
            val source = simpleDateFormatFactory.create("MMMM yyyy", locale).format(list)
            // A null from capitalize falls back to a single space, which also keeps the cache
            // non-empty.
            cachedTitle = WordUtils.capitalize(source) ?: " "
        }
        return cachedTitle
    }
}
