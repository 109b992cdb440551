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

    public StorageNotifierFactory(Provider<QueryLogicHelper> provider, Provider<MimeTypeHelper> provider2,
            Provider<Context> provider3, Provider<ApiConfigManager> provider4, Provider<StoryCapabilities> provider5,
            Provider<DescriptionItemLoader> provider6, Provider<ScreenshotsAvailability> provider7,
            Provider<NetworkStatusProvider> provider8, Provider<SellaLio> provider9, Provider<Logger> provider10) {
        this.queryTypesProvider = provider;
        this.nabDataProvider = provider2;
        this.contextProvider = provider3;
        this.apiConfigProvider = provider4;
        this.syncConfigProvider = provider5;
        this.modelProvider = provider6;
        this.screenshotProvider = provider7;
        this.cacheProvider = provider8;
        this.sellaLioProvider = provider9;
        this.loggerProvider = provider10;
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
