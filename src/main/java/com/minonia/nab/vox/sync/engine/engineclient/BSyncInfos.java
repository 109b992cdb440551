/*
 * Holds the sync settings shared by all engines: server URLs for 3G and WiFi, the last connected
 * URLs, the session id and its date, the first-sync flag and device info. It also holds runtime
 * links that are never stored: the Android context, the application config, the HTTP parameters
 * and the per-database last-sync record. Instances come from load(), which reads the private
 * "syncinfos" file or builds a fresh object, then reattaches those transient links. Several
 * setters mark the object dirty when a stored value changes, and save() writes it back only when
 * dirty and the 3G URL is more than a bare scheme prefix. writeObject and readObject define the
 * file layout field by field, so they must change together.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;
import com.minonia.nab.vox.sync.config.SyncConfig;
import com.minonia.nab.vox.sync.http.HttpParams;

import device.factory.DeviceFactory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Module level Settings : data common to all engines. */
public class BSyncInfos implements Serializable {

    /**
     * A fixed stream id; if a saved file's id differs, deserialization throws, and load() then
     * falls back to a fresh instance.
     */
    private static final long    serialVersionUID    = 4994501093376705463L;


    /**
     * Transient, so load() must reattach it after deserialization; clean(), save() and
     * getDeviceId() depend on it.
     */
    private transient Context    context;                  // obviously not persistent

    /**
     * Reattached by load() on both paths; getDeviceInfo, addsMsgIdParameter and the config setters
     * dereference it.
     */
    private transient SyncConfig applicationConfig;        // Configuration provided by client application


    /** HTTP settings for the active network: message sizes, timeouts and retries */
    private transient HttpParams httpParams;

    /** Set when a persisted value has changed and needs to be saved */
    private transient boolean    dirty;

    /** Server URL used on 3G */
    private transient String     primaryUrl;

    /** URL that should be used when a wifi connection is detected */
    private transient String     secondaryUrl;

    /**
     * @serial Whether the next sync is a first sync
     */
    private boolean              _firstSync          = false;

    /**
     * @serial Databases to launch automatically
     */
    private int                  _databasesForAutoLaunch = 0;

    /** @serial Caches the last connected 3G URL */
    private String               _lastUrl;

    /** Caches the last connected WiFi URL */
    private String               _lastUrlWifi;

    /** @serial Session id */
    private String               _jsessionId;

    /** @serial Date of JSessionId retrieval */
    private long                 _jsessionIdDate;

    /** <code>true</code> to set the connection to Wifi mode <code>false</code> to use 3G as transport network */
    private boolean              mWifi;

    /** Network type currently used */
    private String               _networkType;

    /**
     * New software version
     */
    private String               _newVersion;

    /**
     * Additional URL parameters
     */
    private String               _urlParameters;

    /**
     * writeObject does not store this, and field initializers do not run on deserialization, so an
     * instance read from file holds null here until setAppId is called.
     */
    private String               _appId              = "";

    /**
     * Default scheme: it is prepended to URLs without a scheme and stored alone for an empty URL,
     * which the isValidUrl checks treat as no URL.
     */
    public static final String   HTTP_PREFIX         = "http://";
    public static final String   HTTPS_PREFIX        = "https://";

    /**
     * writeObject never writes it, so load() sets it on both the fresh and the deserialized path.
     */
    protected Logger             mLog;

    /**
     * Information relative to the last time client synchronized with server
     */
    private transient BLastSyncInfos lastSyncInfos;

    /**
     * Ways a synchronization can be started
     */
    public final static int      START_SYNC_UNDEFINED   = 0;

    /**
     * Values for _startSyncMode; getStartSyncModeAsString gives each one a label, and any other
     * value reads as unknown.
     */
    public final static int      START_SYNC_SAN         = 1;

    public final static int      START_SYNC_SCHEDULE    = 2;

    public final static int      START_SYNC_MANUAL      = 3;

    public final static int      START_SYNC_CLIENT_ALERT = 4;

    /**
     * @serial Mode according to way client has started the synchronisation
     */
    private int                  _startSyncMode         = START_SYNC_UNDEFINED;

    /**
     * Client device information
     */
    private DeviceInfo           _deviceInfo;

    /**
     * Synchronization type overriding the default one
     */
    private String               _syncType;

    /**
     * Indicates whether the Sync process should be run in sequential mode or not
     */
    private boolean              _sequential            = false;

    /**
     * Builds fresh settings when no saved file could be read: device info is taken from the
     * running device and the config, and the last-sync record is loaded.
     */
    private BSyncInfos(SyncConfig appConfig, Context sContext, Logger log) {
        context = sContext;
        mLog = log;

        _newVersion = "";

        // Must come before getDeviceInfo below, which reads accountValue through
        // getApplicationConfig().
        applicationConfig = appConfig;

        _deviceInfo = getDeviceInfo();

        lastSyncInfos = BLastSyncInfos.load(sContext, mLog);
    }

    private String getPrimaryUrl() {
        if (primaryUrl == null || primaryUrl.length() == 0) {
            primaryUrl = BSyncInfos.HTTP_PREFIX;
        }
        return primaryUrl;
    }

    private String getSecondaryUrl() {
        if (secondaryUrl == null || secondaryUrl.length() == 0) {
            secondaryUrl = BSyncInfos.HTTP_PREFIX;
        }
        return secondaryUrl;
    }

    private void setSecondaryUrl(String url) {

        if ((url == null) || (url.length() == 0)) {
            url = BSyncInfos.HTTP_PREFIX;
        } else if (!(url.startsWith(BSyncInfos.HTTP_PREFIX) || url.startsWith(BSyncInfos.HTTPS_PREFIX))) {
            url = BSyncInfos.HTTP_PREFIX + url;
        }

        // Only a changed value sets dirty, so passing the same URL again does not force a save.
        if ((secondaryUrl == null) || (secondaryUrl.compareTo(url) != 0)) {
            secondaryUrl = url.trim();
            dirty = true;
        }
    }

    /**
     * Loads the synchronization informations from the storage
     *
     * @param appConfig The application configuration
     * @param sContext The context
     * @param log The log
     * @return The BSyncInfos
     */
    public static BSyncInfos load(SyncConfig appConfig, Context sContext, Logger log) {
        // Any failure (missing file, stream id mismatch, read or cast error) is logged, and the
        // code falls through to build a fresh instance.
        BSyncInfos bSyncInfos = null;
        try {
            // The file name must match getObjectId(), which save() and clean() use.
            final FileInputStream fis = sContext.openFileInput("syncinfos");
            if (fis != null) {
                try {
                    final ObjectInputStream ois = new ObjectInputStream(fis);
                    bSyncInfos = (BSyncInfos) ois.readObject();
                    ois.close();
                } finally {
                    fis.close();
                }
            }
        } catch (Exception e) {
            log.e(CoreConfig.LOG_TAG, "SYNC - Can not get infos for BSyncInfos:" + e.getMessage());
            log.e(CoreConfig.LOG_TAG, "SYNC - RecordStoreException => deleteSettings()  syncinfos");
        }
        // Deserialization leaves the transient fields unset, so the saved path reattaches the
        // logger, context, last-sync record and config here; httpParams stays null until
        // setHttpParams is called.
        if (bSyncInfos == null) {
            bSyncInfos = new BSyncInfos(appConfig, sContext, log);
        } else {
            bSyncInfos.mLog = log;
            bSyncInfos.context = sContext;
            bSyncInfos.lastSyncInfos = BLastSyncInfos.load(sContext, log);
            bSyncInfos.applicationConfig = appConfig;
        }

        return bSyncInfos;
    }

    /**
     * Reads the values in exactly the order writeObject writes them. There is no default field
     * read, so only these values come back; mWifi, _startSyncMode and the other fields keep Java
     * defaults.
     */
    private void readObject(ObjectInputStream ois) throws IOException {

        primaryUrl = ois.readUTF();
        _lastUrl = ois.readUTF();

        _newVersion = ois.readUTF();

        _jsessionId = ois.readUTF();
        _jsessionIdDate = ois.readLong();
        _firstSync = ois.readBoolean();

        secondaryUrl = ois.readUTF();

        _lastUrlWifi = ois.readUTF();

        // Device info is read in its own try, so a file that ends before these strings still loads
        // the URLs and session; fields left null are filled by the next getDeviceInfo call.
        try {
            // device infos
            _deviceInfo = new DeviceInfo();
            _deviceInfo.fingerprint = ois.readUTF();
            _deviceInfo.manufacturer = ois.readUTF();
            _deviceInfo.model = ois.readUTF();
            _deviceInfo.vendor = ois.readUTF();
            _deviceInfo.accountValue = ois.readUTF();
        } catch (Exception e) {
            if (mLog != null) {
                mLog.w(CoreConfig.LOG_TAG, "SYNC - Settings sync loaded no _deviceInfo ");
            }
        }

    }

    /**
     * Replaces null and empty values before writing, because writeUTF cannot take null.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        if (_jsessionId == null) {
            _jsessionId = "";
        }
        // When SyncConfig.DEFAULT_INTERVAL is 0, setJSessionId never dates the session, so a
        // session with no date yet is stamped with the save time here.
        if (SyncConfig.DEFAULT_INTERVAL == 0 && _jsessionId.length() > 0 && _jsessionIdDate == 0) {
            _jsessionIdDate = System.currentTimeMillis();
        }

        // The write order is the file layout: primary URL, last 3G URL, new version, session id,
        // session date, first-sync flag, WiFi URL, last WiFi URL, then the five device strings.
        oos.writeUTF(getPrimaryUrl());
        if (_lastUrl == null || _lastUrl.length() == 0) {
            _lastUrl = BSyncInfos.HTTP_PREFIX;
        }
        oos.writeUTF(_lastUrl);
        oos.writeUTF(getNewVersion());
        oos.writeUTF(getJSessionId());
        oos.writeLong(getJSessionIdDate());
        oos.writeBoolean(_firstSync);
        oos.writeUTF(getSecondaryUrl());
        if (_lastUrlWifi == null || _lastUrlWifi.length() == 0) {
            _lastUrlWifi = BSyncInfos.HTTP_PREFIX;
        }
        oos.writeUTF(_lastUrlWifi);
        // device infos
        oos.writeUTF(_deviceInfo.fingerprint);
        oos.writeUTF(_deviceInfo.manufacturer);
        oos.writeUTF(_deviceInfo.model);
        oos.writeUTF(_deviceInfo.vendor);
        oos.writeUTF(_deviceInfo.accountValue);
    }

    public void addDatabase(int pendingChangesCount, int dbId, Object dbPayload, NameValue[] nameValues) {
        lastSyncInfos.addDatabase(pendingChangesCount, dbId, dbPayload, nameValues);
    }

    public boolean addsMsgIdParameter() {
        return applicationConfig.useSoftDelete;
    }

    public void clean() {
        context.deleteFile(getObjectId());
    }

    public String getAppId() {
        return _appId;
    }

    public SyncConfig getApplicationConfig() {
        return this.applicationConfig;
    }

    /**
     * Returns null when the device factory has no instance yet; peekInstance is called once to
     * test and again to use it.
     */
    public String getDeviceId() {
        if (DeviceFactory.peekInstance(mLog) != null) {
            return DeviceFactory.peekInstance(mLog).getDeviceId(context);
        } else {
            return null;
        }
    }

    /**
     * httpParams is transient and only set by setHttpParams, so this getter and the other HTTP
     * getters below need that call after load().
     */
    public int getConnectionRetriesNumber() {
        return httpParams.getRetryCount();
    }

    /**
     * Uses the read timeout on WiFi and the connect timeout otherwise, as chosen by
     * setNetworkType.
     */
    public int getConnectionTimeout() {
        if (isWifi()) {
            return httpParams.getReadTimeout();
        } else {
            return httpParams.getConnectTimeout();
        }
    }

    public Context getContext() {
        return context;
    }

    public int getDatabasesForAutoLaunch() {
        return _databasesForAutoLaunch;
    }

    /**
     * Fills only empty fields, so values restored from file or given to setDeviceInfo take
     * priority over live device data. The model comes from the device factory and accountValue
     * from the application config, so both must be available.
     */
    public DeviceInfo getDeviceInfo() {
        if (_deviceInfo == null) {
            _deviceInfo = new DeviceInfo();
        }
        if (TextUtils.isEmpty(_deviceInfo.fingerprint)) {
            _deviceInfo.fingerprint = Build.FINGERPRINT;
        }
        if (TextUtils.isEmpty(_deviceInfo.manufacturer)) {
            _deviceInfo.manufacturer = Build.MANUFACTURER;
        }
        if (TextUtils.isEmpty(_deviceInfo.model)) {
            _deviceInfo.model = DeviceFactory.peekInstance(mLog).getModel();
        }
        if (TextUtils.isEmpty(_deviceInfo.vendor)) {
            _deviceInfo.vendor = Build.MANUFACTURER;
        }
        if (TextUtils.isEmpty(_deviceInfo.accountValue)) {
            _deviceInfo.accountValue = getApplicationConfig().accountValue;
        }
        return _deviceInfo;
    }

    public HttpParams getHttpParams() {
        return httpParams;
    }

    public String getJSessionId() {
        return _jsessionId;
    }

    public long getJSessionIdDate() {
        return _jsessionIdDate;
    }

    /**
     * Chooses the configured WiFi or 3G URL the same way as getServerURL; it does not read the
     * _lastUrl fields that setLastServerURL records.
     */
    public String getLastServerURL() {
        if (mWifi) {
            return getSecondaryUrl();
        } else {
            return getPrimaryUrl();
        }
    }

    public BLastSyncInfos getLastSyncInfos() {
        return lastSyncInfos;
    }

    public Logger getLog() {
        return mLog;
    }

    /**
     * Takes the largest of three HttpParams values; for example 4096, 8192 and 1024 give 8192.
     */
    public int getMaxMaxMsgSize() {
        return Math.max(httpParams.getSendBufferSize(), Math.max(httpParams.getReceiveBufferSize(), httpParams
                .getMaxRedirects()));
    }

    public int getAdaptativeDelay() {
        return applicationConfig.maxItems;
    }

    public int getAdaptativeMaxMsgSize() {
        return applicationConfig.retryCount;
    }

    /**
     * The limit depends only on the network type: the receive buffer size on WiFi, the send buffer
     * size otherwise.
     */
    public int getMaxMsgSize(int bIndex) {
        int ret;
        if (isWifi()) {
            ret = httpParams.getReceiveBufferSize();
        } else {
            ret = httpParams.getSendBufferSize();
        }

        return ret;
    }

    public Object getObjectParams(int objectIndex, Object value, boolean firstSync) {
        return value;
    }

    public int getChunkSizeSend() {
        return 0;
    }

    public int getChunkSizeReceive() {
        return 0;
    }

    public String getNetworkType() {
        return _networkType;
    }

    public String getNewVersion() {
        return _newVersion;
    }

    /**
     * Also the name of the private file used by load, save and clean.
     */
    public String getObjectId() {
        return "syncinfos";
    }

    public int getRetryDelay() {
        return httpParams.getChunkSize();
    }

    public String getServerURL() {
        if (mWifi) {
            return getSecondaryUrl();
        } else {
            return getPrimaryUrl();
        }
    }

    public int getStartSyncMode() {
        return _startSyncMode;
    }

    public String getStartSyncModeAsString() {
        String toReturn;
        switch (_startSyncMode) {
        case START_SYNC_SAN:
            toReturn = "server alert";
            break;
        case START_SYNC_SCHEDULE:
            toReturn = "scheduled";
            break;
        case START_SYNC_CLIENT_ALERT:
            toReturn = "client alert";
            break;
        case START_SYNC_MANUAL:
            toReturn = "manual";
            break;
        default:
            toReturn = "unknown";
            break;
        }
        return toReturn;
    }

    public String getSyncType() {
        return _syncType;
    }

    public String getUrlParameters() {
        return _urlParameters;
    }

    /**
     * @param databaseId
     * @return <code>true</code> if a sync was never done for this databaseId
     */
    public boolean isDatabaseFirstSync(int databaseId) {
        // A database missing from the last-sync record counts as never synced, so null maps to
        // true.
        Boolean fs = lastSyncInfos.getFirstSync(databaseId);
        if (fs == null) {
            return true;
        } else {
            return fs.booleanValue();
        }
    }

    public boolean isFirstSync() {
        return _firstSync;
    }

    public boolean isSequential() {
        return _sequential;
    }

    public boolean isValidUrl3G() {
        String url = getPrimaryUrl();

        if ((url == null) || (url.length() == 0) || url.equals(BSyncInfos.HTTP_PREFIX)
                || url.equals(BSyncInfos.HTTPS_PREFIX)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isValidUrlWifi() {
        String url = getSecondaryUrl();

        if ((url == null) || (url.length() == 0) || url.equals(BSyncInfos.HTTP_PREFIX)
                || url.equals(BSyncInfos.HTTPS_PREFIX)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isWifi() {
        return mWifi;
    }

    /**
     * Clears only the per-database records; the URLs, session and flags stay as they are.
     */
    public void reset() {
        lastSyncInfos.freeDataBases();
    }

    /**
     * Sets dirty only when the flag actually changes.
     */
    public void resetFirstSync() {
        if (!_firstSync) {
            _firstSync = true;
            dirty = true;
        }
    }

    /**
     * Unlike setJSessionId, this clears the date whatever DEFAULT_INTERVAL is.
     */
    public void resetJSessionId() {
        _jsessionId = "";
        _jsessionIdDate = 0;
        dirty = true;
    }

    /**
     * Save the synchronization informations, only when modified and the 3G URL is valid
     */
    public void save() {

        // Nothing is written unless a stored value changed and a real 3G URL is set, so settings
        // with no server configured never reach disk.
        if (dirty) {
            if (isValidUrl3G()) {
                try {
                    // MODE_PRIVATE replaces the existing file, so the whole object is written
                    // again each time.
                    final FileOutputStream fos = context.openFileOutput(getObjectId(), Context.MODE_PRIVATE);
                    if (fos != null) {
                        try {
                            final ObjectOutputStream oos = new ObjectOutputStream(fos);
                            oos.writeObject(this);
                            oos.flush();
                            oos.close();
                        } finally {
                            fos.close();
                        }
                    }
                } catch (IOException e) {
                    mLog.e(CoreConfig.LOG_TAG,
                            "SYNC - Can not save " + getObjectId() + ":" + e.getMessage(), e);
                }
            }
        }
    }

    public void setAppId(String appId) {
        _appId = appId;
    }

    public void setAuthMd5(boolean enabled) {
        applicationConfig.softDeleteEnabled = enabled;
    }

    public void setDatabasesForAutoLaunch(int databasesForAutoLaunch) {
        _databasesForAutoLaunch = databasesForAutoLaunch;
    }

    /**
     * Copies the fields into the existing object instead of replacing it; a null argument changes
     * nothing, and dirty is not set here.
     */
    public void setDeviceInfo(DeviceInfo newDeviceInfo) {
        if (newDeviceInfo != null) {
            _deviceInfo.fingerprint = newDeviceInfo.fingerprint;
            _deviceInfo.manufacturer = newDeviceInfo.manufacturer;
            _deviceInfo.model = newDeviceInfo.model;
            _deviceInfo.vendor = newDeviceInfo.vendor;
            _deviceInfo.accountValue = newDeviceInfo.accountValue;
        }
    }

    public void setHttpParams(HttpParams httpParams) {
        this.httpParams = httpParams;
    }

    /**
     * With DEFAULT_INTERVAL above 0, the date follows each set (now) or clear (0); otherwise it is
     * left for writeObject to stamp. dirty is set even when the id does not change.
     */
    public void setJSessionId(String jsessionId) {
        if (jsessionId == null) {
            _jsessionId = "";
            if (SyncConfig.DEFAULT_INTERVAL > 0) {
                _jsessionIdDate = 0;
            }
        } else {
            _jsessionId = jsessionId;
            if (SyncConfig.DEFAULT_INTERVAL > 0) {
                _jsessionIdDate = System.currentTimeMillis();
            }
        }
        dirty = true;
    }

    /**
     * Updates the last server URLs: the WiFi one when on WiFi, and always the 3G one
     */
    public void setLastServerURL(String lastServerUrl) {
        String additionnalUrl;

        // 1. Update the last WiFi URL
        if (mWifi) {

            if ((lastServerUrl == null) || (lastServerUrl.length() == 0)) {
                additionnalUrl = BSyncInfos.HTTP_PREFIX;
            } else if (!(lastServerUrl.startsWith(BSyncInfos.HTTP_PREFIX) || lastServerUrl
                    .startsWith(BSyncInfos.HTTPS_PREFIX))) {

                additionnalUrl = BSyncInfos.HTTP_PREFIX + lastServerUrl;

            } else {
                additionnalUrl = lastServerUrl;
            }

            if ((_lastUrlWifi == null) || (_lastUrlWifi.compareTo(additionnalUrl) != 0)) {

                _lastUrlWifi = additionnalUrl;
                dirty = true;
            }

        }

        // 2. Update the last 3G URL
        if ((lastServerUrl == null) || (lastServerUrl.length() == 0)) {
            // The 3G record is updated on every network type, so on WiFi both fields receive the
            // same normalized URL.
            additionnalUrl = BSyncInfos.HTTP_PREFIX;
        } else if (!(lastServerUrl.startsWith(BSyncInfos.HTTP_PREFIX) || lastServerUrl
                .startsWith(BSyncInfos.HTTPS_PREFIX))) {
            additionnalUrl = BSyncInfos.HTTP_PREFIX + lastServerUrl;
        } else {
            additionnalUrl = lastServerUrl;
        }

        if ((_lastUrl == null) || (_lastUrl.compareTo(additionnalUrl) != 0)) {
            _lastUrl = additionnalUrl;
            dirty = true;
        }
    }

    public void setLastSyncInfos(BLastSyncInfos lastSyncInfos) {
        this.lastSyncInfos = lastSyncInfos;
    }

    /**
     * Only the exact string "wifi" turns on WiFi mode, and a null argument throws
     * NullPointerException. mWifi is not stored, so after load() the 3G values are used until this
     * is called.
     */
    public void setNetworkType(String networkType) {
        _networkType = networkType;
        mWifi = networkType.equals("wifi");
    }

    public void setNewVersion(String newVersion) {
        if (newVersion == null) {
            _newVersion = "";
        } else {
            _newVersion = newVersion;
        }
        dirty = true;
    }

    public void setSequential(boolean sequential) {
        _sequential = sequential;
    }

    public void setServerURLs(String serverUrl3G, String serverUrlWifi) {
        String url3G;

        if ((serverUrl3G == null) || (serverUrl3G.length() == 0)) {
            url3G = BSyncInfos.HTTP_PREFIX;
        } else if (!(serverUrl3G.startsWith(BSyncInfos.HTTP_PREFIX) || serverUrl3G
                .startsWith(BSyncInfos.HTTPS_PREFIX))) {
            url3G = BSyncInfos.HTTP_PREFIX + serverUrl3G;
        } else {
            url3G = serverUrl3G;
        }

        if ((primaryUrl == null) || (primaryUrl.compareTo(url3G) != 0)) {
            primaryUrl = url3G.trim();
            dirty = true;
        }

        if ((serverUrlWifi != null) && (serverUrlWifi.length() > 0)) {
            setSecondaryUrl(serverUrlWifi);
        } else {
            setSecondaryUrl(serverUrl3G);
        }
    }

    public void setStartSyncMode(int startSyncMode) {
        _startSyncMode = startSyncMode;
    }

    public void setSyncMlLight(boolean useA) {
        applicationConfig.enabledA = useA;
    }

    public void setSyncType(String syncType) {
        _syncType = syncType;
    }

    public void setUrlParameters(String urlParameters) {
        _urlParameters = urlParameters;
    }

    public void unsetDatabaseFirstSync(int databaseId) {
        lastSyncInfos.setFirstSync(databaseId, false);
    }

    public void unsetFirstSync() {
        if (_firstSync) {
            _firstSync = false;
            dirty = true;
        }
    }

    /**
     * Uses the same test as isValidUrl3G and throws error code 4 when no URL or only a bare prefix
     * is set.
     */
    public void validateMandatoryValues() throws SyncException {
        String url = getPrimaryUrl();
        if (url == null || url.length() == 0 || url.equals(BSyncInfos.HTTP_PREFIX)
                || url.equals(BSyncInfos.HTTPS_PREFIX)) {
            throw new SyncException(4);
        }
    }
}
