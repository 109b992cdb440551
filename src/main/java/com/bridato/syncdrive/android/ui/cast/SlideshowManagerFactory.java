package com.bridato.syncdrive.android.ui.cast;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

import e.b.d_2;
import f.a.a;

/**
 * get() builds a new SlideshowManager on each call. Each instance has its own maps and needs its
 * own loadTransitions call.
 */
public final class SlideshowManagerFactory implements d_2 {

    private final a<ApiConfigManager> apiConfigProvider;

    private final a<Logger> loggerProvider;

    private final a<CastController> castControllerProvider;

    private final a<PreferencesStore> settingsProvider;

    private final a<Resources> resourcesProvider;

    public SlideshowManagerFactory(a<ApiConfigManager> apiConfigProvider, a<Logger> loggerProvider,
            a<CastController> castControllerProvider, a<PreferencesStore> settingsProvider,
            a<Resources> resourcesProvider) {
        this.apiConfigProvider = apiConfigProvider;
        this.loggerProvider = loggerProvider;
        this.castControllerProvider = castControllerProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Dependencies are fetched when get() runs and passed in SlideshowManager's constructor order;
     * the result is returned as Object.
     */
    @Override
    public Object get() {
        ApiConfigManager apiConfig = apiConfigProvider.get();
        Logger logger = loggerProvider.get();
        CastController castController = castControllerProvider.get();
        PreferencesStore settingsManager = settingsProvider.get();
        Resources resources = resourcesProvider.get();

        return new SlideshowManager(apiConfig, logger, castController, settingsManager, resources);
    }
}
