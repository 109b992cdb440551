/*
 * Keeps the NAB service URLs for the device agent, DM service, SyncML service and a selected
 * device agent in fields mirrored in the "GeneralPref" shared preferences. The constructor loads
 * stored values, so hasNabApiUrls can be true before any network call. retrieveNabApiUrls asks the
 * NabApiClient for the three service URLs only when one is missing and persists them only when all
 * three are non-empty. The selected device agent URL is written separately through
 * setSelectedDeviceAgentUrl, and clearNabUrlPreferences wipes the fields and stored keys,
 * including two token keys this class otherwise only names.
 */
package com.minonia.nab.vox.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.text.TextComparer;
import app.vox.api.NabApiClient;
import sync.api.links.ServiceUrls;
import sync.api.links.UriHolder;
import sync.api.links.UrlsContainer;
import sync.api.account.AccountInfo;
import sync.api.account.ServiceUris;
import com.minonia.android.logging.Logger;

import lombok.SneakyThrows;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * Management of all the URLs for the NAB API. Service urls are persisted in
 * the shared preferences.
 *
 */

public class NabApiUrlManager {

    /**
     * These are preference keys in "GeneralPref", not URLs; changing one makes values stored under
     * the old key unreadable.
     */
    private static final String NAB_API_URL_DEVICE_AGENT = "nabApiUrlDeviceAgent";

    private static final String NAB_API_URL_DM_SERVICE = "nabApiUrlDmService";

    private static final String NAB_API_URL_SYNCML_SERVICE = "nabApiUrlSyncMlService";

    private static final String NAB_API_URL_SELECTED_DEVICE_AGENT = "nabApiUrlSelectedDeviceAgent";

    /**
     * These token keys are only removed here; readPref and savePref with any key are the only
     * other access.
     */
    private static final String NAB_API_ADDRESS_TOKEN = "nabApiAddressToken";

    private static final String NAB_API_PUSH_TOKEN = "nabApiPushToken";

    /**
     * Stored but not used by any method shown in this class.
     */
    private final TextComparer stringChecker;

    private Context context;

    private Logger log;

    /**
     * Source of the deployment URLs, user root and user services that retrieveNabApiUrls combines.
     */
    private NabApiClient urlProvider;

    /**
     * Each URL field is null until loaded from preferences or retrieved, and reset to null by
     * clearNabUrlPreferences.
     */
    private String deviceAgentUrl;

    private String selectedDeviceAgentUrl;

    private String dmServiceUrl;

    private String syncMlServiceUrl;

    /**
     * class constructor instance creation
     *
     * @param context android context
     * @param log application Logger instance
     * @param provider urls provider
     *
     */
    public NabApiUrlManager(final Context context,
                            final Logger log,
                            final TextComparer stringChecker,
                            final NabApiClient provider) {
        this.context = context;
        this.log = log;
        urlProvider = provider;
        this.stringChecker = stringChecker;
        log.debug("NabApiUrlsManagement", "> readPref");
        // Reads all four stored URLs on construction; missing keys give null, so a fresh install
        // starts with hasNabApiUrls false.
        SharedPreferences prefs = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        selectedDeviceAgentUrl = prefs.getString(NAB_API_URL_SELECTED_DEVICE_AGENT, null);
        deviceAgentUrl = prefs.getString(NAB_API_URL_DEVICE_AGENT, null);
        dmServiceUrl = prefs.getString(NAB_API_URL_DM_SERVICE, null);
        syncMlServiceUrl = prefs.getString(NAB_API_URL_SYNCML_SERVICE, null);
    }

    /**
     * Persist map of urls
     *
     * @param urlsToSave map urls
     */
    private void persistUrls(final Map<String, String> urlsToSave) {
        log.debug("NabApiUrlsManagement", "> savePref");
        SharedPreferences prefs = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = prefs.edit();
        // Entry order does not matter, since all puts land in one editor and become visible
        // together.
        for (Map.Entry<String, String> keyValue : urlsToSave.entrySet()) {
            editor.putString(keyValue.getKey(), keyValue.getValue());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a crash right after may lose the write.
        editor.apply();
    }
    /**
     * Clean all Nab URL and tokens persisted in shared preferences
     */
    public void clearNabUrlPreferences() {
        log.debug("NabApiUrlsManagement", "clearNabUrlPreferences");
        // Fields are cleared first so hasNabApiUrls is false immediately and the next
        // retrieveNabApiUrls call fetches again.
        deviceAgentUrl = null;
        selectedDeviceAgentUrl = null;
        dmServiceUrl = null;
        syncMlServiceUrl = null;
        final SharedPreferences prefs = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(NAB_API_URL_DEVICE_AGENT);
        editor.remove(NAB_API_URL_SELECTED_DEVICE_AGENT);
        editor.remove(NAB_API_URL_DM_SERVICE);
        editor.remove(NAB_API_URL_SYNCML_SERVICE);
        editor.remove(NAB_API_ADDRESS_TOKEN);
        editor.remove(NAB_API_PUSH_TOKEN);
        editor.apply();
        log.debug("NabApiUrlsManagement", "clearNabUrlPreferences cleared");
    }

    public String getDeviceAgentUrl() {
        return deviceAgentUrl;
    }

    public String getDmServiceUrl() {
        return dmServiceUrl;
    }

    public String getSelectedDeviceAgentUrl() {
        return selectedDeviceAgentUrl;
    }

    public String getSyncMlServiceUrl() {
        return syncMlServiceUrl;
    }

    /**
     * All three service URLs must be non-empty; the selected device agent URL plays no part, so
     * true here does not mean one was chosen.
     */
    public boolean hasNabApiUrls() {
        return !TextUtils.isEmpty(deviceAgentUrl)
                && !TextUtils.isEmpty(syncMlServiceUrl)
                && !TextUtils.isEmpty(dmServiceUrl);
    }

    public boolean hasSelectedDeviceAgentUrl() {
        return !TextUtils.isEmpty(selectedDeviceAgentUrl);
    }

    /**
     * Read preference
     *
     * @param key name of the string item stored in shared preferences
     * @return the String value stored in shared preferences
     */
    public String readPref(final String key) {
        log.debug("NabApiUrlsManagement", "> readPref %s", key);
        final SharedPreferences prefs = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        // Returns null when the key was never saved or was removed.
        return prefs.getString(key, null);
    }

    /**
     * Retrieve the service urls for the NAB API. It retrieves currently, dm
     * service url, sync ml service url and the user device agent url.
     *
     * @return true if the urls are available
     */
    @SneakyThrows
    public boolean retrieveNabApiUrls() {
        // @SneakyThrows lets the checked NabApiException rethrown below leave the method although
        // it declares no throws clause.
        log.debug("NabApiUrlsManagement", "retrievalNabApiUrls");

        // A complete set already loaded from preferences or a past call returns true without
        // contacting the client.
        if (!hasNabApiUrls()) {
            log.debug("NabApiUrlsManagement", "retrievalNabApiUrls retrieval NabApiUrls");
            try {
                // Deployment URLs are fetched first, then the user root, then the services under
                // that root's URI, since the last call needs the root URI.
                final UrlsContainer urlsContainer = urlProvider.getDeploymentUrls();
                if (urlsContainer == null) {
                    // This and the checks below throw INVALID_RESPONSE, which the catch below logs
                    // and rethrows, so each missing piece reaches the caller as an exception
                    // rather than false.
                    throw new NabApiException(log,NabApiException.INVALID_RESPONSE, "no urls deployement");
                }
                final UriHolder userRoot = urlProvider.getUserRoot();
                if (userRoot == null || TextUtils.isEmpty(userRoot.getUri())) {
                    throw new NabApiException(log,NabApiException.INVALID_RESPONSE, "root user directory");
                }
                final AccountInfo userService = urlProvider.getServicesUser(userRoot.getUri());
                if (userService == null) {
                    throw new NabApiException(log,NabApiException.INVALID_RESPONSE, "no user service");
                }
                // The DM and SyncML URLs come from the deployment container, while the device
                // agent URL comes from the user's own service URIs.
                final ServiceUrls serviceUrls = urlsContainer.getUrls();
                if (serviceUrls == null) {
                    throw new NabApiException(log,NabApiException.INVALID_RESPONSE, "no model urls");
                }
                final ServiceUris userUris = userService.getUserUris();
                if (userUris == null) {
                    throw new NabApiException(log,NabApiException.INVALID_RESPONSE, "no user model uris");
                }

                // The fields are set before the completeness check, so a partial result stays in
                // memory unpersisted, and hasNabApiUrls stays false so the next call retries.
                syncMlServiceUrl = serviceUrls.getSyncMlServiceUrl();
                dmServiceUrl = serviceUrls.getDmServiceUrl();
                deviceAgentUrl = userUris.getDeviceAgent();
                // Example: an empty DM URL fails this check, nothing is saved and the method
                // returns false.
                if (hasNabApiUrls()) {
                    final HashMap<String, String> urlsMap = new HashMap<String, String>();
                    urlsMap.put(NAB_API_URL_DEVICE_AGENT, deviceAgentUrl);
                    urlsMap.put(NAB_API_URL_DM_SERVICE, dmServiceUrl);
                    urlsMap.put(NAB_API_URL_SYNCML_SERVICE, syncMlServiceUrl);
                    persistUrls(urlsMap);
                    log.debug("NabApiUrlsManagement", "retrievalNabApiUrls NabApiUrls retrieved and persist");
                    return true;
                } else {
                    log.debug("NabApiUrlsManagement", "retrievalNabApiUrls NabApiUrls not retrieved");
                    return false;
                }
            } catch (final NabApiException e) {
                log.error("NabApiUrlsManagement", "retrievalNabApiUrls NabApiException: ", e);
                // INVALID_RESPONSE and AUTHENTICATION_ERROR go to the caller, while other types
                // such as CONNECTION_OR_SERVER_ERROR are treated as a soft failure and return
                // false.
                switch (e.getErrorType()) {
                    case NabApiException.INVALID_RESPONSE:
                        throw e;
                    case NabApiException.AUTHENTICATION_ERROR:
                        throw e;
                    default:
                        return false;
                }
            }
        } else {
            log.debug("NabApiUrlsManagement", "retrievalNabApiUrls NabApiUrls already retrieved");
            return true;
        }
    }

    /**
     * Save preference with the value received
     *
     * @param key identify string value to be saved
     * @param value data to be saved in the shared preferences
     */
    public void savePref(final String key, final String value) {
        log.debug("NabApiUrlsManagement", "> savePref");
        final SharedPreferences prefs = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // Passing null as value removes the key, as SharedPreferences defines.
        editor.putString(key, value);
        editor.apply();
    }

    public void setSelectedDeviceAgentUrl(final String selectedDaUrl) {
        log.debug("NabApiUrlsManagement", "setNabApiUrlSelectedDeviceAgent");
        // The field is set before saving, so getSelectedDeviceAgentUrl reflects the new value at
        // once even while apply finishes writing in the background.
        selectedDeviceAgentUrl = selectedDaUrl;
        savePref(NAB_API_URL_SELECTED_DEVICE_AGENT, selectedDaUrl);
    }
}
