/*
 * Creates a ConfigIdentifierHelper from Resources, a PreferenceManager and an ApiConfigManager.
 * Each dependency is pulled from its provider on every get() call, so each call yields a new
 * helper built from whatever the providers return at that time.
 */
package com.minonia.android.snc;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;

public final class ResourcesConfigFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;

    public ResourcesConfigFactory(javax.inject.Provider<Resources> resourcesProvider,
                                  javax.inject.Provider<PreferenceManager> preferenceManagerProvider,
                                  javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.resourcesProvider = resourcesProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved one after another before construction begins, so an exception
        // from any of them ends get() with no partly built helper.
        Resources resources = this.resourcesProvider.get();
        PreferenceManager preferenceManager = this.preferenceManagerProvider.get();
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        return new ConfigIdentifierHelper(resources, preferenceManager, apiConfigManager);
    }
}
