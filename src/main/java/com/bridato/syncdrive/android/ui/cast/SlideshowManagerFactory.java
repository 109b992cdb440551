/*
 * Builds a new SlideshowManager on each get() call by fetching one value from each of the five
 * providers given at construction and passing them to its constructor: config, logger, controller,
 * preferences and resources. The factory keeps no instance, so each call yields a separate manager
 * with its own option maps and counters. get() returns Object, so callers cast the result to
 * SlideshowManager.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlideshowManagerFactory implements Factory {

    private final Provider<ApiConfigManager> apiConfigProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<CastController> castControllerProvider;

    private final Provider<PreferencesStore> preferencesStoreProvider;

    private final Provider<Resources> resourcesProvider;

    /**
     * Only stores the providers; nothing is fetched until get().
     */
    public SlideshowManagerFactory(Provider<ApiConfigManager> apiConfigProvider, Provider<Logger> loggerProvider,
            Provider<CastController> castControllerProvider, Provider<PreferencesStore> preferencesStoreProvider,
            Provider<Resources> resourcesProvider) {
        this.apiConfigProvider = apiConfigProvider;
        this.loggerProvider = loggerProvider;
        this.castControllerProvider = castControllerProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        ApiConfigManager apiConfig = apiConfigProvider.get();
        Logger logger = loggerProvider.get();
        CastController castController = castControllerProvider.get();
        PreferencesStore preferencesStore = preferencesStoreProvider.get();
        Resources resources = resourcesProvider.get();

        return new SlideshowManager(apiConfig, logger, castController, preferencesStore, resources);
    }
}
