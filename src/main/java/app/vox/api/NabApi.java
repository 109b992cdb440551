/*
 * Declares the Retrofit endpoints of the account and device-agent service, and each method returns
 * an unexecuted Call for NabApiClient to run. The two root lookups use paths relative to the
 * Retrofit base URL. The others take a full target through @Url, which replaces the base URL, with
 * query parameters appended to it. Every method sends the caller's header map alongside its fixed
 * @Headers entries.
 */
package app.vox.api;

import sync.api.account.AccountInfo;

import sync.api.devices.DeviceAgentContainer;
import sync.api.devices.DeviceInfo;

import sync.api.links.UriHolder;
import sync.api.links.UrlsContainer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NabApi {

    /**
     * Resolved against the base URL itself, so the request goes to the base with output=json
     * appended.
     */
    @Headers({"Accept: application/json", "nrp#http_retry_enabled:true"})
    @GET("?output=json")
    Call<UriHolder> getUserRoot(@HeaderMap Map<String, String> headers);

    /**
     * The ./ prefix keeps deployment relative to the base URL's directory rather than its host
     * root.
     */
    @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
    @GET("./deployment?output=json")
    Call<UrlsContainer> getDeploymentUrls(@HeaderMap Map<String, String> headers);

    /**
     * The reply is decoded as a List, which goes through ArrayAdapterFactory when that factory is
     * registered with Gson.
     */
    @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
    @GET
    Call<List<DeviceInfo>> getDeviceAgents(@HeaderMap Map<String, String> headers, @Url String url, @Query("output") String output);

    @Headers({"Accept: application/json", "nrp#http_retry_enabled:true"})
    @GET
    Call<DeviceInfo> getDeviceAgent(@HeaderMap Map<String, String> headers, @Url String url, @Query("output") String output);

    /**
     * The account summary at the user's summary URI (userUris.summary), read as raw JSON.
     */
    @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
    @GET
    Call<ResponseBody> getAccountSummary(@HeaderMap Map<String, String> headers, @Url String url, @Query("output") String output);

    @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
    @GET
    Call<AccountInfo> getServicesUser(@HeaderMap Map<String, String> headers, @Url String url, @Query("output") String output);

    /**
     * This request sends no Accept header and keeps the reply as a raw body; the one-time key and
     * action go out as the x-vox-key and action query parameters.
     */
    @Headers({"Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
    @GET
    Call<ResponseBody> getDeviceKey(@HeaderMap Map<String, String> headers, @Url String url,
                          @Query("x-vox-key") String oneTimeKey,
                          @Query("action") String action);

    /**
     * useStandardPort is sent as the text true or false, and the body stays raw because callers
     * read the Location header instead.
     */
    @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
    @POST
    Call<ResponseBody> createDeviceAgent(
            @HeaderMap Map<String, String> headers,
            @Url String url,
            @Query("output") String output,
            @Query("useStandardPort") boolean useStandardPort,
            @Body DeviceAgentContainer deviceAgentContainer);

    @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
    @PUT
    Call<ResponseBody> updateDeviceAgent(
            @HeaderMap Map<String, String> headers,
            @Url String url,
            @Query("output") String output,
            @Body DeviceAgentContainer deviceAgentContainer);
}
