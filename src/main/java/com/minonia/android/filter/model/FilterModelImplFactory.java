/*
 * Builds a FilterModelImpl for Dagger on each get() call, pulling one value from each of four
 * providers: resources, preferences store, API config manager and story capabilities. The
 * providers are stored at construction and read only inside get(), so no dependency is resolved
 * until an instance is requested.
 */
package com.minonia.android.filter.model;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.storybridge.api.StoryCapabilities;

public final class FilterModelImplFactory implements dagger.internal.Factory {

	private final javax.inject.Provider<Resources> resourcesProvider ;
    private final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<StoryCapabilities> storyCapabilitiesProvider;

    public FilterModelImplFactory(
            javax.inject.Provider<Resources> pResourcesProvider,
            javax.inject.Provider<PreferencesStore> pPreferencesStoreProvider,
            javax.inject.Provider<ApiConfigManager> pApiConfigManagerProvider,
            javax.inject.Provider<StoryCapabilities> pStoryCapabilitiesProvider) {
        resourcesProvider = pResourcesProvider;
        preferencesStoreProvider = pPreferencesStoreProvider;
        apiConfigManagerProvider = pApiConfigManagerProvider;
        storyCapabilitiesProvider = pStoryCapabilitiesProvider;
    }

    /**
     * Calls every provider in constructor-argument order on each call. Whether the same dependency
     * instance comes back each time depends on each provider's scoping, not on this factory.
     */
    @Override
    public FilterModelImpl get() {
        return new FilterModelImpl(resourcesProvider.get(), preferencesStoreProvider.get(), apiConfigManagerProvider.get(), storyCapabilitiesProvider.get());
    }

  
}
