package com.minonia.android.search.api.provider

/**
 * Files of a person, with the file shown as the person's face; null when there is none.
 */
interface SearchResultPersonContent : SearchResultContent<SearchFile> {
    val defaultFace: SearchFile?
}
