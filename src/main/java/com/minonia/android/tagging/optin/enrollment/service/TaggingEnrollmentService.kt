/*
 * Retrofit interface for one per-user enrollment resource: GET reads it, POST creates it and
 * DELETE removes it. Each sends caller-supplied headers plus a JSON Accept header. Each returns a
 * Call that does nothing until executed or enqueued.
 */
package com.minonia.android.tagging.optin.enrollment.service

import com.minonia.android.tagging.optin.enrollment.response.EnrollmentResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface TaggingEnrollmentService {
    @GET("{userUid}/tagging/enrollment")
    @Headers("Accept: application/json")
    fun getEnrollment(
        @HeaderMap headers: Map<String, String>,
        @Path("userUid") userUid: String
    ): Call<EnrollmentResponse>

    @Headers("Accept: application/json")
    @POST("{userUid}/tagging/enrollment")
    fun createEnrollment(
        @HeaderMap headers: Map<String, String>,
        @Path("userUid") userUid: String
    ): Call<EnrollmentResponse>

    /**
     * The path is filled by the annotation name userUid, not by the Kotlin parameter name uid.
     */
    @DELETE("{userUid}/tagging/enrollment")
    @Headers("Accept: application/json")
    fun deleteEnrollment(
        @HeaderMap headers: Map<String, String>,
        @Path("userUid") uid: String
    ): Call<EnrollmentResponse>

}
