package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

import e.b.d_2;

public final class ThumbnailRecipeHolderFactory implements d_2 {

    private final f.a.a<Logger> loggerProvider;

    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;

    public ThumbnailRecipeHolderFactory(final f.a.a<Logger> loggerProvider,
                                        final f.a.a<ApiConfigManager> apiConfigManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public ThumbnailRecipeHolder get() {
        // Each call builds a new holder, which loads its recipe and registers its own config
        // listener. Nothing is cached here.
        return new ThumbnailRecipeHolder(this.loggerProvider.get(), this.apiConfigManagerProvider.get());
    }
}
