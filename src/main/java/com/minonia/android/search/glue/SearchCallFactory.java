/*
 * Builds a new SearchTaggingConfig on each get() from six dependencies. Five are resolved from
 * their providers at that moment. The TaggingEnrollmentService provider is passed through
 * unresolved, so obtaining the enrollment service is left to the config.
 */
package com.minonia.android.search.glue;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.tagging.optin.enrollment.service.TaggingEnrollmentService;
import app.text.TextComparer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchCallFactory implements Factory<SearchTaggingConfig> {
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<AtpAuthService> atpAuthServiceProvider;
    private final Provider<TaggingEnrollmentService> enrollmentClientProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<RequestHeaders> requestHeadersProvider;
    private final Provider<TextComparer> textComparerProvider;

    /**
     * Parameter order differs from the alphabetical field order. get() passes arguments in this
     * parameter order, with the enrollment provider in fifth place.
     */
    public SearchCallFactory(Provider<Gson> gsonVar, Provider<AtpAuthService> atpAuthServiceVar, Provider<ApiConfigManager> apiConfigManagerVar, Provider<TextComparer> textComparerVar, Provider<TaggingEnrollmentService> enrollmentClientVar, Provider<RequestHeaders> requestHeadersVar) {
        this.gsonProvider = gsonVar;
        this.atpAuthServiceProvider = atpAuthServiceVar;
        this.apiConfigManagerProvider = apiConfigManagerVar;
        this.textComparerProvider = textComparerVar;
        this.enrollmentClientProvider = enrollmentClientVar;
        this.requestHeadersProvider = requestHeadersVar;
    }

    @Override
    public SearchTaggingConfig get() {
        // Argument positions must match SearchTaggingConfig's constructor. The fifth argument is
        // the Provider itself, not its value.
        return new SearchTaggingConfig(this.gsonProvider.get(), this.atpAuthServiceProvider.get(), this.apiConfigManagerProvider.get(), this.textComparerProvider.get(), this.enrollmentClientProvider, this.requestHeadersProvider.get());
    }
}
