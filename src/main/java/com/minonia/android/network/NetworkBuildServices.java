package com.minonia.android.network;

import com.minonia.android.network.api.BuildService;
import com.minonia.android.network.common.Logger;
import com.minonia.android.network.okhttp.HeadersBuilder;
import com.minonia.android.network.okhttp.OkHttpClientBuilder;
import com.minonia.android.network.okhttp.OkHttpRequestBuilder;
import com.minonia.android.network.client.RetrofitConfig;
import com.minonia.android.network.request.Request;
import com.minonia.android.network.request.RequestBuilder;
import com.minonia.android.network.session.NetworkSession;
import com.minonia.android.network.session.RetryConfig;
import com.minonia.android.network.session.RetryConfigBuilder;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * NetworkBuildServices is used to provide services (OkHttpClients,
 * Retrofit, RetrofitApi and Request) based on the registered networkBuildServices.
 * <br><br>
 * This class, via its build methods, provides necessary logic to retrieve
 * the corresponding services (OkHttpClient, Retrofit, RetrofitApi and OkHttpRequest).
 *
 */
class NetworkBuildServices extends BaseNetworkServices<BuildService> {

    /**
     * constructor
     *
     * @param log to correctly initialize the base class
     */
    NetworkBuildServices(Logger log) {
        // Build services are keyed by the top byte only, so 0x01000000 and 0x01020304 resolve to
        // the same registered service.
        super(log, 0xFF000000);
    }

    /**
     * build certificate pinner
     *
     * @param networkServiceId the network service ID
     *
     * @return the completed certificate pinner
     */
    CertificatePinner buildCertificatePinner(int networkServiceId) {
        HeadersBuilder c_pinBuilder = getCertificatePinBuilder();

        // The service must be registered. An unknown top byte yields null here, and the next call
        // then throws NullPointerException.
        BuildService cs_oNetworkBuildService = getNetworkBuildService(networkServiceId);
        cs_oNetworkBuildService.onRequestSent(c_pinBuilder);

        // The pinner holds only the pins the service added in onRequestSent.
        return c_pinBuilder.build();
    }

    /**
     * build default okHttp client
     *
     * @return the completed okHttp client
     */
    OkHttpClient buildDefaultOkHttpClient(NetworkSession session) {

        // 0x01000000 is the ID of the default OkHttp build service
        if (!isNetworkBuildServiceExists(0x01000000)) {
            // The default service must be registered before any client is built. The message shows
            // the ID in hex.
            throw new IllegalArgumentException(
                    new StringBuilder("Default buildNetworkServiceId is not registered. Please register NSID_OKHTTP_DEFAULT ")
                            .append(String.format("<0x%x>", 0x01000000))
                            .append(" with either NetowrkLib provided DefaultNetworkBuildService class or a Application Specific custom one")
                            .toString());
        }

        // A null base client makes getNativeOkHttpClientBuilder start from a fresh
        // OkHttpClient.Builder.
        return buildOkHttpClient(0x01000000, null, session);
    }

    /**
     * build a new network request
     *
     * @param networkServiceId the network service ID
     * @param parameters the parameters
     *
     * @return the newly built request
     */
    Request buildNetworkRequest(int networkServiceId, Object... parameters) {
        RequestBuilder cs_oRequestBuilder = new RequestBuilder(log);

        BuildService cs_oNetworkBuildService = getNetworkBuildService(networkServiceId);
        // Lookup uses the masked ID, but onEvent gets the full ID so one service can tell its
        // sub-IDs apart.
        cs_oNetworkBuildService.onEvent(networkServiceId, cs_oRequestBuilder, parameters);

        return cs_oRequestBuilder.build();
    }

    /**
     * build okHttp client
     *
     * @param networkServiceId the network service ID
     * @param baseOkHttpClient the OkHttpClient
     * @param baseNetworkSession the session
     *
     * @return the completed okHttp client
     */
    OkHttpClient buildOkHttpClient( int networkServiceId,
                          OkHttpClient baseOkHttpClient,
                          NetworkSession baseNetworkSession) {
        // Both arguments look up the service and call it, so configureRetry and onRequestSent run
        // before configureSession below.
        OkHttpClientBuilder cs_oOkHttpClientBuilder = getOkHttpClientBuilder(
                baseOkHttpClient, baseNetworkSession, buildOkHttpSession(networkServiceId), buildCertificatePinner(networkServiceId));
        BuildService cs_oNetworkBuildService = getNetworkBuildService(networkServiceId);
        cs_oNetworkBuildService.configureSession(cs_oOkHttpClientBuilder);
        return cs_oOkHttpClientBuilder.build();
    }

    /**
     * build okHttp request
     *
     * @param networkServiceId the network service ID
     * @param inits the parameters
     *
     * @return the newly built okHttp request
     */
    okhttp3.Request buildOkHttpRequest(int networkServiceId, Object... inits) {
        OkHttpRequestBuilder c_oOkHttpRequestBuilder = new OkHttpRequestBuilder(log);
        BuildService c_oNetworkBuildService = getNetworkBuildService(networkServiceId);
        // The same flow as buildNetworkRequest, filled into an OkHttp-specific builder instead.
        c_oNetworkBuildService.onEvent(networkServiceId, c_oOkHttpRequestBuilder, inits);
        return c_oOkHttpRequestBuilder.build();
    }



    /**
     * build the okHttp session configuration
     *
     * @param networkServiceId the network service ID
     *
     * @return the completed session configuration
     */
    RetryConfig buildOkHttpSession(int networkServiceId) {
        RetryConfigBuilder cs_oOkHttpSession = getOkHttpSessionBuilder();

        BuildService cs_oNetworkBuildService = getNetworkBuildService(networkServiceId);
        cs_oNetworkBuildService.configureRetry(cs_oOkHttpSession);

        // The config is created only after configureRetry has filled the builder.
        return new RetryConfig(cs_oOkHttpSession);
    }

    /**
     * build a Retrofit object
     *
     * @param networkServiceId the network service ID
     * @param okHttpClient the OkHttpClient
     *
     * @return the newly built Retrofit object
     */
    Retrofit buildRetrofit(int networkServiceId, OkHttpClient okHttpClient) {
        RetrofitConfig config = getRetrofitBuilder(okHttpClient);
        BuildService cs_oNetworkBuildService = getNetworkBuildService(networkServiceId);
        // The ID is passed as given. NetworkManager passes it already masked with 0xFFFF0000, e.g.
        // 0x01020000 for 0x01020304.
        cs_oNetworkBuildService.configureExecutor(networkServiceId, config);
        return config.build();
    }

    /**
     * build Retrofit API
     *
     * @param networkServiceId the network service ID
     * @param retrofit the retrofit object
     *
     * @return the newly built retrofit API
     */
    Object buildRetrofitApi(int networkServiceId, Retrofit retrofit) {
        BuildService buildService = getNetworkBuildService(networkServiceId);
        // The full ID picks the API type. A null type is rejected by the overload below with
        // IllegalArgumentException.
        return buildRetrofitApi(retrofit, buildService.getResultType(networkServiceId));
    }

    /**
     * accessor for the certificate pin builder
     *
     * @return the certificate pin builder
     */
    HeadersBuilder getCertificatePinBuilder() {
        return new HeadersBuilder(log, getOkHttpCertificatePinBuilder());
    }

    /**
     * accessor for the OkHttpClient builder
     *
     * @param initialClient the initial client
     *
     * @return the OkHttpClient builder
     */
    OkHttpClient.Builder getNativeOkHttpClientBuilder(OkHttpClient initialClient) {

        // With no initial client, the defaults apply. Otherwise newBuilder starts from that
        // client's settings, including its dispatcher and connection pool, unless later
        // configuration replaces them.
        if (initialClient == null) {
            return new OkHttpClient.Builder();
        }

        return initialClient.newBuilder();
    }

    /**
     * accessor for a network build service
     *
     * @param serviceId the service ID to fetch
     *
     * @return the build service
     */
    BuildService getNetworkBuildService(int serviceId) {
        // Masked with 0xFF000000. Returns null when nothing is registered for that top byte.
        return get(serviceId);
    }

    /**
     * accessor for the OkHttp certificate pin builder
     *
     * @return the OkHttp certificate pin builder
     */
     CertificatePinner.Builder getOkHttpCertificatePinBuilder() {
        return new CertificatePinner.Builder();
    }

    /**
     * accessor for the OkHttp client builder
     *
     * @param baseOkHttpClient the base OkHttp client
     * @param initialNetworkSession the initial session
     * @param baseOkHttpSession the base OkHttp session
     * @param certificatePinner the certificate pinner to enforce
     *
     * @return the OkHttp client builder
     */
     OkHttpClientBuilder getOkHttpClientBuilder(OkHttpClient baseOkHttpClient,
                                                          NetworkSession initialNetworkSession,
                                                                     RetryConfig baseOkHttpSession,
                                                                     CertificatePinner certificatePinner) {
        return new OkHttpClientBuilder(log,
                getNativeOkHttpClientBuilder(baseOkHttpClient),
                initialNetworkSession,
                baseOkHttpSession,
                certificatePinner);
    }

    /**
     * accessor for the Retrofit builder
     *
     * @return the Retrofit builder
     */
    Retrofit.Builder getOkHttpRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    /**
     * accessor for the OkHttp session builder
     *
     * @return the OkHttp session builder
     */
    RetryConfigBuilder getOkHttpSessionBuilder() {
        return new RetryConfigBuilder();
    }

    /**
     * accessor for the Retrofit config builder
     *
     * @param okHttpClient the OkHttp client
     * @return the Retrofit builder
     */
    RetrofitConfig getRetrofitBuilder(OkHttpClient okHttpClient) {
        return new RetrofitConfig(okHttpClient, getOkHttpRetrofitBuilder());
    }

    /**
     * query whether a given service is registered or not
     *
     * @param serviceId the ID to check
     *
     * @return {@code true} if the service is registered
     */
    boolean isNetworkBuildServiceExists(int serviceId) {
        return containsKey(serviceId);
    }

    /**
     * register a service
     *
     * @param networkServiceId the service ID to register
     * @param networkBuildService the service handler of the service
     */
    void registerNetworkBuildService(int networkServiceId,
                                     BuildService networkBuildService) {
        // The duplicate check is on the masked key. With 0x01000000 registered, registering
        // 0x01020000 throws.
        if (isNetworkBuildServiceExists(networkServiceId)) {
            throw new IllegalArgumentException(
                    new StringBuilder("RegisterNetworkBuildService is failed due to duplicate buildNetworkServiceId:(")
                            .append(String.format("<0x%x>", networkServiceId))
                            .append("). Please register with unique id across the Application context")
                            .toString());
        }
        // A null service is not stored, so the ID stays unregistered and can be registered later.
        put(networkServiceId, networkBuildService);
    }

    /**
     * remove all registered services
     */
    void unRegisterAllNetworkBuildServices() {
        // Afterwards the default 0x01000000 must be registered again before
        // buildDefaultOkHttpClient succeeds.
        clear();
    }

    /**
     * unregister a given service
     *
     * @param networkServiceId the service ID to unregister
     */
    void unRegisterNetworkBuildService(int networkServiceId) {
        remove(networkServiceId);
    }

    /**
     * create an implementation of the given API interface with a retrofit object
     *
     * @param retrofit the retrofit object to use
     * @param theClass the API interface type
     * @param <T> the API interface type
     *
     * @return the API implementation
     */
    <T> T buildRetrofitApi(Retrofit retrofit,
                           Class<T> theClass) {

        // Both arguments must be non-null. Retrofit.create also requires theClass to be an
        // interface.
        if (retrofit == null || theClass == null) {
            throw new IllegalArgumentException("RetrofitApiClassType or Retrofit Instance is null. Please declare the corresponding NetworkBuildService properly");
        }

        return retrofit.create(theClass);
    }
}
