/*
 * Wraps the ApiConfigManager, resolved at call time, in a new ApiConfigAdapter on every get(). No
 * adapter is cached between calls.
 */
package com.minonia.android.features.familyshare;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareConfigFactory implements Factory {
    private final Provider<ApiConfigManager> configManager;

    public FamilyShareConfigFactory(Provider<ApiConfigManager> configManager) {
        this.configManager = configManager;
    }

    @Override
    public Object get() {
        return new ApiConfigAdapter(this.configManager.get());
    }
}
