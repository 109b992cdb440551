package com.minonia.nab.vox.api;

import android.content.Context;
import android.text.TextUtils;

import app.permission.base.PermissionBase;
import app.text.TextComparer;
import app.vox.api.NabApiClient;
import sync.api.devices.DeviceAgentContainer;
import sync.api.devices.DeviceInfo;
import com.minonia.android.logging.Logger;

import java.util.List;

/**
 * Keeps one device agent for this device on the server and holds a pending push token until the
 * server accepts it. The pending token is persisted as "nabApiPushToken", and the last token the
 * server accepted as "nabApiAddressToken".
 */
public class DeviceAgentManager {

    private Logger logger;

    private Context context;

    private NabApiClient deviceAgentClient;

    private NabApiUrlManager nabApiUrlManager;

    // Push Token handling
    //

    private final TextComparer textComparer;

    private String pushToken;

    private String serverAddressToken;

    private String deviceId;

    /**
     * Guards only updateDeviceAgent; manageDeviceAgent holds the instance monitor, which is a
     * different lock.
     */
    private final Object lock = new Object();

    public DeviceAgentManager(final Context context, final Logger logger,
            final TextComparer stringChecker, final PermissionBase permissionHelper,
            final NabApiClient deviceAgentClient,
            final NabApiUrlManager nabApiUrlManager, final String deviceId) {

        this.context = context;
        this.logger = logger;
        this.deviceAgentClient = deviceAgentClient;
        this.nabApiUrlManager = nabApiUrlManager;
        this.deviceId = deviceId;
        this.textComparer = stringChecker;

        this.logger.d("NabDeviceAgentsManagement", "> readPref");
        // Both tokens are reloaded here, so a push token that failed to reach the server survives
        // a new instance and is retried.
        serverAddressToken = nabApiUrlManager.readPref("nabApiAddressToken");
        pushToken = nabApiUrlManager.readPref("nabApiPushToken");
    }

    /**
     * Manage the device agent.
     *
     * @return true if a device agent exists on server, false otherwise.
     * @throws NabApiException
     */
    public boolean manageDeviceAgent() throws NabApiException {

        logger.d("NabDeviceAgentsManagement", "manageDeviceAgent");

        // The check and the create run under one monitor, so two calls on this object cannot both
        // create an agent.
        synchronized (this) {

            // if a device agent already exists, return true
            if (!isDeviceAgentExist()) {

                logger.d("NabDeviceAgentsManagement", "manageDeviceAgent - create device agent");

                // Create a new DeviceAgent on server
                if (!createDeviceAgent()) {

                    // The device agent does not exist
                    return false;
                }

            } else {
                logger.d("NabDeviceAgentsManagement", "manageDeviceAgent - device agent already created");
            }
        }

        // The device agent exists
        return true;
    }

    /**
     * This method returns true if a device agent of this device exists on server.
     *
     * @return true if a device agent exists on server, false otherwise.
     * @throws NabApiException
     */
    private boolean isDeviceAgentExist() throws NabApiException {

        logger.d("NabDeviceAgentsManagement", "isDeviceAgentExist");

        // Ask to the server if the selected device agent exists
        if (isDeviceAgentExistOnServer()) {

            // Check if the device agent needs to be updated with a push token
            if (!TextUtils.isEmpty(pushToken)) {

                // Update the device agent
                updateDeviceAgent(pushToken);
            }

            // If the token update throws, the exception leaves this method after updateDeviceAgent
            // has persisted the token again.
            return true;
        }

        // DeviceAgent not found, List all DeviceAgent of client and search ours
        final List<DeviceInfo> deviceInfos = deviceAgentClient
                .getDeviceAgents(nabApiUrlManager.getDeviceAgentUrl()).getDevices();
        DeviceInfo deviceInfoOnServer = null;
        // Ids are compared ignoring case. An empty deviceId, a null list or an empty list all
        // count as not found.
        if (!TextUtils.isEmpty(deviceId) && (deviceInfos != null) && !deviceInfos.isEmpty()) {
            for (DeviceInfo deviceInfo : deviceInfos) {
                if (deviceId.equalsIgnoreCase(deviceInfo.getDeviceId())) {
                    deviceInfoOnServer = deviceInfo;
                    break;
                }
            }
        } else {
            logger.d("NabDeviceAgentsManagement", "isDeviceAgentExist deviceId is empty");
        }
        // Returning false makes manageDeviceAgent create a new agent.
        if (deviceInfoOnServer == null) {
            logger.d("NabDeviceAgentsManagement", "isDeviceAgentExist deviceAgentOnServer is null");
            return false;
        }

        // if device agent is found, select it to use it
        nabApiUrlManager.setSelectedDeviceAgentUrl(deviceInfoOnServer.getUri());

        return true;
    }

    /**
     * Check if the selected device agent exists on the server.
     *
     * @return true if the selected device agent exists on the server, false
     *         otherwise.
     * @throws NabApiException
     */
    private boolean isDeviceAgentExistOnServer() throws NabApiException {

        logger.d("NabDeviceAgentsManagement", "isDeviceAgentExistOnServer");

        // Check if the DeviceAgent is selected
        boolean exist = nabApiUrlManager.hasSelectedDeviceAgentUrl();
        if (!exist) {
            logger.d("NabDeviceAgentsManagement", "isDeviceAgentExistOnServer url is empty");
        } else {
            // Check with server if device agent exist
            exist = (deviceAgentClient.getDeviceAgent(nabApiUrlManager.getSelectedDeviceAgentUrl()) != null);
            if (!exist) {
                logger.d("NabDeviceAgentsManagement", "isDeviceAgentExistOnServer deviceAgent is null");
            }
        }

        return exist;
    }

    /**
     * Creation of device agent if no device agent exist for this device.
     *
     * @return true if a device agent exists on server, false otherwise.
     * @throws NabApiException
     */
    private boolean createDeviceAgent() throws NabApiException {

        logger.d("NabDeviceAgentsManagement", "createDeviceAgent");

        // Stays null if the client returns no URL, and the method then returns false.
        String deviceAgentUrl = null;

        try {

            // Get device key.
            String deviceInfo = sync.util.device.DeviceInfo.getXVoxKey(context, this.logger);
            String deviceKey = deviceAgentClient.getDeviceKey(nabApiUrlManager.getDmServiceUrl(),
                    deviceInfo, "getdevicekey");

            // create device agent on nab server
            DeviceInfo deviceAgenntDeviceInfo = new DeviceInfo(context.getPackageName(),
                    deviceKey, deviceId, pushToken);
            DeviceAgentContainer deviceAgent = new DeviceAgentContainer(deviceAgenntDeviceInfo);

            deviceAgentUrl = deviceAgentClient.createDeviceAgent(nabApiUrlManager.getDeviceAgentUrl(),
                    deviceAgent);

        } catch (final NabApiException nabEx) {

            logger.e("NabDeviceAgentsManagement", "createDeviceAgent NabApiException: ", nabEx, new Object[0]);

            // Only error type 4 counts as an agent that already exists. In that case no URL is
            // selected and the pending token is kept.
            if (nabEx.getErrorType() != 4) {
                throw nabEx;
            }

            logger.d("NabDeviceAgentsManagement", "createDeviceAgent - device agent already created");

            // Device agent already exists on server, it's ok
            return true;
        }

        // Nothing is persisted when no URL came back.
        if (TextUtils.isEmpty(deviceAgentUrl)) {
            return false;
        }

        logger.d("NabDeviceAgentsManagement", "createDeviceAgent - device agent created");

        // Reset push token now (server is updated)
        pushToken = null;
        nabApiUrlManager.savePref("nabApiPushToken", null);

        // Set and save device agent url
        nabApiUrlManager.setSelectedDeviceAgentUrl(deviceAgentUrl);

        return true;
    }

    /**
     * Update the device agent on server with the push token.
     *
     * @param pushToken_p : push token to change on server.
     * @throws NabApiException
     */
    private void updateDeviceAgent(final String pushToken_p) throws NabApiException {

        logger.d("NabDeviceAgentsManagement", "updateDeviceAgent");

        synchronized (lock) {
            // Are we already synced with this push token ?
            if (TextUtils.isEmpty(pushToken_p)
                    || pushToken_p.equalsIgnoreCase(serverAddressToken)) {
                logger.d("NabDeviceAgentsManagement",
                        "updateDeviceAgent - push token: %s or this push token already on server",
                        pushToken_p);
                return;
            }

            boolean updated = false;
            try {
                if (nabApiUrlManager.hasSelectedDeviceAgentUrl()) {

                    // update device agent on nab server
                    DeviceInfo deviceInfo = new DeviceInfo(pushToken_p);
                    DeviceAgentContainer deviceAgent = new DeviceAgentContainer(
                            deviceInfo);

                    deviceAgentClient.updateDeviceAgent(nabApiUrlManager.getSelectedDeviceAgentUrl(),
                            deviceAgent);
                    updated = true;

                    logger.d("NabDeviceAgentsManagement", "updateDeviceAgent succeed");

                    // Update address token and persist it
                    serverAddressToken = pushToken_p;
                    nabApiUrlManager.savePref("nabApiAddressToken", pushToken_p);

                    // Reset push token now (server is updated)
                    pushToken = null;
                    nabApiUrlManager.savePref("nabApiPushToken", null);
                }
            } finally {
                if (!updated) {
                    logger.d("NabDeviceAgentsManagement",
                            "updateDeviceAgent failed, we persist push token");

                    // if push token has not been updated, persist the push token
                    pushToken = pushToken_p;
                    nabApiUrlManager.savePref("nabApiPushToken", pushToken_p);
                }
            }
        }
    }

}
