/*
 * Builds a RatingManager for Dagger injection. Each get() call pulls one value from each of the
 * eight providers and passes them in the order the RatingManager constructor declares. Every call
 * returns a new instance with its own userInFlow flag, because nothing here caches the result.
 */
package com.bridato.syncdrive.android.ui.appfeedback;

import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.appfeedback.FeedbackDeviceInfo;
import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.param.EventParameters;
import com.bridato.syncdrive.android.ui.appfeedback.factory.FeedbackScreenFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingManagerFactory implements Factory<RatingManager> {
    private final Provider<FeedbackDeviceInfo> feedbackDeviceInfoProvider;

    private final Provider<FeedbackConfigManager> feedbackConfigManagerProvider;

    private final Provider<EventParameters> eventParametersProvider;

    private final Provider<AppFeedbackManager> appFeedbackManagerProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<AnalyticsService> analyticsProvider;

    private final Provider<FeedbackScreenFactory> feedbackScreenFactoryProvider;

    private final Provider<DialogFactory> dialogFactoryProvider;

    /**
     * The providers are stored as given and are not resolved until get() is called.
     */
    public RatingManagerFactory(
            Provider<FeedbackDeviceInfo> feedbackDeviceInfoProvider,
            Provider<FeedbackConfigManager> feedbackConfigManagerProvider,
            Provider<EventParameters> eventParametersProvider,
            Provider<AppFeedbackManager> appFeedbackManagerProvider,
            Provider<Logger> loggerProvider,
            Provider<AnalyticsService> analyticsProvider,
            Provider<FeedbackScreenFactory> feedbackScreenFactoryProvider,
            Provider<DialogFactory> dialogFactoryProvider) {
        this.feedbackDeviceInfoProvider = feedbackDeviceInfoProvider;
        this.feedbackConfigManagerProvider = feedbackConfigManagerProvider;
        this.eventParametersProvider = eventParametersProvider;
        this.appFeedbackManagerProvider = appFeedbackManagerProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.feedbackScreenFactoryProvider = feedbackScreenFactoryProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
    }

    @Override
    public RatingManager get() {
        // The argument order must match the RatingManager constructor exactly. Several parameters
        // are distinct types, but reordering two of the same type would compile and wire the wrong
        // dependency.
        return new RatingManager(
                feedbackDeviceInfoProvider.get(),
                feedbackConfigManagerProvider.get(),
                eventParametersProvider.get(),
                appFeedbackManagerProvider.get(),
                loggerProvider.get(),
                analyticsProvider.get(),
                feedbackScreenFactoryProvider.get(),
                dialogFactoryProvider.get());
    }
}
