package com.minonia.android.search.query

import com.minonia.android.search.api.provider.SearchFile

/**
 * Extends SearchFile with name, MIME type, keywords and path accessors.
 */
abstract class SearchResultFile : SearchFile {

  abstract fun getName(): String

  abstract fun getMimeType2(): String

  abstract fun getKeywords(): Array<String>

  abstract fun getPath(): String
}
