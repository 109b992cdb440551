/*
 * Builds the list of sync categories (contacts, photos, videos, music, documents, messages, call
 * logs) that a selection screen shows. It combines the length of a string-array resource,
 * per-category availability and default flags from the API configuration, size and count maps from
 * the JSON store, pending-item stats, and integer values from the settings provider.
 * getDataClasses drives everything: each loop position maps to one fixed category, and only
 * available categories are kept. When the user is logged in, building the list also writes 0 to
 * the settings of every media category it builds. tagProfileAttributeForAnalyticsDataClassStatus
 * rebuilds that list and reports each entry to the settings tracker.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.analytics.SettingsTracker;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract;
import com.minonia.android.settings.provider.settings.SettingsContract;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataClassUtils {

    /**
     * Used for resource lookups and for every settings-provider read and write in this class.
     */
    private final Context context;

    private final ApiConfigManager apiConfigManager;

    private final SellaLio sellaLio;

    private final ActivityLauncher2 baseActivityUtils;

    private final AuthTokenStorage authenticationStorage;

    private final JsonStore jsonStore;

    private final SettingsTracker analyticsSettings;

    private final PermissionManager permissionManager;

    public DataClassUtils(Context context,
                          ApiConfigManager apiConfigManager,
                          SellaLio sellaLio,
                          ActivityLauncher2 baseActivityUtils,
                          AuthTokenStorage authenticationStorage,
                          JsonStore jsonStore,
                          SettingsTracker analyticsSettings,
                          PermissionManager permissionManager) {
        this.context = context;
        this.apiConfigManager = apiConfigManager;
        this.sellaLio = sellaLio;
        this.baseActivityUtils = baseActivityUtils;
        this.authenticationStorage = authenticationStorage;
        this.jsonStore = jsonStore;
        this.analyticsSettings = analyticsSettings;
        this.permissionManager = permissionManager;
    }

    /**
     * Passes initialSetup false, so while the state is not provisioned, selection comes from the
     * API defaults rather than from stored settings.
     */
    public DataClass[] getDataClasses() {
        return getDataClasses(false);
    }

    /**
     * Only the length of the returned array is used, and it caps how many switch positions are
     * visited: a 3-entry array visits only positions 0 to 2, which gives contacts, nothing, then
     * photos.
     */
    protected String[] getDataClassesStringArray() {
        Resources r = context.getResources();
        if (sellaLio.shouldDisableMediaDataClass()){
            return r.getStringArray(R.array.contact_dataclass);
        } else {
            return r.getStringArray(R.array.dataclasses);
        }
    }

    /**
     * Callers treat a stored value of exactly 1 as on; any other value reads as off.
     */
    int getIntSetting(String key) {
        return SettingsContract.getIntValue(key, context);
    }

    /**
     * Calls getDataClasses(), so it has the same side effects, including the writes made for
     * logged-in users, and it reports only the categories that are available.
     */
    public void tagProfileAttributeForAnalyticsDataClassStatus() {
        DataClass[] dataClassess = getDataClasses();
        for (DataClass currDataClass : dataClassess) {
            analyticsSettings.reportSettingChanged(currDataClass.type, currDataClass.selected);
        }
    }

    /**
     * Writes through the context argument, not the field, and matches the row by its name column.
     */
    public void updateSettingsTable(Context context, String setting, int value) {
        ContentValues values = new ContentValues();
        values.put("name", setting);
        values.put("value", value);
        SettingsContract.updateByName(setting, values, context);
    }

    /**
     * With initialSetup true, selection is always read from stored settings, even before
     * provisioning; with false it falls back to API defaults until provisioned.
     */
    public DataClass[] getDataClasses(boolean initialSetup) {
        String[] dataClassNames = getDataClassesStringArray();
        List<DataClass> list = new ArrayList<>();
        // Both maps may be null when nothing is stored, so every lookup below checks for null
        // first; JSON numbers arrive as Double and are truncated with intValue, for example 1234.9
        // becomes 1234.
        HashMap<String, Double> sizeMap = jsonStore.getObject("size_map", HashMap.class);
        HashMap<String, Double> countMap = jsonStore.getObject("count_map", HashMap.class);
        // Read once and used only to pick icons; the later disable checks query the storage again.
        boolean loggedIn = authenticationStorage.isLoggedIn();
        for (int i = 0; i < dataClassNames.length; i++) {
            // Values used when the position has no available data class
            String selection = null;
            int icon = -1;
            int title = -1;
            int size = 0;
            int items = 0;
            int pos = 0;
            boolean selected = true;
            boolean enabled = true;
            int photoBurstmode = -1;
            // Position 1 has no case and falls into default, so it never yields an entry; the same
            // holds for any position above 7.
            switch (i) {
                case 0: {
                    // Contacts
                    if (baseActivityUtils.isEnabled() && !context.getResources().getBoolean(R.bool.contacts)) {
                        break;
                    }
                    if (apiConfigManager.isContactsDataClassAvailable() == false) {
                        break;
                    }

                    selection = "contacts.sync";
                    icon = R.drawable.asset_dataclass_contacts_enabled;
                    enabled = true;
                    title = R.string.dataclass_contacts;

                    // Size stays 0 for contacts; only the pending-item count is taken, and only
                    // when stats were found.
                    DataclassesContract.SyncStats2 stats = DataclassesContract.SyncStats2
                            .findByName("contacts", context);
                    size = 0;
                    items = 0;
                    pos = 0;
                    if (stats != null) {
                        items = stats.getPendingItemsCount();
                    }
                    selected = false;
                    // Example: initialSetup false and not provisioned gives the API default;
                    // initialSetup true, or a provisioned state, gives contacts.sync == 1.
                    if (!initialSetup && !sellaLio.isStateProvisioned()) {
                        selected = apiConfigManager.isContactsSyncEnabledByDefault();
                    } else {
                        selected = getIntSetting("contacts.sync") == 1;
                    }
                    break;
                }
                case 2: {
                    // Photos
                    if (apiConfigManager.isPhotosDataClassAvailable() == false) {
                        break;
                    }
                    selection = "photos.sync";
                    // The icon depends on the login flag read once before the loop.
                    icon = loggedIn ? R.drawable.asset_dataclass_photos_disabled
                            : R.drawable.asset_dataclass_photos_enabled;
                    enabled = true;
                    title = R.string.dataclass_photos;
                    size = 0;
                    items = 0;
                    pos = 0;
                    selected = false;
                    if (sizeMap != null && sizeMap.containsKey("PICTURE")) {
                        size = (sizeMap.get("PICTURE")).intValue();
                    }
                    if (countMap != null && countMap.containsKey("PICTURE")) {
                        items = (countMap.get("PICTURE")).intValue();
                    }
                    if (!initialSetup && !sellaLio.isStateProvisioned()) {
                        selected = apiConfigManager.isPhotosSyncEnabledByDefault();
                    } else {
                        selected = getIntSetting("photos.sync") == 1;
                    }
                    // Each call made while logged in stores 0 for photos.sync and forces the entry
                    // to be unselected and disabled, which overrides whatever was chosen above.
                    if (authenticationStorage.isLoggedIn()) {
                        updateSettingsTable(context, "photos.sync", 0);
                        selected = false;
                        enabled = false;
                    }
                    break;
                }
                case 3: {
                    // Videos
                    if (apiConfigManager.isVideosDataClassAvailable() == false) {
                        break;
                    }
                    selection = "videos.sync";
                    icon = loggedIn ? R.drawable.asset_dataclass_videos_disabled
                            : R.drawable.asset_dataclass_videos_enabled;
                    enabled = true;
                    title = R.string.dataclass_videos;
                    size = 0;
                    items = 0;
                    pos = 0;
                    selected = false;
                    if (sizeMap != null && sizeMap.containsKey("MOVIE")) {
                        size = (sizeMap.get("MOVIE")).intValue();
                    }
                    if (countMap != null && countMap.containsKey("MOVIE")) {
                        items = (countMap.get("MOVIE")).intValue();
                    }
                    if (!initialSetup && !sellaLio.isStateProvisioned()) {
                        selected = apiConfigManager.isVideosSyncEnabledByDefault();
                    } else {
                        selected = getIntSetting("videos.sync") == 1;
                    }
                    if (authenticationStorage.isLoggedIn()) {
                        updateSettingsTable(context, "videos.sync", 0);
                        selected = false;
                        enabled = false;
                    }
                    break;
                }
                case 4: {
                    // Music
                    if (apiConfigManager.isMusicDataClassAvailable() == false) {
                        break;
                    }

                    selection = "music.sync";
                    icon = loggedIn ? R.drawable.asset_dataclass_music_disabled
                            : R.drawable.asset_dataclass_music_enabled;
                    enabled = true;
                    title = R.string.dataclass_musics;
                    size = 0;
                    items = 0;
                    pos = 0;
                    selected = false;
                    if (sizeMap != null && sizeMap.containsKey("SONG")) {
                        size = (sizeMap.get("SONG")).intValue();
                    }
                    if (countMap != null && countMap.containsKey("SONG")) {
                        items = (countMap.get("SONG")).intValue();
                    }
                    if (!initialSetup && !sellaLio.isStateProvisioned()) {
                        selected = apiConfigManager.isMusicSyncEnabledByDefault();
                    } else {
                        selected = getIntSetting("music.sync") == 1;
                    }
                    if (authenticationStorage.isLoggedIn()) {
                        updateSettingsTable(context, "music.sync", 0);
                        selected = false;
                        enabled = false;
                    }
                    break;
                }
                case 5: {
                    // Docs
                    if (apiConfigManager.isDocumentsDataClassAvailable() == false) {
                        break;
                    }
                    selection = "document.sync";
                    icon = loggedIn ? R.drawable.asset_dataclass_documents_disabled
                            : R.drawable.asset_dataclass_documents_enabled;
                    enabled = true;
                    title = R.string.dataclass_docs;
                    size = 0;
                    items = 0;
                    pos = 0;
                    selected = false;
                    if (sizeMap != null && sizeMap.containsKey("DOCUMENT")) {
                        size = (sizeMap.get("DOCUMENT")).intValue();
                    }
                    if (countMap != null && countMap.containsKey("DOCUMENT")) {
                        items = (countMap.get("DOCUMENT")).intValue();
                    }
                    if (!initialSetup && !sellaLio.isStateProvisioned()) {
                        selected = apiConfigManager.isDocumentsSyncEnabledByDefault();
                    } else {
                        selected = getIntSetting("document.sync") == 1;
                    }
                    if (authenticationStorage.isLoggedIn()) {
                        updateSettingsTable(context, "document.sync", 0);
                        selected = false;
                        enabled = false;
                    }
                    break;
                }
                case 6: {
                    // SMS

                    if (apiConfigManager.isMessagesDataClassAvailable() == false) {
                        break;
                    }
                    selection = "messages.sync";
                    icon = loggedIn ? R.drawable.asset_dataclass_messages_disabled
                            : R.drawable.asset_dataclass_messages_enabled;
                    enabled = true;
                    title = R.string.dataclass_messages;
                    size = 0;
                    items = 0;
                    pos = 0;
                    selected = false;
                    if (sizeMap != null && sizeMap.containsKey("MESSAGES")) {
                        items = (sizeMap.get("MESSAGES")).intValue();
                    }
                    if (!initialSetup && !sellaLio.isStateProvisioned()) {
                        selected = apiConfigManager.isMessagesSyncEnabledByDefault();
                    } else {
                        selected = getIntSetting("messages.sync") == 1;
                    }
                    if (authenticationStorage.isLoggedIn()) {
                        updateSettingsTable(context, "messages.sync", 0);
                        selected = false;
                        enabled = false;
                    }
                    break;
                }
                case 7: {
                    // Call logs
                    if (apiConfigManager.isCallLogsDataClassAvailable() == false) {
                        break;
                    }

                    selection = "calllogs.sync";
                    icon = loggedIn ? R.drawable.asset_dataclass_calls_disabled
                            : R.drawable.asset_dataclass_calls_enabled;
                    enabled = true;
                    title = R.string.dataclass_calls;
                    size = 0;
                    items = 0;
                    pos = 0;
                    selected = false;
                    if (sizeMap != null && sizeMap.containsKey("CALL_LOGS")) {
                        items = (sizeMap.get("CALL_LOGS")).intValue();
                    }
                    if (!initialSetup && !sellaLio.isStateProvisioned()) {
                        selected = apiConfigManager.isCallLogsSyncEnabledByDefault();
                    } else {
                        selected = getIntSetting("calllogs.sync") == 1;
                    }
                    if (authenticationStorage.isLoggedIn()) {
                        updateSettingsTable(context, "calllogs.sync", 0);
                        selected = false;
                        enabled = false;
                    }
                    break;
                }
                // These values are never used to build an entry, because the null selection drops
                // the position.
                default: {
                    // No data class at this position
                    selection = null;
                    size = -1;
                    items = -1;
                    icon = -1;
                    selected = true;
                    enabled = true;
                    photoBurstmode = -1;
                    title = -1;
                }
                break;

            }
            DataClass d = null;
            // Only positions with a category are added, so the result is compact and its indexes
            // do not match loop positions.
            if (!TextUtils.isEmpty(selection)) {

                // Only photos carry a burst-mode value, read from instant.photo.upload; a null
                // value there becomes -1.
                if("photos.sync".equals(selection)) {
                    Integer configurationParameter = SettingsContract.getIntValue(
                            "instant.photo.upload", context);
                    photoBurstmode = configurationParameter != null ? configurationParameter : -1;
                }

                // Position is always 0 here, and the arguments must keep the constructor's
                // parameter order.
                d = new DataClass(icon,
                                  title,
                                  pos,
                                  size,
                                  selected,
                                  photoBurstmode,
                                  selection,
                                  0,
                                  items,
                                  enabled);
                list.add(d);
            }
        }
        // Returns an empty array when no category is available.
        return list.toArray(new DataClass[list.size()]);
    }
}
