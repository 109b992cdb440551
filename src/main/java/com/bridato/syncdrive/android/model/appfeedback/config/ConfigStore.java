/*
 * Contract for loading a Config, saving a whole Config and merging individual key/value updates
 * into the stored one.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import java.util.Map;

public interface ConfigStore {
    void saveConfig(Config config);

    Config getConfig();

    void updateConfigValues(Map<String, String> newValues);
}
