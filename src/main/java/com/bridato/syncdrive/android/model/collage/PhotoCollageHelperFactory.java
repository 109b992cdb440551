package com.bridato.syncdrive.android.model.collage;

import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.logging.Logger;
import com.minonia.android.userauth.callback.ActivityCallback;

import e.b.d_2;

/**
 * Builds a new PhotoCollageHelper on every get().
 */
public final class PhotoCollageHelperFactory implements d_2 {
    private final f.a.a<Logger> loggerProvider;

    private final f.a.a<EventTracker2> analyticsProvider;

    private final f.a.a<ActivityCallback> collageManagerProvider;

    public PhotoCollageHelperFactory(f.a.a<Logger> loggerProvider, f.a.a<EventTracker2> analyticsProvider,
            f.a.a<ActivityCallback> collageManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.collageManagerProvider = collageManagerProvider;
    }

    @Override
    public Object get() {
        // Logger and analytics are resolved here. The collage manager provider is passed on as is,
        // so the helper resolves it at each use.
        return new PhotoCollageHelper(loggerProvider.get(), analyticsProvider.get(), collageManagerProvider);
    }
}
