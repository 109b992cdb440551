package com.minonia.android.search.query

/**
 * Suggestion text paired with a count.
 */
abstract class SearchHint {

  abstract fun getText(): String

  abstract fun getCount(): Int
}
