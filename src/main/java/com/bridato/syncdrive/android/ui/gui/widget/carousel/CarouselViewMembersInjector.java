/*
 * Sets the configManager and logger fields on CarouselView. The constructor stores one Provider
 * for each, and every injectMembers call takes a value from both and assigns the config manager
 * first.
 */
package com.bridato.syncdrive.android.ui.gui.widget.carousel;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

public final class CarouselViewMembersInjector implements dagger.MembersInjector<CarouselView> {
    /**
     * Both setters assign directly without checks, so callers may also use them with values
     * obtained elsewhere.
     */
    public static void injectApiConfigManager(CarouselView instance, ApiConfigManager apiConfigManager) {
        instance.configManager = apiConfigManager;
    }
    public static void injectAnalytics(CarouselView instance, Logger analytics) {
        instance.logger = analytics;
    }
    

    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public CarouselViewMembersInjector(javax.inject.Provider<ApiConfigManager> configManagerProvider, javax.inject.Provider<Logger> loggerProvider) {
        this.configManagerProvider = configManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public void injectMembers(CarouselView instance) {
        injectApiConfigManager(instance, configManagerProvider.get());
        injectAnalytics(instance, loggerProvider.get());
    }
}
