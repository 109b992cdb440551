/*
 * Abstract contract for a search backend, identified by id and titleId, that advertises feature
 * codes through supportedFeatures. Lookups against a local cache come in a blocking form and a
 * callback form. Cache refresh, file search, tag statistics and person editing all report
 * asynchronously through Callback. Feature constants and their string labels live in the
 * companion.
 */
package com.minonia.android.search.api.provider

import android.content.Context
import androidx.annotation.IntDef
import com.minonia.android.callback.Callback

abstract class SearchProvider {

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(FEATURE_TAG, FEATURE_PERSON)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class SearchFeature

    companion object {

        const val FEATURE_TAG = 0
        const val FEATURE_PERSON = 1

        @JvmStatic
        fun toString(@SearchFeature feature: Int): String =
                when (feature) {
                    FEATURE_TAG -> "TAG"
                    FEATURE_PERSON -> "PERSON"
                    else -> ""
                }
    }

    /**
     * Returns a list of feature codes; the element type is plain Int, so SearchFeature checking
     * does not cover its contents.
     */
    abstract fun supportedFeatures(): List<Int>

    abstract val titleId: Int
    abstract val id: Int

    //  Basic Operations
    abstract fun queryInCache(context: Context, term: String = ""): List<SearchCacheItem>

    abstract fun queryInCache(context: Context, term: String = "", callback: Callback<SearchCacheResult>)

    abstract fun refreshCache(context: Context, callback: Callback<SearchErrorCodeResult>? = null)

    abstract fun searchFiles(
        params: SearchFileByParams,
        callback: Callback<SearchFilesResult>)

    //  Advanced Operations
    abstract fun getMostUsedTags(limit: Int, callback: Callback<List<SearchMostUsedTag>>)

    abstract fun searchPersons(
        query: SearchQuery,
        param: SearchParam,
        callback: Callback<SearchPersonsResult>)

    //  Person Operations
    abstract fun updatePersonName(
        personId: String,
        newName: String?,
        callback: Callback<SearchErrorCodeResult>)

    abstract fun updatePersonAlbumCover(
        file: SearchFile,
        person: SearchPerson,
        callback: Callback<SearchFace>)

    abstract fun mergePersons(
        targetPersonId: String,
        personIds: List<String>,
        callback: Callback<SearchErrorCodeResult>)

    abstract fun removeImageFromPerson(
        imageFile: SearchFile,
        person: SearchPerson,
        callback: Callback<Void?>)
}
