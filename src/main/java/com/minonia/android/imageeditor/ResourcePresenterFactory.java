/*
 * The constructor only stores three providers, so building the factory resolves none of them.
 * Whether separate analytics instances share the logger, Resources or AnalyticsService depends
 * only on what those providers return.
 */
package com.minonia.android.imageeditor;

import android.content.res.Resources;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ImageEditorAnalyticsImpl. get() resolves the logger, the resources and the
 * AnalyticsService on each call and returns a new instance.
 */
public final class ResourcePresenterFactory implements Factory {
    private final Provider<Logger> logger;
    private final Provider<Resources> resources;
    private final Provider<AnalyticsService> analyticsService;

    public ResourcePresenterFactory(Provider<Logger> loggerProvider, Provider<Resources> resourcesProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        logger = loggerProvider;
        resources = resourcesProvider;
        analyticsService = analyticsServiceProvider;
    }

    @Override
    public final Object get() {
        // Resolution order is fixed: the logger, then Resources, then the analytics service, all
        // before construction.
        Logger log = logger.get();
        Resources res = resources.get();
        AnalyticsService analyticsService = this.analyticsService.get();
        return new ImageEditorAnalyticsImpl(log, res, analyticsService);
    }
}
