/*
 * Retrofit description of the tagging HTTP endpoints. Every path is rooted at user/{userUid}, and
 * every method takes a header map that is added to the request. Each method returns a Call, which
 * the caller must execute or enqueue for anything to be sent. The list endpoints page by a count
 * and an opaque page cursor returned by the previous response.
 */
package com.minonia.android.tagging.network

import com.minonia.android.tagging.api.model.FilesByPerson
import com.minonia.android.tagging.api.model.FilesByTag
import com.minonia.android.tagging.api.model.MostUsedTags
import com.minonia.android.tagging.api.model.PersonList

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TaggingApi {

    @GET("user/{userUid}/persons")
    @Headers("Accept: application/vnd.sncr.tagmanager-1.0+json")
    fun getPersons(@HeaderMap headers: Map<String, String>,
                   @Path("userUid") userId: String,
                   @Query("count") limit: Int?,
                   @Query("page") cursor: String?): Call<PersonList>

    /**
     * The vendor Accept header is fixed by the annotation, and the headers map is sent alongside
     * it.
     */
    @GET("user/{userUid}/person/{personId}/file")
    @Headers("Accept: application/vnd.sncr.tagmanager-1.0+json")
    fun getFilesByPerson(@HeaderMap headers: Map<String, String>,
                         @Path("userUid") userId: String,
                         @Path("personId") personId: String,
                         @Query("count") limit: Int?,
                         @Query("page") cursor: String?): Call<FilesByPerson>

    /**
     * Shares its PUT path with updatePersonName and differs only in the query parameters, so
     * faceId and fileChecksum are what identify this as an assignment.
     */
    @PUT("user/{userUid}/person/{personId}")
    fun assignFace(@HeaderMap headers: Map<String, String>,
                   @Path("userUid") userId: String,
                   @Path("personId") personId: String,
                   @Query("faceId") faceId: String,
                   @Query("fileChecksum") fileId: String): Call<Void>

    /**
     * Unassigns face from specific person
     *
     * @param headers list of request http headers
     * @param userId current user identifier
     * @param personId person id the face is assigned to
     * @param faceId face id to unassign
     * @param fileId image checksum of item image
     *
     * @return void as result of call with no body
     */
    @DELETE("user/{userUid}/person/{personId}/face/{faceid}/file/{filechecksum}")
    fun unassignFace(@HeaderMap headers: Map<String, String>,
                     @Path("userUid") userId: String,
                     @Path("personId") personId: String,
                     @Path("faceid") faceId: String,
                     @Path("filechecksum") fileId: String): Call<Void>

    /**
     * A null name is dropped from the query string, so the request then carries no name parameter.
     * The raw body is returned unparsed.
     */
    @PUT("user/{userUid}/person/{personId}")
    fun updatePersonName (@HeaderMap headers: Map<String, String>,
                @Path("userUid") userId: String,
                @Path("personId") personId: String,
                @Query("name") name: String?) : Call<ResponseBody>

    /**
     * Form encoding sends each list element as its own personIds field, for example ["a", "b"]
     * becomes personIds=a&personIds=b in the body. The merge is addressed to personId in the path.
     */
    @FormUrlEncoded
    @POST("user/{userUid}/person/{personId}/merge")
    fun mergePersons(@HeaderMap headers: Map<String, String>,
                     @Path("userUid") userId: String,
                     @Path("personId") personId: String,
                     @Field("personIds") mergePersons: List<String>): Call<ResponseBody>

    /**
     * Returns the raw ResponseBody; the caller must parse it and close it.
     */
    @GET("user/{userUid}/file/{fileChecksum}/tags")
    fun getFileTags(@HeaderMap headers: Map<String, String>,
            @Path("userUid") userId: String,
            @Path("fileChecksum") fileChecksum: String): Call<ResponseBody>

    /**
     * The file is addressed by its checksum, which is the value the search provider passes as the
     * file identifier.
     */
    @GET("user/{userUid}/file/{fileChecksum}/persons")
    fun getPersonsByFile(@HeaderMap headers: Map<String, String>,
                         @Path("userUid") userId: String,
                         @Path("fileChecksum") fileChecksum: String): Call<PersonList>

    ///////////// TAGS //////////////
    @GET("user/{userUid}/tags")
    fun getMostUsedTags(@HeaderMap headers: Map<String, String>,
                        @Path("userUid") userId: String,
                        @Query("count") count: Int): Call<MostUsedTags>

    /**
     * The tag goes into a path segment, which Retrofit URL-encodes by default, so tags with spaces
     * or slashes stay within one segment.
     */
    @GET("user/{userUid}/tag/{tag}/file")
    @Headers("Accept: application/vnd.sncr.tagmanager-1.0+json")
    fun getFilesByTag(@HeaderMap headers: Map<String, String>,
                      @Path("userUid") userId: String,
                      @Path("tag") tag: String,
                      @Query("count") limit: Int?,
                      @Query("page") cursor: String?): Call<FilesByTag>

}
