/*
 * Three label kinds, each pairing its text with a fixed type code: Primary 0, Secondary 1 and
 * Tertiary 2.
 */
package com.minonia.android.search.ui.label

sealed class SectionLabel(val type: Int, val text: String) {
    class PrimaryLabel(text: String): SectionLabel(0, text)
    class SecondaryLabel(text: String): SectionLabel(1, text)
    class TertiaryLabel(text: String): SectionLabel(2, text)
}
