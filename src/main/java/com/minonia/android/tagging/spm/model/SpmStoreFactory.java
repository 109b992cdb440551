/*
 * Builds a SharedPrefsOptInModel from a Context, a logger, the optin TaggingConfiguration and a
 * SearchUiManager. Each get resolves all four providers in parameter order and constructs a new
 * model.
 */
package com.minonia.android.tagging.spm.model;

import android.content.Context;

import com.minonia.android.logging.Logger;
import com.minonia.android.search.ui.manager.SearchUiManager;
import com.minonia.android.tagging.optin.TaggingConfiguration;

public final class SpmStoreFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    /**
     * The com.minonia.android.tagging.optin configuration that SharedPrefsOptInModel takes, the
     * same one TaggingSpmFactory uses.
     */
    private final javax.inject.Provider<TaggingConfiguration> taggingConfigurationProvider;
    /**
     * Among these tagging factories, this is the only dependency taken from the search ui manager
     * package.
     */
    private final javax.inject.Provider<SearchUiManager> uiManagerProvider;

    public SpmStoreFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<TaggingConfiguration> taggingConfigurationProvider,
            javax.inject.Provider<SearchUiManager> uiManagerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.taggingConfigurationProvider = taggingConfigurationProvider;
        this.uiManagerProvider = uiManagerProvider;
    }

    @Override
    public Object get() {
        // The model gets resolved instances, so a later change in what the providers return does
        // not reach a model already built.
        return new SharedPrefsOptInModel(contextProvider.get(), loggerProvider.get(),
                taggingConfigurationProvider.get(), uiManagerProvider.get());
    }
}
