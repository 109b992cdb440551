/*
 * Implements SearchService over the Retrofit service from SearchConfiguration, which also supplies
 * the headers, the user id and the Gson that parses error bodies. searchFiles and searchPeople
 * turn their arguments into request parameters, enqueue an asynchronous call and report to the
 * caller's callback. A successful non-null body is copied into an array of the interface type, any
 * other HTTP response becomes an exception from buildException, and transport failures are passed
 * on as thrown. Only the suggestions call is stored, so cancel and isSearching act on the latest
 * searchPeople request and never on searchFiles.
 */
package com.minonia.android.search.enhanced.impl

import com.minonia.android.callback.Callback as ResultCallback
import com.minonia.android.logging.Logger
import com.minonia.android.search.query.SearchHint
import com.minonia.android.search.query.SearchResult
import com.minonia.android.search.query.SearchService
import com.minonia.android.search.enhanced.api.exceptions.EnhancedSearchException
import com.minonia.android.search.enhanced.impl.error.ErrorResponse
import com.minonia.android.l0.search.api.model.SearchResultResponse
import com.minonia.android.l0.search.api.model.Suggestion
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EnhancedSearchImpl(
    private val log: Logger,
    private val configuration: SearchConfiguration
) : SearchService {

    /**
     * Latest searchPeople call; null until the first one, replaced by every later one.
     */
    private var suggestionsCall: Call<Array<Suggestion>>? = null

    override fun searchFiles(
        term: String,
        categories: List<Long>?,
        dateRange: Pair<Date, Date?>?,
        count: Int?,
        fuzziness: Int?,
        callback: ResultCallback<Array<SearchResult>>
    ) {
        log.info(TAG, "search($term, $callback)")

        val api = configuration.api
        val headers = configuration.headers
        val userId = configuration.userId
        // Category ids become comma-separated names, for example [1, 3] gives "music,playlist"; a
        // null list sends no category.
        val commaSeparatedCategories = categories?.run(this::joinCategories)
        // Dates are formatted as yyyy-MM-dd in UTC, the time zone of the date picker's values. A
        // range with only a start sends one date; a full range sends start_end joined by an
        // underscore.
        val formattedDateRange = dateRange?.run {
            // Created on each call, so no SimpleDateFormat instance, which is not thread-safe, is
            // shared between requests.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val (from, to) = dateRange
            if (to == null) {
                dateFormat.format(from)
            } else {
                "${dateFormat.format(from)}_${dateFormat.format(to)}"
            }
        }

        // count is sent as the limit and fuzziness as the offset.
        api.search(
            headers = headers,
            userId = userId,
            query = term,
            category = commaSeparatedCategories,
            timelineDate = formattedDateRange,
            limit = count,
            offset = fuzziness
        ).enqueue(object : Callback<Array<SearchResultResponse>> {
            override fun onResponse(
                call: Call<Array<SearchResultResponse>>,
                response: Response<Array<SearchResultResponse>>
            ) {
                log.info(TAG, "onResponse($call, $response)")
                log.info(TAG, "onResponse(), ${response.code()}: ${response.message()}")
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Kotlin arrays are invariant, so the Array<SearchResultResponse> body is
                    // copied element by element into a new Array<SearchResult>.
                    callback.onSuccess(Array<SearchResult>(body.size) { body[it] })
                } else {
                    // Reached for a non-2xx status, and also for a 2xx response with no body.
                    callback.onError(buildException(response))
                }
            }

            override fun onFailure(call: Call<Array<SearchResultResponse>>, t: Throwable) {
                log.error(TAG, "onFailure($call, $t)", t)
                callback.onError(t)
            }
        })
    }

    /**
     * Reports whether the stored suggestions call was cancelled: true only after cancel reached
     * it, and false when no call exists yet.
     */
    override fun isSearching(): Boolean {
        return suggestionsCall?.run {
            log.debug(TAG, "isGetSuggestionsCallCancelled($isCanceled)")
            isCanceled
        } ?: run {
            log.debug(TAG, "isGetSuggestionsCallCancelled(false)")
            false
        }
    }

    override fun searchPeople(
        term: String,
        filteredTerms: String?,
        categories: List<Long>?,
        count: Int?,
        fuzziness: String?,
        callback: ResultCallback<Array<SearchHint>>
    ) {
        // Only the term and the count are sent; the other filters are passed as null
        log.info(
            TAG,
            "getSuggestions(term = $term, filteredTerms = null, " +
                "categories = null, count = $count, fuzziness = null $callback" +
                ")"
        )
        // Overwrites the stored reference; an earlier call keeps running and still reports to its
        // own callback, and cancel reaches only this one.
        suggestionsCall = configuration.api.suggestGlobal(
            configuration.headers,
            configuration.userId,
            term,
            null,
            null,
            count,
            null
        )
        suggestionsCall?.enqueue(object : Callback<Array<Suggestion>> {
            override fun onResponse(
                call: Call<Array<Suggestion>>,
                response: Response<Array<Suggestion>>
            ) {
                log.info(TAG, "onResponse($call, $response)")
                log.info(TAG, "onResponse(), ${response.code()}: ${response.message()}")
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Same invariant-array copy as in searchFiles, here into Array<SearchHint>.
                    callback.onSuccess(Array<SearchHint>(body.size) { body[it] })
                } else {
                    callback.onError(buildException(response))
                }
            }

            override fun onFailure(call: Call<Array<Suggestion>>, t: Throwable) {
                log.error(TAG, "onFailure($call, $t)", t)
                callback.onError(t)
            }
        })
    }

    override fun cancel() {
        log.debug(TAG, "cancelGetSuggestionsCall")
        suggestionsCall?.cancel()
    }

    /**
     * Any id outside the five known ones maps to an empty name.
     */
    private inline val Long.textName get() = when (this) {
        CAT_PHOTO -> TEXT_PHOTO
        CAT_PHOTO_ALBUM -> TEXT_PHOTO_ALBUM
        CAT_MUSIC -> TEXT_MUSIC
        CAT_PLAYLIST -> TEXT_PLAYLIST
        CAT_DOCUMENT -> TEXT_DOCUMENT
        else -> ""
    }

    /**
     * A comma goes before each entry once the builder holds text, so [0, 4] gives "photo,document"
     * and an empty list gives "". An unknown id adds nothing: [9, 1] gives "music", while [1, 9]
     * gives "music,".
     */
    fun joinCategories(
        categories: List<Long>
    ): String = buildString {
        categories.forEach { categoryType ->
            if (isNotEmpty()) {
                append(',')
            }
            append(categoryType.textName)
        }
    }

    /**
     * Reads the error body once as text and parses it into ErrorResponse, wrapped with the HTTP
     * code and message. If reading or parsing throws, that exception is returned instead. With no
     * error body, the result is an "Unknown error" exception.
     */
    fun buildException(response: Response<*>): Exception {
        return response.errorBody()?.let { errorBody ->
            try {
                return configuration.gson
                    .fromJson(errorBody.string(), ErrorResponse::class.java).run {
                        EnhancedSearchException(response.code(), response.message(), this)
                    }
            } catch (e: Exception) {
                return e
            }
        } ?: run {
            Exception("Unknown error")
        }
    }

    companion object {
        private const val TAG = "EnhancedSearchImpl"

        /**
         * These ids match the numbers SearchResultResponse.getTimestamp returns for the same
         * category texts.
         */
        private const val CAT_PHOTO = 0L

        private const val CAT_MUSIC = 1L

        private const val CAT_PHOTO_ALBUM = 2L

        private const val CAT_PLAYLIST = 3L

        private const val CAT_DOCUMENT = 4L

        private const val TEXT_PHOTO = "photo"
        private const val TEXT_MUSIC = "music"
        private const val TEXT_PHOTO_ALBUM = "photo_album"
        private const val TEXT_PLAYLIST = "playlist"
        private const val TEXT_DOCUMENT = "document"
    }
}
