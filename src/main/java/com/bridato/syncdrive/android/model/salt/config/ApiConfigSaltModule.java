/*
 * Supplies the Salt configuration's host from ApiConfigManager. getHost reads it from the manager
 * on every call instead of storing a copy at construction.
 */
package com.bridato.syncdrive.android.model.salt.config;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.salt.configuration.modules.SaltConfig;

public class ApiConfigSaltModule extends SaltConfig {

    ApiConfigManager configManager;

    public ApiConfigSaltModule(ApiConfigManager configManager) {
        super();
        this.configManager = configManager;
    }

    @Override
    public String getHost() {
        return configManager.getSaltHost();
    }
}
