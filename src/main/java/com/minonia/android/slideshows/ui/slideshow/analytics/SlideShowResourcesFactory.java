/*
 * Assembles a SlideShowAnalytics from a logger, the app Resources and an AnalyticsService, each
 * pulled from its provider. The providers are held unresolved and are only asked for values inside
 * get(), so a new SlideShowAnalytics is made per call, while whether its dependencies are shared
 * depends on the provider bindings.
 */
package com.minonia.android.slideshows.ui.slideshow.analytics;

import android.content.res.Resources;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

public final class SlideShowResourcesFactory implements Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;

    public SlideShowResourcesFactory(javax.inject.Provider<Logger> loggerProvider,
                                     javax.inject.Provider<Resources> resourcesProvider,
                                     javax.inject.Provider<AnalyticsService> analyticsServiceProvider) {
        this.loggerProvider = loggerProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public Object get() {
        Logger log = loggerProvider.get();
        Resources res = resourcesProvider.get();
        AnalyticsService analyticsService = analyticsServiceProvider.get();
        return new SlideShowAnalytics(log, res, analyticsService);
    }
}
