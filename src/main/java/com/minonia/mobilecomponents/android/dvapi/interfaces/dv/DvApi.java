/*
 * Declares the Retrofit calls for the main service. Each method becomes one HTTP request whose
 * full address is passed in per call through @Url, together with the caller's header map, so the
 * interface holds no fixed paths. Typed results are converted from the response body by the
 * converter the Retrofit instance was built with. ResponseBody results hand the raw bytes to the
 * caller, who must close them. Form-encoded methods build their bodies from @Field and @FieldMap
 * values, and the other methods send a prepared RequestBody, a model object or only query
 * parameters.
 */
package com.minonia.mobilecomponents.android.dvapi.interfaces.dv;

import com.minonia.android.network.annotations.NetworkRuntimeQualifier;
import com.minonia.mobilecomponents.android.dvapi.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.QueryChallengeDetails;
import com.minonia.mobilecomponents.android.dvapi.model.dv.query.QueryChallengeResponse;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;
import com.minonia.mobilecomponents.android.dvapi.model.dv.user.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Instances come from Retrofit.create, and no request goes out until the returned Call is executed
 * or enqueued. Each Call runs only once, so retrying by hand needs clone().
 */
public interface DvApi {

    /**
     * Url parameter is set dynamically
     */
    @NetworkRuntimeQualifier
    @GET
    Call<User> getUserProfile(@Url String endpointUrl, @HeaderMap Map<String, String> headers);

    /**
     * Url parameter is set dynamically
     */
    @NetworkRuntimeQualifier
    @GET
    Call<Usage> getUsage(@Url String endpointUrl, @HeaderMap Map<String, String> headers);

    /**
     * Url parameter is set dynamically
     */
    @NetworkRuntimeQualifier
    @GET
    Call<Commands> fullSyncGetCommands(@Url String endpointUrl, @HeaderMap Map<String, String> headers);

    /**
     * Url parameter is set dynamically
     */
    @Streaming
    @GET
    @Headers("nrp#http_retry_enabled:true")
    Call<ResponseBody> fullSyncGet(@Url String endpointUrl, @HeaderMap Map<String, String> headers);

    /**
     * Url parameter is set dynamically
     */
    @Streaming
    @GET
    Call<ResponseBody> getFileContent(@Url String endpointUrl, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> metadata);

    /**
     * Url parameter is set dynamically
     */
    @NetworkRuntimeQualifier
    @GET
    Call<ResponseBody> getFile(@Url String endpointUrl, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> metadata);

    /**
     * Url parameter is set dynamically
     */
    @NetworkRuntimeQualifier
    @GET
    @Headers("nrp#http_retry_enabled:true")
    Call<Repository> getRepository(@Url String endpointUrl, @HeaderMap Map<String, String> headers);

    /**
     * Url parameter is set dynamically
     */
    @NetworkRuntimeQualifier
    @GET
    @Headers("nrp#http_retry_enabled:true")
    Call<Repositories> listRepositories(@Url String endpointUrl, @HeaderMap Map<String, String> headers);

    /**
     * Url parameter is set dynamically
     */
    @NetworkRuntimeQualifier
    @FormUrlEncoded
    @POST
    Call<User> updateUserProfile(@Url String endpointUrl, @HeaderMap Map<String, String> headers, @FieldMap HashMap<String, String> params);

    /**
     * POST with no body: the only data sent is the checksum, added to finalizeUrl as a checksum
     * query parameter. A null checksum leaves that parameter out.
     */
    @NetworkRuntimeQualifier
    @POST
    Call<QueryChallengeResponse> queryChallenge(@Url String finalizeUrl, @HeaderMap Map<String, String> requestHeaders, @Query("checksum") String checksum);

    /**
     * Url parameter is set dynamically
     */
    @NetworkRuntimeQualifier
    @POST
    Call<ResponseBody> createFinalize(@Url String endpointUrl, @Body RequestBody requestBody, @HeaderMap Map<String, String> headers);
    /**
     * @param url         as String
     * @param headers     map
     */
    @NetworkRuntimeQualifier
    @POST
    Call<QueryChallengeDetails> queryChallengeDetail(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    /**
     * Unlike copy, every option here goes in the query string. Source and destination are marked
     * encoded, so they must already be percent-encoded or reserved characters reach the server as
     * they are. Booleans are sent as true or false, and a null conflictResolution drops
     * conflictSolve.
     */
    @NetworkRuntimeQualifier
    @POST
    Call<ResponseBody> copyAsync(@Url String endpointUrl, @HeaderMap Map<String, String> parameterNames, @Query(value = "source", encoded = true) String sourceUri, @Query(value = "destination", encoded = true) String destinationUri,
                       @Query("safe") boolean safe, @Query("conflictSolve") String conflictResolution, @Query("preserveCreationDate") boolean preserveCreationDate,
                       @Query("asyncSupported") boolean asyncSupported, @Query("createLinks") boolean createLinks);

    /**
     * Url parameter is set dynamically
     */
    @NetworkRuntimeQualifier
    @GET
    @Headers("nrp#http_retry_enabled:true")
    Call<Commands> getChanges(@Url String endpointUrl, @HeaderMap Map<String, String> headers);

    /**
     * Url parameter is set dynamically
     */
    @NetworkRuntimeQualifier
    @POST
    Call<ChunkBody> sendChunk(@Url String endpointUrl, @HeaderMap Map<String, String> parameterNames, @Body RequestBody body);

    /**
     * uid is added as a query parameter and the reply is parsed into a Job, whose status can be
     * checked against the Job.STATUS_ constants. The fixed header string above is sent along with
     * the caller's headers.
     */
    @NetworkRuntimeQualifier
    @GET
    @Headers("nrp#http_retry_enabled:true")
    Call<Job> getJobDetails(@Url String url, @HeaderMap Map<String, String> parameterNames, @Query("uid") String uid);

    /**
     * Each entry in paths becomes its own path field. For example, ["/a","/b"] with false encodes
     * as path=%2Fa&path=%2Fb&showDeleted=false, because these values are not marked encoded and
     * Retrofit escapes them.
     */
    @NetworkRuntimeQualifier
    @FormUrlEncoded
    @Headers("nrp#http_retry_enabled:true")
    @POST
    Call<ResponseBody> getFiles(@Url String url, @HeaderMap Map<String, String> requestHeaders, @Field("path") List<String> paths, @Field("showDeleted") boolean showDeleted);

    /**
     * Form-body copy. Destination and source go out already encoded, as in copyAsync, while
     * conflictResolution is escaped normally and omitted when null.
     */
    @NetworkRuntimeQualifier
    @FormUrlEncoded
    @POST
    Call<ResponseBody> copy(@Url String url, @HeaderMap Map<String, String> requestHeaders, @Field(value = "destination", encoded = true) String destination,
                  @Field(value = "source", encoded = true) String source, @Field("safe") boolean isSafe,
                  @Field("conflictSolve") String conflictResolution, @Field("preserveCreationDate") boolean preserveCreationDate);

    /**
     * Several paths go in one request as repeated, already-encoded path fields. ignoreMissing is a
     * boxed Boolean, so null leaves the field out instead of sending false.
     */
    @NetworkRuntimeQualifier
    @FormUrlEncoded
    @POST
    Call<ResponseBody> delete(@Url String url, @HeaderMap Map<String, String> requestHeaders, @Field(value = "path", encoded = true) List<String> path,
                    @Field("purge") String isPurge, @Field("ignoreMissing") Boolean ignoreMissing);

    /**
     * The fixed Content-Type replaces the one the form body would carry, adding the UTF-8 charset.
     * The sources are sent as repeated encoded fields against one destination.
     */
    @FormUrlEncoded
    @POST
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
    Call<ResponseBody> move(@Url String url, @HeaderMap Map<String, String> requestHeaders, @Field(value = "destination", encoded = true) String destination,
                  @Field(value = "source", encoded = true) List<String> source, @Field("safe") boolean isSafe,
                  @Field("conflictSolve") String conflictResolution, @Field("asyncSupported") boolean asyncSupported);

    /**
     * Sends the whole Repository as the body, serialized by the configured converter, and parses
     * the reply into a Repository.
     */
    @NetworkRuntimeQualifier
    @Headers("nrp#http_retry_enabled:true")
    @POST
    Call<Repository> createRepository(@Url String url, @HeaderMap Map<String, String> parameterNames, @Body Repository repository);

    /**
     * Overload that sends only name and type as form fields; a null value drops its field.
     */
    @NetworkRuntimeQualifier
    @FormUrlEncoded
    @Headers("nrp#http_retry_enabled:true")
    @POST
    Call<Repository> createRepository(@Url String url, @HeaderMap Map<String, String> parameterNames, @Field(value = "name") String name, @Field(value = "type") String type);

    /**
     * Each element of the uri array becomes a separate uri field, so one call sets the same name
     * and value on many items. The modifyVersion argument is sent under the field name
     * createVersion.
     */
    @NetworkRuntimeQualifier
    @FormUrlEncoded
    @Headers("nrp#http_retry_enabled:true")
    @POST
    Call<ResponseBody> systemAttrCreate(@Url String url, @Field("name") String name, @Field("value") String value, @Field("uri") String[] uri, @HeaderMap Map<String, String> parameterNames, @Field("createVersion") String modifyVersion);

    /**
     * Removes the named attribute from every item listed as a repeated uri field; no value is
     * sent.
     */
    @NetworkRuntimeQualifier
    @FormUrlEncoded
    @Headers("nrp#http_retry_enabled:true")
    @POST
    Call<ResponseBody> systemAttrDelete(@Url String url, @Field("name") String name, @Field("uri") String[] uri, @HeaderMap Map<String, String> parameterNames);
}
