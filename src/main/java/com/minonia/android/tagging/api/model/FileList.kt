/*
 * Wraps one page of files from a tagging reply as a SearchFilesResult. Gson fills files and page,
 * and the overrides expose them as content items and as the next-page cursor, with a missing files
 * array treated as empty.
 */
package com.minonia.android.tagging.api.model

import com.google.gson.annotations.SerializedName
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchFilesResult
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchResultContent

/**
 * Files of one person or tag; page is the cursor of the following page.
 */
class FileList(provider: SearchProvider) : SearchFilesResult(provider) {

    @SerializedName("files")
    private var files: List<File>? = null

    var page: String? = null

    var filesEx: List<File>
        get() = files ?: emptyList()
        set(value) {
            files = value
        }

    override val nextPage: String?
        get() = page

    override val content: SearchResultContent<SearchFile>
        get() = object : SearchResultContent<SearchFile> {
            // Items are copied from filesEx each time content is read, so a later filesEx
            // assignment shows up only on the next read.
            override val items: List<SearchFile> = filesEx
        }

    override fun isEmpty(): Boolean = filesEx.isEmpty()
}
