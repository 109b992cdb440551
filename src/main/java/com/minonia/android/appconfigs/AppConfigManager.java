package com.minonia.android.appconfigs;

import android.content.Context;

import com.minonia.android.appconfigs.storage.ConfigStorage;
import com.minonia.android.appconfigs.storage.JsonMapper;
import com.minonia.android.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * A manager used for loading and selecting the app configurations.
 */
public class AppConfigManager {

    protected final Logger logger;

    protected final JsonMapper jsonMapper;

    protected final AppConfigs appConfigs;

    protected final ConfigStorage configStorage;

    protected final AppConfigUpdater appConfigUpdater;

    public AppConfigManager(Context context, Logger logger, JsonMapper jsonMapper, AppConfigs appConfigs,
                            AppConfigUpdater appConfigUpdater, ConfigStorage configStorage) {
        this.logger = logger;
        this.jsonMapper = jsonMapper;
        this.appConfigs = appConfigs;
        this.configStorage = configStorage;
        this.appConfigUpdater = appConfigUpdater;
    }

    /**
     * Returns the configuration keys as a list of strings.
     * @return the configuration keys as a list of strings
     */
    public List<String> getConfigKeys() {
        // Empty when persistence is off. Otherwise it is a copy of the keys without
        // "environment_key", so changing the returned list never alters the stored configs.
        List<String> configKeys = new ArrayList<>();
        if (isPersistenceEnabled()) {
            configKeys.addAll(appConfigs.keys());
            // Exclude environment key.
            configKeys.remove("environment_key");
        }
        return configKeys;
    }

    /**
     * Returns the configuration value for the passed key.
     * @param key configuration key a string value
     * @return the configuration value for the passed key
     */
    public String getConfigValue(String key) {
        // A missing key gives "" rather than null.
        return appConfigs.getValue(key);
    }

    /**
     * Returns the selected environment key.
     * @return the selected environment key
     */
    public String getEnvironmentKey() {
        return appConfigs.getEnvironmentKey();
    }

    /**
     * Returns TRUE if configuration persistence is enabled.
     * @return TRUE if configuration persistence is enabled
     */
    public boolean isPersistenceEnabled() {
        return configStorage.isPersistent();
    }

    /**
     * Loads configuration values available in the app config file and replaces the environment key with the last selected one
     */
    public void loadConfigs() {
        // Cleared first. If the bundled asset cannot be loaded, the map ends up empty rather than
        // keeping old values.
        appConfigs.clear();

        final HashMap<String, Object> appConfigsFromFile = appConfigUpdater.loadAppConfigFile(
                "appconfig.json", null, appConfigs.getMapClass());
        // Only the environment key is taken from the persisted file; every other value comes from
        // the bundled asset. Example: asset key "a", persisted key "b", result "b".
        if (isPersistenceEnabled()) {
            final HashMap<String, Object> appConfigsPersisted = appConfigUpdater.loadAppConfigFile(
                    null, appConfigUpdater.configStorage.resolveFile("appconfig.json"), appConfigs.getMapClass());
            // When the persisted file is missing or empty, the asset's own environment key stays.
            if (appConfigsPersisted != null && !appConfigsPersisted.isEmpty()) {
                appConfigsFromFile.put("environment_key", appConfigsPersisted.get("environment_key"));
            }
        }
        appConfigs.replaceAll(appConfigsFromFile);
    }

    /**
     * Reloads the app config file.
     */
    public void reloadConfigs() {
        // Loading fills the map with the whole file. Selecting then replaces it with the chosen
        // environment's section.
        loadConfigs();
        selectEnvironment(appConfigs.getEnvironmentKey());
    }

    public void selectEnvironment(String selectedEnvironmentKey) {

        logger.d(AppConfigManager.class.getSimpleName(), "SelectedEnvironmentKey : %s", selectedEnvironmentKey);

        // A null or empty key leaves the configs unchanged and writes nothing.
        if (selectedEnvironmentKey != null && !selectedEnvironmentKey.isEmpty()) {

            final HashMap<String, Object> map = appConfigs.getMap();
            // The entry stored under the key replaces the whole map. Afterwards only that
            // environment's values are present, not the top-level entries.
            final HashMap<String, Object> envConfig = jsonMapper.convert(map.get(selectedEnvironmentKey),
                    appConfigs.getMapClass());
            appConfigs.replaceAll(envConfig);

            if (configStorage.isEnabledByDefault()) {
                logger.d(AppConfigManager.class.getSimpleName(), "AppConfigs:%s", appConfigs.getMap());
            }

            if (isPersistenceEnabled()) {
                final HashMap<String, Object> environment = new HashMap<>();
                environment.put("environment_key", selectedEnvironmentKey);
                // Persist the selected environment key into the app config file.
                synchronized (appConfigUpdater) {
                    OutputStream outputStream = null;
                    try {
                        final File file = appConfigUpdater.configStorage.resolveFile("appconfig.json");
                        // The file is rewritten to hold only {"environment_key": key}, which
                        // loadConfigs reads back on the next load.
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                        outputStream = new FileOutputStream(file);
                        outputStream.write(appConfigUpdater.jsonMapper.writeValueAsString(environment).getBytes());
                        outputStream.flush();
                        appConfigUpdater.logger.d(AppConfigUpdater.class.getSimpleName(), "updateAppConfigFile(): Success");
                    } catch (final Exception e) {
                        appConfigUpdater.logger.e(AppConfigUpdater.class.getSimpleName(), "UpdateAppConfigFileException");
                    } finally {
                        IOUtils.closeQuietly(outputStream);
                    }
                }
            }

        }

    }

}
