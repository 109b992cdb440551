package com.minonia.mobilecomponents.android.messageminder;

import java.util.List;
import java.util.Map;

import com.minonia.android.network.annotations.NetworkRuntimeMarker;
import com.minonia.mobilecomponents.android.messageminder.model.ImportResponse;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessageList;
import com.minonia.mobilecomponents.android.messageminder.model.MessageStatistics;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit interface for accessing Message Minder resources.
 */
public interface MessageApi {
    /**
     * Posts messages.
     * 
     * @param url request URL
     * @param body HTTP request body in the {@code application/vnd.bridato.message-1.0+json} format
     * @param headers request headers
     * @return the import response
     */
    @Headers({"nrp#http_retry_enabled:true", "Content-Type: application/vnd.bridato.message-1.0+json"})
    @NetworkRuntimeMarker
    @POST
    Call<ImportResponse> sendMessages(@Url String url, @Body RequestBody body,
            @HeaderMap Map<String, String> headers );

    /**
     * Retrieves a list of messages which may be limited by a creation time, message count and/or
     * message types.
     * 
     * @param url request URL
     * @param headers request headers
     * @param limit Only return at most this many messages
     * @param type Only return messages of these types
     * @param t0 value of the {@code since} query parameter
     * @param order order of the messages
     * @return {@link MessageList} of the matching messages
     */
    @Headers("nrp#http_retry_enabled:true")
    @NetworkRuntimeMarker
    @GET
    Call<MessageList> listMessages(@Url String url, @HeaderMap Map<String,String> headers,
            @Query("count") int limit,
            @Query("type") List<String> type,
            @Query("since") String t0,
            @Query("order") String order);

    /**
     * Removes messages.
     * 
     * @param url request URL
     * @param headers request headers
     * @param messageIds the IDs of the messages to delete
     */
    @Headers({"nrp#http_retry_enabled:true", "Content-Type: application/x-www-form-urlencoded"})
    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseBody> deleteMessages(@Url String url, @HeaderMap Map<String, String> headers,
                                          @Field("messageId") List<String> messageIds);
    /**
     * Retrieves metadata about messages.
     * 
     * @param url request URL
     * @param headers request headers
     * @return {@link MessageCounts} of the messages
     */
    @Headers("nrp#http_retry_enabled:true")
    @NetworkRuntimeMarker
    @GET
    Call<MessageCounts> getMessageDetails(@Url String url, @HeaderMap Map<String,String> headers);

    /**
     * Retrieves a summary of the messages on the server.
     * 
     * @param url request URL
     * @param headers request headers
     * @return {@link MessageList} about the message summary on the server
     */
    @Headers("nrp#http_retry_enabled:true")
    @NetworkRuntimeMarker
    @GET
    Call<MessageList> getMessageSummary(@Url String url, @HeaderMap Map<String,String> headers);

    /**
     * Retrieves message statistics over the given periods at the given granularity.
     * 
     * @param url request URL
     * @param headers request headers
     * @param granularity granularity of the periods
     * @param period periods to report on
     * @return {@link MessageStatistics} for the requested periods
     */
    @Headers("nrp#http_retry_enabled:true")
    @NetworkRuntimeMarker
    @GET
    Call<MessageStatistics> getMessageStatistics(@Url String url,
            @HeaderMap Map<String,String> headers,
            @Query("granularity") String granularity,
            @Query("period") List<Integer> period);

}
