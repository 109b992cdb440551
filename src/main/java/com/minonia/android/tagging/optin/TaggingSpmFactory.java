/*
 * Assembles a TaggingOptInManager for Dagger from five providers: logger, Options, OptInModel,
 * this package's TaggingConfiguration and EnrollmentAnalytics. The constructor stores them
 * unchanged. get resolves them in that order and constructs a new manager on every call.
 * OptInModel and EnrollmentAnalytics come from the spm model package, where SpmStoreFactory builds
 * a SharedPrefsOptInModel and SpmModelFactory builds EnrollmentAnalytics.
 */
package com.minonia.android.tagging.optin;

import app.options.Options;
import com.minonia.android.logging.Logger;
import com.minonia.android.tagging.spm.model.EnrollmentAnalytics;
import com.minonia.android.tagging.spm.model.OptInModel;

public final class TaggingSpmFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Options> appConfigProvider;
    private final javax.inject.Provider<OptInModel> optInModelProvider;
    /**
     * TaggingConfiguration is not imported, so it resolves to the class in this package, not
     * com.minonia.android.tags.optin.TaggingConfiguration.
     */
    private final javax.inject.Provider<TaggingConfiguration> configurationProvider;
    private final javax.inject.Provider<EnrollmentAnalytics> enrolmentAnalyticsProvider;

    public TaggingSpmFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Options> appConfigProvider,
            javax.inject.Provider<OptInModel> optInModelProvider, javax.inject.Provider<TaggingConfiguration> configurationProvider,
            javax.inject.Provider<EnrollmentAnalytics> enrolmentAnalyticsProvider) {
        this.loggerProvider = loggerProvider;
        this.appConfigProvider = appConfigProvider;
        this.optInModelProvider = optInModelProvider;
        this.configurationProvider = configurationProvider;
        this.enrolmentAnalyticsProvider = enrolmentAnalyticsProvider;
    }

    @Override
    public Object get() {
        // The manager receives the resolved instances, not the providers, so what it holds is
        // fixed at the moment get runs.
        return new TaggingOptInManager(loggerProvider.get(), appConfigProvider.get(),
                optInModelProvider.get(), configurationProvider.get(), enrolmentAnalyticsProvider.get()
        );
    }
}
