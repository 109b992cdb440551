package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import com.minonia.android.tagging.intent.TaggingIntentHelper;

public final class ConfigCreatorFactory implements e.b.d_2 {
    private final f.a.a<TaggingIntentHelper> configProvider;
    private final f.a.a<ApiConfigManager> configManagerProvider;

    public ConfigCreatorFactory(f.a.a<TaggingIntentHelper> intentHelperProvider, f.a.a<ApiConfigManager> apiConfigManagerProvider) {
        this.configProvider = intentHelperProvider;
        this.configManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        // Builds a new TaggingSearchIntentFactory on each call. Despite its name, configProvider
        // supplies the TaggingIntentHelper, which is passed first.
        return new TaggingSearchIntentFactory(this.configProvider.get(), this.configManagerProvider.get());
    }
}
