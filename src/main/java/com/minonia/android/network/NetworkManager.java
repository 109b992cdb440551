package com.minonia.android.network;

import com.minonia.android.network.api.BuildService;
import com.minonia.android.network.common.Lifecycle;
import com.minonia.android.network.common.Logger;
import com.minonia.android.network.okhttp.OkHttpCall;
import com.minonia.android.network.request.Request;
import com.minonia.android.network.session.NetworkSession;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.annotation.AnnotationTypeMismatchException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

/**
 * Container of the registered network build services and of the
 * OkHttp clients, Retrofit objects and Retrofit APIs built from them.
 *
 */
public class NetworkManager {

    private final Logger logger;
    /**
     * The lock is static, so every NetworkManager instance serializes on this one monitor.
     */
    private static final Object lock = new Object();
    private final NetworkBuildServices networkBuildServices;
    private final OkHttpClientServices okHttpClientServices;
    private final RetrofitServices retrofitServices;
    private final RetrofitApiServices retrofitApiServices;
    /**
     * Null until setMonitor is called. It is read outside the lock in several methods.
     */
    private NetworkSession session;

    public NetworkManager(
            Logger logger,
            NetworkBuildServices networkBuildServices,
            OkHttpClientServices okHttpClientServices,
            RetrofitServices retrofitServices,
            RetrofitApiServices retrofitApiServices) {

        this.logger = logger;
        this.okHttpClientServices = okHttpClientServices;
        this.retrofitServices = retrofitServices;
        this.retrofitApiServices = retrofitApiServices;
        this.networkBuildServices = networkBuildServices;

    }

    /**
     * Retrieve the default OkHTtpClient.
     * If the default client is not created yet,
     * this method will call NetworkBuildServices.buildDefaultOkHttpClient and
     * register the default registered service with proper NetworkLib provided impl class
     *
     * @return OkHttpClient
     */
    private OkHttpClient getOrCreateDefaultOkHttpClient() {

        // Both callers hold lock, so this check-then-add cannot build two default clients. Throws
        // IllegalArgumentException if 0x01000000 is unregistered.
        if (!okHttpClientServices.isDefaultOkHttpClientExists()) {
            OkHttpClient okHttpClient = networkBuildServices.buildDefaultOkHttpClient(session);
            okHttpClientServices.addDefaultOkHttpClient(okHttpClient);
        }

        return okHttpClientServices.getDefaultOkHttpClient();
    }

    /**
     * Create and configure OkHttpClient for specified service_id.
     * if it's not created: call NetworkBuildServices.buildOkHttpClient and
     * register with proper NetworkLib provided or App specific impl class.
     *
     * @param networkServiceId - Service Id
     * @return OkHttpClient - Return OkHttp Client for a given service.
     *                        Could be null if such service is not exists in the NetworkBuildServices map.
     */
    private OkHttpClient getOrCreateOkHttpClient(int networkServiceId) {

        synchronized (lock) {

            // Without a build service for the top byte, nothing is built and null is returned.
            if (!okHttpClientServices.isOkHttpClientExists(networkServiceId)
                    && networkBuildServices.isNetworkBuildServiceExists(networkServiceId)) {
                OkHttpClient defaultClient = getOrCreateDefaultOkHttpClient();
                // The new client is derived from the default client's settings. The masked ID is
                // stored under the unmasked one, which masks to the same key.
                OkHttpClient okHttpClient = networkBuildServices.buildOkHttpClient(okHttpClientServices.getMaskedNetworkServiceId(networkServiceId), defaultClient, session);
                okHttpClientServices.addOkHttpClient(networkServiceId, okHttpClient);
            }

            return okHttpClientServices.getOkHttpClient(networkServiceId);
        }
    }

    /**
     * Create and configure Retrofit
     *
     * @param networkServiceId - Network Service ID
     * @return Retrofit - Retrofit object of the given service
     */
    private Retrofit getOrCreateRetrofit(int networkServiceId) {

        synchronized (lock) {
            if (!retrofitServices.isRetrofitExists(networkServiceId)
                    && networkBuildServices.isNetworkBuildServiceExists(networkServiceId)) {
                OkHttpClient okhttpClient = getOrCreateOkHttpClient(networkServiceId);
                // Masking by 0xFFFF0000 means configureExecutor sees 0x01020000 for 0x01020304,
                // while the client itself is shared per top byte.
                Retrofit retrofit = networkBuildServices.buildRetrofit(retrofitServices.getMaskedNetworkServiceId(networkServiceId), okhttpClient);
                retrofitServices.addRetrofit(networkServiceId, retrofit);
            }

            return retrofitServices.getRetrofit(networkServiceId);
        }
    }

    /**
     * Request building process.
     * <p>
     * networkServiceId - Network Service ID.
     * obj - Any custom build parameters.
     *
     * @return The built Request
     */
    public Request buildNetworkRequest(int networkServiceId, Object... obj) {

        synchronized (lock) {
            return networkBuildServices.buildNetworkRequest(networkServiceId, obj);
        }
    }

    /**
     * clean all the data
     */
    public void clearAll() {
        synchronized (lock) {
            //Cancel all unserved calls
            cancelQueuedCalls();
            // Calls are cancelled first, while the default client is still in the map.
            // cancelQueuedCalls does nothing once clients are cleared.
            if (session != null) {
                session.clearBlockedDomains();
            }
            retrofitApiServices.clearAllRetrofitApis();
            retrofitServices.clearAllRetrofits();
            okHttpClientServices.clearAllOkHttpClients();

            // Cleared last. Until services are registered again, every getOrCreate call returns
            // null.
            networkBuildServices.unRegisterAllNetworkBuildServices();
        }
    }

    /**
     * Parse ErrorBody into provided class.
     *
     * @param networkServiceId - Network Service ID
     * @param errorBody - ErrorBody
     * @param errorType - Target class
     * @param <T>       - Target class
     * @return - Error object if success else null
     */
    public <T> T parseErrorBody(
            int networkServiceId,
            ResponseBody errorBody,
            Class<T> errorType) {

        // errorType must be non-null; this runs outside the try.
        final Annotation[] annotations = errorType.getAnnotations();
        final Retrofit retrofit = getOrCreateRetrofit(networkServiceId);
        if (null != errorBody) {
            try {
                // For an unregistered ID, retrofit is null. The resulting exception is caught
                // below, logged, and null is returned.
                return retrofit.<T>responseBodyConverter(errorType, annotations).convert(errorBody);
            } catch (AnnotationTypeMismatchException ex) {
                logger.error("NetworkManager","AnnotationTypeMismatchException %s", ex);
            } catch (Exception ex) {
                logger.error("NetworkManager","exception while converting error %s", ex);
            }
        }
        return null;
    }

    /**
     * Return (or initialize) RetrofitApi instance for the specified network service.
     *
     * @param networkServiceId - Network Service ID
     * @return - RetrofitApi instance
     */
    public Object getOrCreateRetrofitApi(int networkServiceId) {

        synchronized (lock) {

            // APIs are cached per 0xFFFFFF00, Retrofits per 0xFFFF0000 and clients per 0xFF000000,
            // each built on first use. Returns null if no service is registered.
            if (!retrofitApiServices.isRetrofitApiExists(networkServiceId)
                    && networkBuildServices.isNetworkBuildServiceExists(networkServiceId)) {
                final Retrofit retrofit = getOrCreateRetrofit(networkServiceId);
                Object api = networkBuildServices.buildRetrofitApi(networkServiceId, retrofit);
                retrofitApiServices.addRetrofitApi(networkServiceId, api);
            }

            return retrofitApiServices.getRetrofitApi(networkServiceId);
        }
    }

    public void setMonitor(NetworkSession session) {
        this.session = session;
        // session must be non-null. A previous session is replaced without being told.
        session.registerBuildServices(this);
    }

    public boolean isConnected() {
        // Requires setMonitor first. testPingBlockedDomains pings only while this returns true.
        return session.hasBlockedDomains();
    }

    public boolean isBuildServiceRegistered(int networkServiceId) {
        return networkBuildServices.isNetworkBuildServiceExists(networkServiceId);
    }

    public OkHttpCall newOkHttpCall(int networkServiceId, okhttp3.Request request) {
        // The client is null when no build service is registered for the ID.
        return OkHttpCall.create(getOrCreateOkHttpClient(networkServiceId), request);
    }

    public void checkConnectionAsync(Lifecycle callback) {
        final PingBlockedDomainsTask pingTask = new PingBlockedDomainsTask(this, callback);
        // The ping runs on a new unpooled thread, and the callback runs on that thread.
        new Thread(pingTask).start();
    }

    public boolean testPingBlockedDomains() {

        if (isConnected()) {
            OkHttpCall call;
            // Collects only domains whose ping completed without IOException.
            final Set<String> domains = new HashSet<>();
            final Set<String> blockedDomains = session.getBlockedDomains();
            for (String blocked : blockedDomains) {
                try {
                    Object[] param = new Object[1];
                    param[0] = blocked;
                    okhttp3.Request request;

                    // 0x02000000 is the ID of the OkHttp test service
                    synchronized (lock) {
                        // The service 0x02000000 must be registered. Any failure other than
                        // IOException escapes the loop and skips removing domains.
                        request = networkBuildServices.buildOkHttpRequest(0x02000000, param);
                    }

                    call = newOkHttpCall(0x02000000, request);
                    call.execute();
                    domains.add(blocked);
                } catch (IOException exception) {
                    logger.error("NetworkManager","Exception at TestPingBlockedDomains:", exception);
                }
            }
            // Removed together after all pings. Returns true only if no blocked domains remain.
            session.removeBlockedDomains(domains);
            return !isConnected();
        }

        // With nothing blocked, success is reported without any network call.
        return true;
    }

    /**
     * Register a new NetworkBuildService for processing.
     * The NSID should be unique across the Application Context
     *
     * @param networkServiceId      - Network Service Id
     * @param networkBuildService - A Build Service Handler
     */
    public void registerNetworkBuildService(
            int networkServiceId,
            BuildService networkBuildService) {

        // Not under lock. An ID sharing a registered top byte throws IllegalArgumentException.
        networkBuildServices.registerNetworkBuildService(networkServiceId, networkBuildService);
    }

    /**
     * reset the manager
     * <p>
     * this method clears all built clients, Retrofit objects and APIs and
     * the registered services, then registers the session again.
     */
    public void reset() {

        synchronized (lock) {
            // clearAll takes the same lock again. Java monitors are reentrant, so this does not
            // deadlock.
            clearAll();

            if (session != null) {
                // The session is handed this manager again only after the registry is empty, so
                // its registrations are not rejected as duplicates.
                session.registerBuildServices(this);
            }
        }
    }

    /**
     * Cancel OkHttpDispatcher queued calls
     */
    public void cancelQueuedCalls() {

        synchronized (lock) {
            if (okHttpClientServices.isDefaultOkHttpClientExists()) {
                // Only the default client's dispatcher is cancelled. Other clients are reached
                // only if they share this dispatcher.
                final Dispatcher okHttpDispatcher = getOrCreateDefaultOkHttpClient().dispatcher();
                logger.debug("NetworkManager",
                        "OkHttpDispatcher->QueuedCallsCnt:%d   OkHttpDispatcher->RunningCallsCnt:%d",
                        okHttpDispatcher.queuedCallsCount(), okHttpDispatcher.runningCallsCount());
                okHttpDispatcher.cancelAll();
            }
        }

    }

    /**
     * Static, so the only reference to the manager is the explicit field.
     */
    private static class PingBlockedDomainsTask implements Runnable {

        private final NetworkManager manager;
        private final Lifecycle callback;

        PingBlockedDomainsTask(NetworkManager manager, Lifecycle callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void run() {
            final boolean success = manager.testPingBlockedDomains();
            // With a null callback the ping still runs, but its result is discarded.
            if (callback == null) {
                return;
            }

            // start when no blocked domains remain, stop otherwise.
            if (success) {
                callback.start();
            } else {
                callback.stop();
            }
        }

    }
}
