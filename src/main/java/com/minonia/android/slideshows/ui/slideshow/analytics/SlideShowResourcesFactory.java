package com.minonia.android.slideshows.ui.slideshow.analytics;

import android.content.res.Resources;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

public final class SlideShowResourcesFactory implements Factory {

    private final javax.inject.Provider<Logger> accountProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<AnalyticsService> parserProvider;

    public SlideShowResourcesFactory(javax.inject.Provider<Logger> accountProvider,
                                     javax.inject.Provider<Resources> resourcesProvider,
                                     javax.inject.Provider<AnalyticsService> parserProvider) {
        this.accountProvider = accountProvider;
        this.resourcesProvider = resourcesProvider;
        this.parserProvider = parserProvider;
    }

    @Override
    public Object get() {
        Logger log = accountProvider.get();
        Resources res = resourcesProvider.get();
        AnalyticsService analyticsService = parserProvider.get();
        return new SlideShowAnalytics(log, res, analyticsService);
    }
}
