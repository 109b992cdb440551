/*
 * Runs the NabApi calls synchronously and turns their replies into plain results or a
 * NabApiException. Each public method builds a Call with the current headers from NabSession,
 * hands it to executeCall, and then unwraps the body, a header, or nothing at all. executeCall is
 * the one place where HTTP status codes and I/O failures become error types. It is also where
 * other failing status codes are reported to the session through setSyncState. Every call blocks
 * the calling thread.
 */
package app.vox.api;

import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.api.NabApiException;
import com.minonia.nab.vox.service.NabSession;

import sync.api.account.AccountInfo;
import sync.api.devices.DeviceAgentContainer;
import sync.api.devices.DeviceInfo;
import sync.api.devices.DeviceList;
import sync.api.links.UriHolder;
import sync.api.links.UrlsContainer;

import java.io.IOException;
import java.util.List;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class NabApiClient {

    private static final String TAG = "NabRetrofitFactory";

    private final Logger logger;
    private final NabApi api;
    private final NabSession voxAuth;

    public NabApiClient(Logger logger, NabSession voxAuth, NabApi api) {
        this.logger = logger;
        this.api = api;
        this.voxAuth = voxAuth;
    }

    /**
     * Returns the response only when it is successful and never returns null. A 401 becomes error
     * type 2, a 404 type 10 and a 409 type 4. Any other failing code is passed to
     * voxAuth.setSyncState and then ends as type 1, so a 500 reply records 500 and throws type 1.
     * A null response also ends as type 1.
     */
    private Response executeCall(Call call) throws NabApiException {
        logger.v(TAG, "runCall");
        // A Retrofit Call can run only once, so the clone is executed and the given call stays
        // unexecuted.
        Call cloneCall = call.clone();
        Response response = null;

        try {

            if ((response = cloneCall.execute()) != null && response.isSuccessful()) {
                logger.d(TAG, "runCall call.execute isSuccessful ");
                return response;
            } else if (response != null) {
                int statusCode = response.code();
                logger.v(TAG, "runCall Status code = %d", statusCode);
                switch (statusCode) {
                    case 401:
                        throw new NabApiException(logger, 2, "Authentication error");

                    case 404:
                        throw new NabApiException(logger, 10, "Not found");

                    case 409:
                        throw new NabApiException(logger, 4);

                    default:
                        voxAuth.setSyncState(response.code());
                        break;
                }
            }

        } catch (IOException e) {
            // I/O failures carry no status code, so the message text is searched instead. A
            // message containing 404 gives type 10 and one containing 409 gives type 4. Anything
            // else, including a null message, falls through to type 1.
            logger.e(TAG, "runCall, IOException", e);
            if (e.getMessage() != null && e.getMessage().contains("404")) {
                throw new NabApiException(logger, 10);
            } else if (e.getMessage() != null && e.getMessage().contains("409")) {
                throw new NabApiException(logger, 4);
            }
        }
        throw new NabApiException(logger, 1);
    }

    public UrlsContainer getDeploymentUrls() throws NabApiException {
        logger.d(TAG, "getDeploymentUrls");
        Call<UrlsContainer> call = api.getDeploymentUrls(voxAuth.getHeaders());
        logger.d(TAG, "getDeploymentUrls call.execute ");
        return (UrlsContainer) executeCall(call).body();
    }

    /**
     * deviceId is used as the full request URL. Error type 10, raised by executeCall for a 404
     * reply or an I/O message mentioning 404, makes this method return null; every other error is
     * logged and rethrown.
     */
    public DeviceInfo getDeviceAgent(String deviceId) throws NabApiException {
        logger.d(TAG, "getDeviceAgent");


        try {
            Call<DeviceInfo> call = api.getDeviceAgent(voxAuth.getHeaders(), deviceId, "json");
            logger.d(TAG, "getDeviceAgent call.execute ");
            return (DeviceInfo) executeCall(call).body();

        } catch (NabApiException e) {
            // A missing agent is not an error.
            if (e.getErrorType() == 10) {
                return null;
            }
            logger.e(TAG, "getDeviceAgent, NabApiException", e);
            throw e;
        }

    }

    /**
     * Returns the whole body read as text. A null body or a failure while reading it ends in error
     * type 8.
     */
    public String getDeviceKey(String deviceId, String oneTimeKey, String action) throws NabApiException {
        logger.d(TAG, "getDevicekey");
        try {
            Call<ResponseBody> call = api.getDeviceKey(voxAuth.getHeaders(), deviceId, oneTimeKey, action);
            logger.d(TAG, "getDevicekey call.execute ");
            Response response = executeCall(call);
            if (response.body() != null) {
                String value = ((ResponseBody) response.body()).string();
                logger.d(TAG, "getDevicekey value received");
                return value;
            }
        } catch (IOException e) {
            logger.e(TAG, "getDevicekey, Throwable", e);
        }

        throw new NabApiException(logger, 8);
    }

    /**
     * A null body still yields a DeviceList, just with no devices set, so callers get an object
     * rather than null.
     */
    public DeviceList getDeviceAgents(String url) throws NabApiException {
        logger.d(TAG, "getListDeviceAgents");
        Call<List<DeviceInfo>> call = api.getDeviceAgents(voxAuth.getHeaders(), url, "json");
        logger.d(TAG, "getListDeviceAgents call.execute ");
        List<DeviceInfo> devices = (List<DeviceInfo>) executeCall(call).body();
        DeviceList deviceList = new DeviceList();
        if (devices != null) {
            logger.d(TAG, "getListDeviceAgents call.execute callback.onSuccess");
            deviceList.setDevices(devices);
        }
        return deviceList;
    }

    public AccountInfo getServicesUser(String url) throws NabApiException {
        logger.d(TAG, "getServicesUser");
        Call<AccountInfo> call = api.getServicesUser(voxAuth.getHeaders(), url, "json");
        logger.d(TAG, "getServicesUser call.execute ");
        return (AccountInfo) executeCall(call).body();
    }

    /**
     * Returns the summary as raw JSON text. As in getDeviceKey, a null body or a read failure
     * gives error type 8.
     */
    public String getAccountSummary(String url) throws NabApiException {
        logger.d(TAG, "getAccountSummary");
        Call<ResponseBody> call = api.getAccountSummary(voxAuth.getHeaders(), url, "json");
        try {
            ResponseBody body = (ResponseBody) executeCall(call).body();
            if (body != null) {
                return body.string();
            }
        } catch (IOException e) {
            logger.e(TAG, "getAccountSummary, IOException", e);
        }
        throw new NabApiException(logger, 8);
    }

    public UriHolder getUserRoot() throws NabApiException {
        logger.d(TAG, "getUserRoot");
        Call<UriHolder> call = api.getUserRoot(voxAuth.getHeaders());
        logger.d(TAG, "getUserRoot call.execute ");
        return (UriHolder) executeCall(call).body();
    }

    /**
     * Posts with useStandardPort set to false and ignores the body. Returns the Location header,
     * or null when that header is absent or empty, so a successful create can still yield null.
     */
    public String createDeviceAgent(String url, DeviceAgentContainer deviceAgentContainer) throws NabApiException {
        String agentIdentifier = null;
        logger.d(TAG, "postCreateDeviceAgent");
        Call<ResponseBody> call = api.createDeviceAgent(voxAuth.getHeaders(), url, "json", false, deviceAgentContainer);
        logger.d(TAG, "postCreateDeviceAgent call.execute ");
        Response response = executeCall(call);

        Headers headers = response.headers();

        // The new agent's address is returned in the Location header.
        if (headers != null && !TextUtils.isEmpty(headers.get("Location"))) {
            agentIdentifier = headers.get("Location");
            logger.d(TAG, "getHeader: %s", agentIdentifier);
        }
        return agentIdentifier;
    }

    /**
     * Returns true whenever executeCall returns; a failed update surfaces only as a
     * NabApiException, never as false.
     */
    public boolean updateDeviceAgent(String url, DeviceAgentContainer deviceAgentContainer) throws NabApiException {
        logger.d(TAG, "putUpdateDeviceAgent");
        Call<ResponseBody> call = api.updateDeviceAgent(voxAuth.getHeaders(), url, "json", deviceAgentContainer);
        logger.d(TAG, "putUpdateDeviceAgent call.execute ");
        executeCall(call);
        return true;
    }
}
