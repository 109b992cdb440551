/*
 * Builds a new PhotoCollageHelper on each get(), resolving the logger and analytics instances
 * there, once per helper.
 */
package com.bridato.syncdrive.android.model.collage;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.minonia.android.userauth.callback.ActivityCallback;

import dagger.internal.Factory;

public final class PhotoCollageHelperFactory implements Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<AnalyticsService> analyticsProvider;

    private final javax.inject.Provider<ActivityCallback> collageManagerProvider;

    public PhotoCollageHelperFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<AnalyticsService> analyticsProvider,
            javax.inject.Provider<ActivityCallback> collageManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.collageManagerProvider = collageManagerProvider;
    }

    @Override
    public Object get() {
        // The collage-manager provider is passed on unresolved, so the helper asks it for an
        // ActivityCallback in every method call. Callers receive an Object and must cast it.
        return new PhotoCollageHelper(loggerProvider.get(), analyticsProvider.get(), collageManagerProvider);
    }
}
