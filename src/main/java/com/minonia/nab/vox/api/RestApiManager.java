/*
 * Builds the NAB REST stack for one session and gives it a two-step start-up: initialize makes
 * sure the service URLs are known, fetching them if needed, and then has DeviceAgentManager find
 * or create this device's agent on the server. A single NabApiClient is shared by the URL manager
 * and the agent manager, so both reach the server through the same session.
 */
package com.minonia.nab.vox.api;

import android.content.Context;

import app.permission.base.PermissionBase;
import app.text.TextComparer;
import app.vox.api.NabApi;
import app.vox.api.NabApiClient;
import device.info.AndroidDevice;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.service.NabSession;

public class RestApiManager  {

    private Logger logger;

    private Context context;

    private PermissionBase permissionBase;

    NabApiClient deviceAgentClient;

    NabApiUrlManager nabApiUrlManager;

    DeviceAgentManager deviceAgentManager;

    private final NabSession session;

    public RestApiManager(final Context context,
            final Logger logger,
            final TextComparer stringChecker,
            final PermissionBase permissionHelper, final NabSession session,
            final NabApi nabApi) {

        this.context = context;
        this.logger = logger;
        this.permissionBase = permissionHelper;
        this.session = session;

        // Created first because both managers below take this client in their constructors.
        deviceAgentClient = new NabApiClient(logger, session, nabApi);
        nabApiUrlManager = new NabApiUrlManager(context, logger, stringChecker, deviceAgentClient);
        deviceAgentManager = new DeviceAgentManager(context, logger, stringChecker,
                permissionBase, deviceAgentClient, nabApiUrlManager, new AndroidDevice(logger).getDeviceId(context));
    }

    public void cleanUp() {

        logger.d("NabRestApiManagement", "clean");

        nabApiUrlManager.clearNabUrlPreferences();
    }

    public String getServerUrl() {
        return nabApiUrlManager.getSyncMlServiceUrl();
    }

    /**
     * Returns false, without touching the device agent, when the URLs are neither stored nor
     * retrievable; otherwise returns what manageDeviceAgent returns, and a NabApiException from
     * either step propagates.
     */
    public boolean initialize() throws NabApiException {

        logger.d("NabRestApiManagement", "init");

        // if nab api urls have not been retrieved yet, retrieve them
        if (nabApiUrlManager.hasNabApiUrls() || nabApiUrlManager.retrieveNabApiUrls()) {

            // create or check existence of device agent on server
            return deviceAgentManager.manageDeviceAgent();
        }

        return false;
    }
}
