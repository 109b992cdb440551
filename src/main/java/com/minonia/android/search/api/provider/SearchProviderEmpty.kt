/*
 * No-op SearchProvider handed out as one shared instance. Its ids are zero, and its cache lookups
 * and feature list are empty. Every asynchronous operation returns without touching its callback,
 * so callers waiting on a result receive nothing.
 */
package com.minonia.android.search.api.provider

import android.content.Context
import com.minonia.android.callback.Callback

class SearchProviderEmpty : SearchProvider() {
    companion object {
        /**
         * Created on the first getInstance call; lazy's default mode synchronizes that first
         * initialization.
         */
        private val sharedInstance by lazy { SearchProviderEmpty() }

        @JvmStatic
        fun getInstance(): SearchProviderEmpty = sharedInstance
    }

    override val titleId: Int
        get() = 0
    override val id: Int
        get() = 0

    /**
     * Kotlin overrides cannot redeclare default values, so the empty term default from
     * SearchProvider still applies here.
     */
    override fun queryInCache(context: Context, query: String): List<SearchCacheItem> =
        emptyList()

    /**
     * Returns Unit immediately, and the callback is never invoked.
     */
    override fun queryInCache(context: Context, query: String, callback: Callback<SearchCacheResult>) =
        Unit

    override fun refreshCache(context: Context, callback: Callback<SearchErrorCodeResult>?) =
        Unit

    override fun searchFiles(params: SearchFileByParams, callback: Callback<SearchFilesResult>) =
        Unit

    override fun getMostUsedTags(limit: Int, callback: Callback<List<SearchMostUsedTag>>) =
        Unit

    override fun searchPersons(query: SearchQuery, param: SearchParam, callback: Callback<SearchPersonsResult>) =
        Unit

    override fun updatePersonName(personId: String, newName: String?, callback: Callback<SearchErrorCodeResult>) =
        Unit

    override fun updatePersonAlbumCover(file: SearchFile, person: SearchPerson, callback: Callback<SearchFace>) =
        Unit

    override fun mergePersons(targetPersonId: String, personIds: List<String>, callback: Callback<SearchErrorCodeResult>) =
        Unit

    override fun removeImageFromPerson(imageFile: SearchFile, person: SearchPerson, callback: Callback<Void?>) =
        Unit

    /**
     * An empty list means neither FEATURE_TAG nor FEATURE_PERSON is advertised.
     */
    override fun supportedFeatures(): List<Int> = emptyList()
}
