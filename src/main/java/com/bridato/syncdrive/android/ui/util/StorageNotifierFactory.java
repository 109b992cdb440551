package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.status.NetworkStatusProvider;
import com.minonia.android.screenshots.contract.ScreenshotsAvailability;
import com.minonia.android.storybridge.api.StoryCapabilities;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new ContextMenuHelper on every get() call. Field names do not
 * always match the provider types, so wiring follows position, not name.
 */
public final class StorageNotifierFactory implements Factory {
    private final Provider<QueryLogicHelper> queryTypesProvider;
    private final Provider<MimeTypeHelper> nabDataProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<StoryCapabilities> syncConfigProvider;
    private final Provider<DescriptionItemLoader> modelProvider;
    private final Provider<ScreenshotsAvailability> screenshotProvider;
    private final Provider<NetworkStatusProvider> cacheProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<Logger> loggerProvider;

    public StorageNotifierFactory(Provider<QueryLogicHelper> queryTypesProvider, Provider<MimeTypeHelper> nabDataProvider,
            Provider<Context> contextProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<StoryCapabilities> syncConfigProvider,
            Provider<DescriptionItemLoader> modelProvider, Provider<ScreenshotsAvailability> screenshotProvider,
            Provider<NetworkStatusProvider> cacheProvider, Provider<SellaLio> sellaLioProvider, Provider<Logger> loggerProvider) {
        this.queryTypesProvider = queryTypesProvider;
        this.nabDataProvider = nabDataProvider;
        this.contextProvider = contextProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.syncConfigProvider = syncConfigProvider;
        this.modelProvider = modelProvider;
        this.screenshotProvider = screenshotProvider;
        this.cacheProvider = cacheProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // The order here must match the ContextMenuHelper constructor. The MimeTypeHelper provider
        // is second and the NetworkStatusProvider provider is eighth, whatever their field names
        // say.
        return new ContextMenuHelper(this.queryTypesProvider.get(), this.nabDataProvider.get(),
                this.contextProvider.get(), this.apiConfigProvider.get(), this.syncConfigProvider.get(),
                this.modelProvider.get(), this.screenshotProvider.get(), this.cacheProvider.get(),
                this.sellaLioProvider.get(), this.loggerProvider.get());
    }
}
