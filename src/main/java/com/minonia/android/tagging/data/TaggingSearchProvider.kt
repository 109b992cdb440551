/*
 * Adapts a TaggingProvider to the SearchProvider contract. Each search or edit request is
 * forwarded to the tagging provider with a callback that converts or relays the result to the
 * caller's callback. Errors are passed on unchanged. File listings for a person or tag are stamped
 * with this provider and the next-page cursor, then pruned through the TaggingDataValidator before
 * delivery; person listings also get a default cover picked from the files that survive. Face
 * edits first fetch the persons tagged on the file so the matching person's face can be sent.
 */
package com.minonia.android.tagging.data

import android.content.Context

import com.minonia.android.callback.Callback
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.exceptions.FaceNotFoundException
import com.minonia.android.search.api.exceptions.RemoveMultipleFacesException
import com.minonia.android.search.api.provider.SearchCacheItem
import com.minonia.android.search.api.provider.SearchCacheResult
import com.minonia.android.search.api.provider.SearchErrorCodeResult
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchFileByParams
import com.minonia.android.search.api.provider.SearchFilesResult
import com.minonia.android.search.api.provider.SearchMostUsedTag
import com.minonia.android.search.api.provider.SearchParam
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.api.provider.SearchPersonsResult
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.tagging.api.TaggingDataValidator
import com.minonia.android.tagging.api.TaggingProvider
import com.minonia.android.tagging.api.model.File
import com.minonia.android.tagging.api.model.FileList
import com.minonia.android.tagging.api.model.FilesByPerson
import com.minonia.android.tagging.api.model.FilesByTag
import com.minonia.android.tagging.api.model.MostUsedTags
import com.minonia.android.tagging.api.model.PersonFileListDecorator
import com.minonia.android.tagging.api.model.PersonList
import com.tracfone.simple.cloud.R

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class TaggingSearchProvider(private var log: Logger,
                            private var taggingProvider: TaggingProvider,
                            private val taggingDataValidator: TaggingDataValidator) : SearchProvider(), CoroutineScope {

    /**
     * Parent job of this scope, so anything launched here runs on the main dispatcher and can be
     * cancelled together through this one job.
     */
    private var job: Job = Job(null)

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override val id: Int
        get() = R.id.tagging_search_provider_id

    override val titleId: Int
        get() = R.string.tagging_provider_name

    /**
     * Returns a fixed two-element list in this order; what each value means is defined by the
     * SearchProvider contract.
     */
    override fun supportedFeatures(): List<Int> {
        return listOf(1, 0)
    }

    /**
     * The callback is never invoked, so a caller waiting on it receives neither a result nor an
     * error.
     */
    override fun queryInCache(context: Context, query: String, callback: Callback<SearchCacheResult>) {
        // no cache for this provider
    }

    override fun queryInCache(context: Context, query: String): List<SearchCacheItem> {
        // no cache for this provider
        return emptyList()
    }

    /**
     * Looks up the persons on the image first, because unassigning needs the face id that links
     * this person to this file.
     */
    override fun removeImageFromPerson(imageFile: SearchFile, person: SearchPerson, callback: Callback<Void?>) {
        taggingProvider.getPersonsByFile(imageFile, object : Callback<PersonList> {

            override fun onSuccess(response: PersonList) {
                // first throws NoSuchElementException when no person in the response has this id,
                // so the person must already be tagged on the file.
                val toRemove = response.content.items.first { it.id == person.id }
                toRemove.faces.let { faces ->
                    if (faces.size == 1) {
                        taggingProvider.unassignFace(faces.first(), imageFile, person, callback)
                    } else {
                        val error = RemoveMultipleFacesException()
                        log.error(TAG, "Removing more than one face of a single person is unsupported at the moment", error)
                        callback.onError(error)
                    }
                }
            }

            override fun onError(e: Throwable) {
                callback.onError(e)
            }
        })

    }

    /**
     * Only count and page from SearchParam are used; the query text is not passed on, and
     * PersonsCallback relays the PersonList as the result.
     */
    override fun searchPersons(query: SearchQuery, param: SearchParam, callback: Callback<SearchPersonsResult>) {
        taggingProvider.getMostUsedPersons(param.count, param.page, PersonsCallback(callback))
    }

    override fun searchFiles(params: SearchFileByParams, callback: Callback<SearchFilesResult>) {
        val query = params.query
        val param = params.param
        // Any other SearchFileByParams subtype throws IllegalArgumentException synchronously,
        // before any request is made or any callback runs.
        when (params) {
            is SearchFileByParams.Person -> {
                taggingProvider.getFilesByPerson(query.query, param.count, param.page, object : Callback<FilesByPerson> {
                    override fun onSuccess(response: FilesByPerson) {
                        // Indexing with [0] requires at least one list in the response. nextPage
                        // is copied into page so the caller can pass it back as the cursor for the
                        // following request.
                        val fileList = response.fileLists[0]
                        fileList.provider = this@TaggingSearchProvider
                        fileList.page = response.nextPage
                        // Filtering happens before the default file is chosen, so the fallback
                        // cover is always a file that passed validation.
                        filterValidFiles(fileList)
                        val taggingDefaultFile = chooseDefaultFile(fileList, params.defaultFace)
                        val fileListDecorator = PersonFileListDecorator(taggingDefaultFile, fileList)
                        callback.onSuccess(fileListDecorator)
                    }

                    override fun onError(t: Throwable) {
                        callback.onError(t)
                    }
                })
            }
            is SearchFileByParams.Tag -> {
                taggingProvider.getFilesByTag(query.query, param.count, param.page, object : Callback<FilesByTag> {
                    override fun onSuccess(response: FilesByTag) {
                        val fileList = response.fileLists[0]
                        fileList.provider = this@TaggingSearchProvider
                        fileList.page = response.nextPage
                        filterValidFiles(fileList)
                        callback.onSuccess(fileList)
                    }

                    override fun onError(t: Throwable) {
                        callback.onError(t)
                    }
                })

            }
            else -> throw IllegalArgumentException("not a FILES_BY_PERSON or FILES_BY_TAG query")
        }
    }

    /**
     * Keeps, in their original order, only the files whose id the validator accepts, replaces
     * filesEx, and returns the same FileList instance. For example, [a, b, c] with b invalid
     * leaves [a, c]; an empty list stays empty.
     */
    fun filterValidFiles(fileList: FileList): FileList {
        val newFiles = mutableListOf<File>()
        for (file in fileList.filesEx) {
            if (taggingDataValidator.isFileValid(file.id)) {
                newFiles.add(file)
            }
        }
        fileList.filesEx = newFiles
        return fileList
    }

    fun getLog(): Logger {
        return log;
    }

    /**
     * Keeps defaultFace if its id is valid; otherwise falls back to the first remaining file, or
     * null when none remain. For example, an invalid default with filtered files [x, y] yields x.
     */
    fun chooseDefaultFile(fileList: FileList,defaultFace: SearchFile): SearchFile? {
        var result: SearchFile? = defaultFace;
        if (!taggingDataValidator.isFileValid(defaultFace.id)) {
            result = when (fileList.filesEx.isNotEmpty()) {
                true -> fileList.filesEx.first()
                else -> null
            }
        }
        return result
    }


    fun getTaggingProvider() : TaggingProvider {
        return taggingProvider;
    }

    /**
     * Picks the person's first face on this file as the new cover. Any further faces are ignored,
     * and having no face at all reports FaceNotFoundException.
     */
    override fun updatePersonAlbumCover(file: SearchFile, person: SearchPerson, callback: Callback<SearchFace>) {
        taggingProvider.getPersonsByFile(file, object : Callback<PersonList> {
            override fun onSuccess(response: PersonList) {
                // Like the removal path, this throws NoSuchElementException if the person is not
                // among the persons returned for the file.
                val item = response.content.items.first { it.id == person.id }
                if (item.faces.isNotEmpty()) {
                    getTaggingProvider().updatePersonCover(item.faces.first(), file, person, callback)
                } else {
                    callback.onError(FaceNotFoundException())
                }
            }

            override fun onError(t: Throwable) {
                callback.onError(t)
            }
        })
    }

    /**
     * The Int from the tagging provider becomes an error-code result tagged with this provider;
     * the same wrapping is used in mergePersons.
     */
    override fun updatePersonName(personId: String, name: String?, callback: Callback<SearchErrorCodeResult>) {
        taggingProvider.updatePersonName(personId, name, object : Callback<Int> {
            override fun onSuccess(t: Int) {
                callback.onSuccess(SearchErrorCodeResult(this@TaggingSearchProvider, t))
            }

            override fun onError(t: Throwable) {
                callback.onError(t)
            }
        })
    }

    override fun mergePersons(targetPersonId: String, personIds: List<String>, callback: Callback<SearchErrorCodeResult>) {
        taggingProvider.mergePersons(targetPersonId, personIds, object : Callback<Int> {
            override fun onSuccess(t: Int) {
                callback.onSuccess(SearchErrorCodeResult(this@TaggingSearchProvider, t))
            }

            override fun onError(t: Throwable) {
                callback.onError(t)
            }
        })
    }

    /**
     * count is passed through unchanged, and MostUsedTagsCallback converts the response into
     * search-layer tag items.
     */
    override fun getMostUsedTags(count: Int, callback: Callback<List<SearchMostUsedTag>>) {
        taggingProvider.getMostUsedTags(count, MostUsedTagsCallback(callback))
    }

    /**
     * The optional callback is never invoked.
     */
    override fun refreshCache(context: Context, callback: Callback<SearchErrorCodeResult>?) {
        // no cache for this provider
    }

    companion object {
        /**
         * Log tag used for the error logged in removeImageFromPerson.
         */
        private val TAG = "TaggingSearchProvider"
    }

    /**
     * Callback wrapper for persons retrieving.
     *
     * @property callback SearchPersonsResult callback
     */
    class PersonsCallback(private val callback: Callback<SearchPersonsResult>) : Callback<PersonList> {
        /**
         * The PersonList is handed over as-is as the SearchPersonsResult, with no copying or
         * filtering.
         */
        override fun onSuccess(response: PersonList) {
            callback.onSuccess(response)
        }

        override fun onError(t: Throwable) {
            callback.onError(t)
        }
    }
    /**
     * Bridges the tagging-layer tag response to the search-layer callback type; errors are relayed
     * untouched.
     */
    class MostUsedTagsCallback(
            private val callback: Callback<List<SearchMostUsedTag>>
    ) : Callback<MostUsedTags> {
        /**
         * Each tag maps tagKey to name and nbOccurrences to occurences, in the order received. No
         * tags gives an empty list.
         */
        override fun onSuccess(response: MostUsedTags) {
            callback.onSuccess(response.tags.map { SearchMostUsedTag(
                    name = it.tagKey,
                    occurences = it.nbOccurrences
            ) })
        }

        override fun onError(t: Throwable) {
            callback.onError(t)
        }
    }
}
