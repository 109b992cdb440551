/*
 * Dagger factory that builds a new AppEventTracker on each get call. It resolves the config
 * manager and the EventParameters store at that moment. Because the tracker's constructor seeds
 * "total[ALL]" when it is missing, each call may write to the resolved parameters.
 */
package com.bridato.syncdrive.android.model.appfeedback.appevent;

import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.param.EventParameters;

import dagger.internal.Factory;

public final class AppEventTrackerFactory implements Factory {

    private final javax.inject.Provider<FeedbackConfigManager> configManagerProvider;

    private final javax.inject.Provider<EventParameters> eventParamsProvider;

    public AppEventTrackerFactory(javax.inject.Provider<FeedbackConfigManager> configManagerProvider,
                                  javax.inject.Provider<EventParameters> eventParamsProvider) {
        this.configManagerProvider = configManagerProvider;
        this.eventParamsProvider = eventParamsProvider;
    }

    /**
     * @return AppEventTracker
     */
    @Override
    public Object get() {
        // Both providers are resolved per call, so trackers share state only if the providers hand
        // back the same objects.
        return new AppEventTracker(configManagerProvider.get(), eventParamsProvider.get());
    }
}
