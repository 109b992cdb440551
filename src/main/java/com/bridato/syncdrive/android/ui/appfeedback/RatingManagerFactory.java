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

/**
 * Dagger factory for RatingManager. Each get() call resolves all eight providers at that moment
 * and builds a new instance. userInFlow is held per instance, so the guard against stacked prompts
 * only applies within one RatingManager.
 */
public final class RatingManagerFactory implements Factory<RatingManager> {
    private final Provider<FeedbackDeviceInfo> appInfoProvider;

    private final Provider<FeedbackConfigManager> ratingConfigProvider;

    private final Provider<EventParameters> ratingParamsProvider;

    private final Provider<AppFeedbackManager> feedbackStoreProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<AnalyticsService> analyticsProvider;

    private final Provider<FeedbackScreenFactory> initialPromptPresenterProvider;

    private final Provider<DialogFactory> dialogShowerProvider;

    /**
     * The providers are kept unresolved, and none of them is called until get().
     */
    public RatingManagerFactory(
            Provider<FeedbackDeviceInfo> appInfoProvider,
            Provider<FeedbackConfigManager> ratingConfigProvider,
            Provider<EventParameters> ratingParamsProvider,
            Provider<AppFeedbackManager> feedbackStoreProvider,
            Provider<Logger> loggerProvider,
            Provider<AnalyticsService> analyticsProvider,
            Provider<FeedbackScreenFactory> initialPromptPresenterProvider,
            Provider<DialogFactory> dialogShowerProvider) {
        this.appInfoProvider = appInfoProvider;
        this.ratingConfigProvider = ratingConfigProvider;
        this.ratingParamsProvider = ratingParamsProvider;
        this.feedbackStoreProvider = feedbackStoreProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.initialPromptPresenterProvider = initialPromptPresenterProvider;
        this.dialogShowerProvider = dialogShowerProvider;
    }

    @Override
    public RatingManager get() {
        // The argument order must match the RatingManager constructor. Several parameters have
        // distinct types, but a swap between positions of the same type would still compile.
        return new RatingManager(
                appInfoProvider.get(),
                ratingConfigProvider.get(),
                ratingParamsProvider.get(),
                feedbackStoreProvider.get(),
                loggerProvider.get(),
                analyticsProvider.get(),
                initialPromptPresenterProvider.get(),
                dialogShowerProvider.get());
    }
}
