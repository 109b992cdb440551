package com.minonia.android.filter.model;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.storybridge.api.StoryCapabilities;

/**
 * Each get call builds a new FilterModelImpl from the four held sources. No instance is kept here.
 */
public final class FilterModelImplFactory implements e.b.d_2 {

	private final f.a.a<Resources> resourcesProvider ;
    private final f.a.a<PreferencesStore> repositoryProvider;
    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<StoryCapabilities> configStoreProvider;

    public FilterModelImplFactory(
            f.a.a<Resources> pResourcesProvider,
            f.a.a<PreferencesStore> pRepositoryProvider,
            f.a.a<ApiConfigManager> pApiConfigManagerProvider,
            f.a.a<StoryCapabilities> pConfigStoreProvider) {
        resourcesProvider = pResourcesProvider;
        repositoryProvider = pRepositoryProvider;
        apiConfigManagerProvider = pApiConfigManagerProvider;
        configStoreProvider = pConfigStoreProvider;
    }

    @Override
    public FilterModelImpl get() {
        // Argument order must match the FilterModelImpl constructor: resources, preferences store,
        // API config, story capabilities.
        return new FilterModelImpl(resourcesProvider.get(), repositoryProvider.get(), apiConfigManagerProvider.get(), configStoreProvider.get());
    }

  
}
