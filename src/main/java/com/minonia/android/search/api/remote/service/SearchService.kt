/*
 * Retrofit interface for the remote search endpoints. Both calls take per-request headers and put
 * the user id in the path. Each returns a Call that the caller must execute or enqueue.
 */
package com.minonia.android.search.api.remote.service

import com.minonia.android.l0.search.api.model.SearchResultResponse
import com.minonia.android.l0.search.api.model.Suggestion
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchService {

    /**
     * Null query arguments are left out of the URL. The limit argument goes out as the from
     * parameter and offset as count.
     */
    @GET("user/{userUid}/search")
    fun search(@HeaderMap headers: Map<String, String>, @Path("userUid") userId: String,
               @Query("query") query: String?, @Query("categories") category: String?,
               @Query("dates") timelineDate: String?, @Query("from") limit: Int?, @Query("count") offset: Int?): Call<Array<SearchResultResponse>>

    /**
     * Global suggestions for a term. filteredTerms, categories, count and fuzziness are dropped
     * from the request when null.
     */
    @GET("user/{userUid}/suggest/global")
    fun suggestGlobal(@HeaderMap map: Map<String, String>, @Path("userUid") userUid: String,
                      @Query("term") term: String?,
                      @Query("filteredTerms") filteredTerms: String?, @Query("categories") categories: String?,
                      @Query("count") count: Int?, @Query("fuzziness") fuzziness: String?): Call<Array<Suggestion>>
}
