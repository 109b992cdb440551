/*
 * Dagger factory that builds a ThumbnailRecipeHolder from the provided logger and
 * ApiConfigManager.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

public final class ThumbnailRecipeHolderFactory implements Factory {

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;

    public ThumbnailRecipeHolderFactory(final javax.inject.Provider<Logger> loggerProvider,
                                        final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public ThumbnailRecipeHolder get() {
        // Each call makes a fresh holder, and each holder adds itself as another config listener
        // on the manager, so repeated calls add more reloads per config change.
        return new ThumbnailRecipeHolder(this.loggerProvider.get(), this.apiConfigManagerProvider.get());
    }
}
