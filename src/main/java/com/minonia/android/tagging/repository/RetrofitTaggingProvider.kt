/*
 * Implements TaggingProvider by sending TaggingApi requests through the configured Retrofit
 * service and turning each Retrofit Callback into the caller's ResultCallback. Every request
 * carries the configuration's headers and userId. Each method logs its arguments, enqueues one
 * request and maps the outcome. A successful response goes to onSuccess, and endpoints with typed
 * bodies also need a non-null body. A non-2xx reply, or a missing body, becomes a SearchException
 * built from the status code and message. A transport failure's Throwable goes to onError
 * unchanged. Only getTagsByFile reads TaggingCache first and fills it from raw server JSON, and
 * resetCache clears that cache.
 */
package com.minonia.android.tagging.repository

import com.minonia.android.callback.Callback as ResultCallback
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.exceptions.SearchException
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.tagging.api.TaggingProvider
import com.minonia.android.tagging.api.model.DefaultFace
import com.minonia.android.tagging.api.model.FilesByPerson
import com.minonia.android.tagging.api.model.FilesByTag
import com.minonia.android.tagging.api.model.MostUsedTags
import com.minonia.android.tagging.api.model.PersonList
import com.minonia.android.tagging.api.model.TagsByFile
import com.minonia.android.tagging.api.utils.RectUtils
import com.minonia.android.tagging.retrofit.cache.TaggingCache
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adapts TaggingApi calls to ResultCallback. Requests are enqueued asynchronously, and each enqueued
 * call ends in one onSuccess or onError. On Android, Retrofit's default executor runs those
 * callbacks on the main thread.
 */
class RetrofitTaggingProvider(
    private val log: Logger,
    private val configuration: TaggingConfiguration,
    private val taggingCache: TaggingCache
) : TaggingProvider {

    /**
     * Wraps a response's HTTP status code and reason phrase in a SearchException. Every non-2xx
     * response below, and any 2xx one lacking a required body, is reported through this.
     */
    fun <T> Response<T>.toSearchException(): SearchException = SearchException(code(), message())

    /**
     * Fetches one page of files in which personId appears, passing limit and cursor through
     * unchanged for paging.
     */
    override fun getFilesByPerson(
        personId: String,
        limit: Int?,
        cursor: String?,
        callback: ResultCallback<FilesByPerson>
    ) {
        log.info(
            "RetrofitTaggingProvider",
            "getFilesByPerson($personId, $limit, $cursor, $callback)"
        )
        // The safe calls mean that a null service skips the request entirely, so callback receives
        // neither onSuccess nor onError.
        configuration.service
            ?.getFilesByPerson(
                headers = configuration.headers,
                userId = configuration.userId,
                personId = personId,
                limit = limit,
                cursor = cursor
            )?.enqueue(object : Callback<FilesByPerson> {
                override fun onResponse(
                    call: Call<FilesByPerson>,
                    response: Response<FilesByPerson>
                ) {
                    log.info("RetrofitTaggingProvider", "onResponse($call, $response)")
                    log.info(
                        "RetrofitTaggingProvider",
                        "onResponse(), ${response.code()}: ${response.message()}"
                    )
                    val filesByPerson = response.body()
                    // Both checks are needed because a 2xx reply such as 204 can carry no body.
                    // That case is reported as SearchException(204, message) rather than passed on
                    // as null.
                    if (response.isSuccessful && filesByPerson != null) {
                        callback.onSuccess(filesByPerson)
                    } else {
                        callback.onError(response.toSearchException())
                    }
                }

                // Reached when no HTTP response exists, such as on transport or conversion
                // failures. The Throwable is forwarded as-is, not wrapped in SearchException.
                override fun onFailure(call: Call<FilesByPerson>, t: Throwable) {
                    log.error("RetrofitTaggingProvider", "onFailure($call, $t)", t)
                    callback.onError(t)
                }
            })
    }

    /**
     * Same request-and-map flow as getFilesByPerson, keyed by a tag string instead of a person id.
     */
    override fun getFilesByTag(
        tag: String,
        limit: Int?,
        cursor: String?,
        callback: ResultCallback<FilesByTag>
    ) {
        log.info(
            "RetrofitTaggingProvider",
            "getFilesByTag($tag, $limit, $cursor, $callback)"
        )
        configuration.service
            ?.getFilesByTag(
                headers = configuration.headers,
                userId = configuration.userId,
                tag = tag,
                limit = limit,
                cursor = cursor
            )?.enqueue(object : Callback<FilesByTag> {
                override fun onResponse(
                    call: Call<FilesByTag>,
                    response: Response<FilesByTag>
                ) {
                    log.info("RetrofitTaggingProvider", "onResponse($call, $response)")
                    log.info(
                        "RetrofitTaggingProvider",
                        "onResponse(), ${response.code()}: ${response.message()}"
                    )
                    val filesByTag = response.body()
                    if (response.isSuccessful && filesByTag != null) {
                        callback.onSuccess(filesByTag)
                    } else {
                        callback.onError(response.toSearchException())
                    }
                }

                override fun onFailure(call: Call<FilesByTag>, t: Throwable) {
                    log.error("RetrofitTaggingProvider", "onFailure($call, $t)", t)
                    callback.onError(t)
                }
            })
    }

    /**
     * Pages through persons via the service's getPersons endpoint. No person or file filter is
     * sent, only the paging limit and cursor.
     */
    override fun getMostUsedPersons(
        limit: Int?,
        cursor: String?,
        callback: ResultCallback<PersonList>
    ) {
        log.info(
            "RetrofitTaggingProvider",
            "getMostUsedPersons($limit, $cursor, $callback)"
        )
        configuration.service
            ?.getPersons(
                headers = configuration.headers,
                userId = configuration.userId,
                limit = limit,
                cursor = cursor
            )?.enqueue(object : Callback<PersonList> {
                override fun onResponse(
                    call: Call<PersonList>,
                    response: Response<PersonList>
                ) {
                    log.info("RetrofitTaggingProvider", "onResponse($call, $response)")
                    log.info(
                        "RetrofitTaggingProvider",
                        "onResponse(), ${response.code()}: ${response.message()}"
                    )
                    val personList = response.body()
                    if (response.isSuccessful && personList != null) {
                        callback.onSuccess(personList)
                    } else {
                        callback.onError(response.toSearchException())
                    }
                }

                override fun onFailure(call: Call<PersonList>, t: Throwable) {
                    log.error("RetrofitTaggingProvider", "onFailure($call, $t)", t)
                    callback.onError(t)
                }
            })
    }

    /**
     * Sends count to the getMostUsedTags endpoint with no paging cursor.
     */
    override fun getMostUsedTags(
        count: Int,
        callback: ResultCallback<MostUsedTags>
    ) {
        log.info(
            "RetrofitTaggingProvider",
            "getMostUsedTags($count, $callback)"
        )

        // Uses !! rather than ?., so a null service throws NullPointerException here, on the
        // caller's thread, instead of skipping the request.
        configuration.service!!.getMostUsedTags(
            headers = configuration.headers,
            userId = configuration.userId,
            count = count
        ).enqueue(object : Callback<MostUsedTags?> {
            override fun onResponse(
                call:
                Call<MostUsedTags?>,
                response: Response<MostUsedTags?>
            ) {
                log.info("RetrofitTaggingProvider", "onResponse($call, $response)")
                log.info(
                    "RetrofitTaggingProvider",
                    "onResponse(), ${response.code()}: ${response.message()}"
                )
                val mostUsedTags = response.body()
                if (response.isSuccessful && mostUsedTags != null) {
                    callback.onSuccess(mostUsedTags)
                } else {
                    // Only this branch and the matching one in getTagsByFile log errorBody(). The
                    // other methods report the status alone.
                    log.info("RetrofitTaggingProvider", "onResponse(), errorBody: ${response.errorBody()}")
                    callback.onError(response.toSearchException())
                }
            }

            override fun onFailure(call: Call<MostUsedTags?>, t: Throwable) {
                log.error("RetrofitTaggingProvider", "onFailure($call, $t)", t)
                callback.onError(t)
            }
        })
    }

    /**
     * Looks up persons for a file, sending the SearchFile's id as the fileChecksum parameter.
     */
    override fun getPersonsByFile(
        file: SearchFile,
        callback: ResultCallback<PersonList>
    ) {
        log.info(
            "RetrofitTaggingProvider",
            "getPersonsByFile($file, $callback)"
        )
        configuration.service
            ?.getPersonsByFile(
                headers = configuration.headers,
                userId = configuration.userId,
                fileChecksum = file.id
            )?.enqueue(object : Callback<PersonList> {
                override fun onResponse(
                    call: Call<PersonList>,
                    response: Response<PersonList>
                ) {
                    log.info("RetrofitTaggingProvider", "onResponse($call, $response)")
                    log.info(
                        "RetrofitTaggingProvider",
                        "onResponse(), ${response.code()}: ${response.message()}"
                    )
                    val personList = response.body()
                    if (response.isSuccessful && personList != null) {
                        callback.onSuccess(personList)
                    } else {
                        callback.onError(response.toSearchException())
                    }
                }

                override fun onFailure(call: Call<PersonList>, t: Throwable) {
                    log.error("RetrofitTaggingProvider", "onFailure($call, $t)", t)
                    callback.onError(t)
                }
            })
    }

    /**
     * Returns tags from TaggingCache when present, and otherwise fetches raw JSON from the server,
     * stores it and parses it through the cache. A cache hit calls onSuccess synchronously, before
     * this method returns. A miss reports later from Retrofit's callback, so callers see both
     * timings.
     */
    override fun getTagsByFile(fileChecksum: String, callback: ResultCallback<TagsByFile>) {
        log.info(
            "RetrofitTaggingProvider",
            "getTagsByFile($fileChecksum, $callback) first check in cache for $fileChecksum"
        )

        //first check with cache for this item...
        //if found in cache, return it
        val tagsByFile: TagsByFile? = taggingCache.loadTags(fileChecksum)
        tagsByFile?.let {
            // this cache entry was found in order to return
            //so we won't call server at all
            log.debug("RetrofitTaggingProvider",
            "found in cache for $fileChecksum so no need to call to server")
            callback.onSuccess(tagsByFile)
        }
        //otherwise, if not found, then check with server for it
        ?: run {
            // On a miss, a null service throws NullPointerException immediately. On a hit the
            // service is never touched, so cached checksums still succeed with a null service.
            configuration.service!!.getFileTags(
                headers = configuration.headers,
                userId = configuration.userId,
                fileChecksum = fileChecksum
            ).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    log.info("RetrofitTaggingProvider", "onResponse($call, $response)")
                    log.info(
                        "RetrofitTaggingProvider",
                        "onResponse(), ${response.code()}: ${response.message()}"
                    )
                    val body = response.body()
                    // The endpoint returns a raw ResponseBody, so the JSON text is read directly
                    // and parsed afterwards by the cache, not by Retrofit's converter.
                    if (response.isSuccessful && body != null) {
                        // string() reads the whole body into memory and consumes it, so json is
                        // the only copy left for both caching and parsing.
                        val json: String = body.string()
                        log.debug("RetrofitTaggingProvider","The raw JSON is: $json")
                        // Saving happens before parsing, so saveTags receives the JSON even when
                        // parseTagsByFile later returns null.
                        taggingCache.saveTags(fileChecksum, json)
                        //want to save the raw JSON...but
                        //since then have to parse to return TagByFile
                        val tags = taggingCache.parseTagsByFile(fileChecksum, json)
                        // A null parse result becomes a JsonParseException naming the checksum
                        // rather than a SearchException, since the HTTP exchange itself succeeded.
                        if (tags != null) {
                            callback.onSuccess(tags)
                        } else {
                            callback.onError(JsonParseException("Tags of $fileChecksum could not be read"))
                        }
                    }
                    else {
                        log.info("RetrofitTaggingProvider", "onResponse(), errorBody: ${response.errorBody()}")
                        callback.onError(response.toSearchException())
                    }
                }
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    log.error("RetrofitTaggingProvider", "onFailure($call, $t)", t)
                    callback.onError(t)
                }
            })
        }
    }

    /**
     * Sends targetPersonId as personId and personIds as mergePersons, then reports the HTTP status
     * code as the result and ignores the body. For example, a 200 reply yields onSuccess(200), and
     * any non-2xx reply yields a SearchException carrying that code.
     */
    override fun mergePersons(
        targetPersonId: String,
        personIds: List<String>,
        callback: ResultCallback<Int>
    ) {
        log.info(
            "RetrofitTaggingProvider",
            "mergePersons($targetPersonId, $personIds, $callback)"
        )

        configuration.service
            ?.mergePersons(
                headers = configuration.headers,
                userId = configuration.userId,
                personId = targetPersonId,
                mergePersons = personIds
            )?.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    log.info("RetrofitTaggingProvider", "onResponse($call, $response)")
                    log.info(
                        "RetrofitTaggingProvider",
                        "onResponse(), ${response.code()}: ${response.message()}"
                    )
                    // Unlike the fetch methods, success does not depend on a body, so an empty 2xx
                    // reply such as 204 still reports onSuccess(204).
                    if (response.isSuccessful) {
                        callback.onSuccess(response.code())
                    } else {
                        callback.onError(response.toSearchException())
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>?, t: Throwable) {
                    log.error("RetrofitTaggingProvider", "onFailure($call, $t)")
                    callback.onError(t)
                }
            })
    }

    /**
     * Clears TaggingCache only and cancels no requests. A getTagsByFile fetch already in flight
     * still calls saveTags when its response arrives.
     */
    override fun resetCache() {
        log.debug("RetrofitTaggingProvider", "clear the cache.  Only call this if user Opted out!")
        taggingCache.reset()
    }

    /**
     * Sends the person, face and file ids to unassignFace. Because the endpoint returns Void, a
     * 2xx reply completes with onSuccess(null).
     */
    override fun unassignFace(
        face: SearchFace,
        file: SearchFile,
        person: SearchPerson,
        callback: ResultCallback<Void?>
    ) {
        log.info(
            "RetrofitTaggingProvider",
            "unassignFace($face, $file, $person, $callback)"
        )
        configuration.service
            ?.unassignFace(
                headers = configuration.headers,
                userId = configuration.userId,
                personId = person.id,
                faceId = face.id,
                fileId = file.id
            )?.enqueue(object : Callback<Void?> {
                override fun onResponse(
                    call: Call<Void?>,
                    response: Response<Void?>
                ) {
                    log.info("RetrofitTaggingProvider", "onResponse($call, $response)")
                    log.info(
                        "RetrofitTaggingProvider",
                        "onResponse(), ${response.code()}: ${response.message()}"
                    )
                    if (response.isSuccessful) {
                        callback.onSuccess(null)
                    } else {
                        callback.onError(response.toSearchException())
                    }
                }

                override fun onFailure(call: Call<Void?>, t: Throwable) {
                    log.error("RetrofitTaggingProvider", "onFailure($call, $t)", t)
                    callback.onError(t)
                }
            })
    }

    /**
     * Calls the assignFace endpoint with the person, face and file ids. The result is built
     * locally because the Void response carries no face data.
     */
    override fun updatePersonCover(
        face: SearchFace,
        file: SearchFile,
        person: SearchPerson,
        callback: ResultCallback<SearchFace>
    ) {
        log.info(
            "RetrofitTaggingProvider",
            "updatePersonCover($face, $file, $person, $callback)"
        )
        configuration.service
            ?.assignFace(
                headers = configuration.headers,
                userId = configuration.userId,
                personId = person.id,
                faceId = face.id,
                fileId = file.id
            )?.enqueue(object : Callback<Void?> {
                override fun onResponse(
                    call: Call<Void?>,
                    response: Response<Void?>
                ) {
                    log.info("RetrofitTaggingProvider", "onResponse($call, $response)")
                    log.info(
                        "RetrofitTaggingProvider",
                        "onResponse(), ${response.code()}: ${response.message()}"
                    )
                    if (response.isSuccessful) {
                        // The returned DefaultFace comes entirely from the arguments: the face's
                        // coordinates rendered by RectUtils.toString, plus the file's id and
                        // contentToken. It reflects what was sent, not state read back from the
                        // server.
                        callback.onSuccess(
                            DefaultFace(
                                RectUtils.toString(face.coordinates),
                                file.id,
                                file.contentToken
                            )
                        )
                    } else {
                        callback.onError(response.toSearchException())
                    }
                }

                override fun onFailure(call: Call<Void?>, t: Throwable) {
                    log.error("RetrofitTaggingProvider", "onFailure($call, $t)", t)
                    callback.onError(t)
                }
            })
    }

    /**
     * Sends newName, which may be null, as the name for personId. On success it reports the HTTP
     * status code, as mergePersons does.
     */
    override fun updatePersonName(
        personId: String,
        newName: String?,
        callback: ResultCallback<Int>
    ) {
        log.info(
            "RetrofitTaggingProvider",
            "updatePersonName($personId, $newName, $callback)"
        )
        configuration.service
            ?.updatePersonName(
                headers = configuration.headers,
                userId = configuration.userId,
                personId = personId,
                name = newName
            )?.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    log.info("RetrofitTaggingProvider", "onResponse($call, $response)")
                    log.info(
                        "RetrofitTaggingProvider",
                        "onResponse(), ${response.code()}: ${response.message()}"
                    )
                    if (response.isSuccessful) {
                        callback.onSuccess(response.code())
                    } else {
                        callback.onError(response.toSearchException())
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    log.error("RetrofitTaggingProvider", "onFailure($call, $t)", t)
                    callback.onError(t)
                }
            })
    }


}
