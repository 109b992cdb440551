/*
 * Wraps a FileList as a person result for the list's own provider and adds the file shown as the
 * person's face. Paging, items and emptiness all come from the wrapped list; only defaultFace is
 * added here.
 */
package com.minonia.android.tagging.api.model

import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchFilesResult
import com.minonia.android.search.api.provider.SearchResultContent
import com.minonia.android.search.api.provider.SearchResultPersonContent

/**
 * The files of a person together with the file shown as the person's face.
 */
class PersonFileListDecorator(
    private val defaultFace: SearchFile?,
    private val fileList: FileList
) : SearchFilesResult(fileList.provider) {

    override val nextPage: String?
        get() = fileList.nextPage

    override val content: SearchResultContent<SearchFile>
        get() = object : SearchResultPersonContent {
            override val items: List<SearchFile> = fileList.filesEx
            // The qualified this reaches the constructor value, which this object's own
            // defaultFace property would otherwise shadow.
            override val defaultFace: SearchFile? = this@PersonFileListDecorator.defaultFace
        }

    override fun isEmpty(): Boolean = fileList.isEmpty()
}
