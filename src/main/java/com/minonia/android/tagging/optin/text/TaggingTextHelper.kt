package com.minonia.android.tagging.optin.text

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/**
 * Finds the part of a tagging text marked with square brackets, e.g. "Read [more]", and turns it
 * into a link.
 */
object TaggingTextHelper {

    /** The text without the brackets, and the range of the marked part in it, or null if none. */
    class ParsedText(val text: String, val range: IntRange?)

    fun parse(source: String): ParsedText {
        val start = source.indexOf('[')
        val end = if (start < 0) -1 else source.indexOf(']', start + 1)
        if (end < 0) {
            return ParsedText(source, null)
        }
        val text = source.substring(0, start) + source.substring(start + 1, end) + source.substring(end + 1)
        return ParsedText(text, start until end - 1)
    }

    /** Marks the range of text as a link in the context's link colour; a tap runs onClick. */
    fun buildSpannable(context: Context, text: String, range: IntRange, onClick: () -> Unit): SpannableString {
        val spannable = SpannableString(text)
        val linkColor = context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorLink)).run {
            try { getColorStateList(0) } finally { recycle() }
        }
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: android.text.TextPaint) {
                super.updateDrawState(ds)
                linkColor?.let { ds.color = it.defaultColor }
            }
        }, range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
