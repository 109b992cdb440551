package com.minonia.android.tagging.spm.model;

import android.content.Context;

import com.minonia.android.logging.Logger;
import com.minonia.android.search.ui.manager.SearchUiManager;
import com.minonia.android.tags.optin.TaggingConfiguration;

/**
 * Builds a SharedPrefsOptInModel on each get(). Callers cast the Object result.
 */
public final class SpmStoreFactory implements e.b.d_2 {
    private final f.a.a<Context> contextProvider;
    private final f.a.a<Logger> loggerProvider;
    /**
     * This is com.minonia.android.tags.optin.TaggingConfiguration, not the
     * com.minonia.android.tagging.optin class of the same name used by TaggingSpmFactory.
     */
    private final f.a.a<TaggingConfiguration> taggingConfigurationProvider;
    private final f.a.a<SearchUiManager> uiManagerProvider;

    public SpmStoreFactory(f.a.a<Context> contextProvider, f.a.a<Logger> loggerProvider,
            f.a.a<TaggingConfiguration> taggingConfigurationProvider,
            f.a.a<SearchUiManager> uiManagerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.taggingConfigurationProvider = taggingConfigurationProvider;
        this.uiManagerProvider = uiManagerProvider;
    }

    @Override
    public Object get() {
        return new SharedPrefsOptInModel(contextProvider.get(), loggerProvider.get(),
                taggingConfigurationProvider.get(), uiManagerProvider.get());
    }
}
