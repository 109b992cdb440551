/*
 * Dagger factory whose get() builds a ContextMenuHelper from ten providers, one for each
 * constructor argument. The constructor only stores the providers and get() reads each one when it
 * is called, passing the values in the constructor's order. Keep the fields, the constructor and
 * the get() call in step when a dependency is added, removed or reordered.
 */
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
 * Implements the raw Factory type, so get() returns Object and callers cast it to
 * ContextMenuHelper.
 */
public final class StorageNotifierFactory implements Factory {
    private final Provider<QueryLogicHelper> queryLogicHelperProvider;
    private final Provider<MimeTypeHelper> mimeTypeHelperProvider;
    /**
     * The Context handed to the built helper is whatever this provider supplies at get() time.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<StoryCapabilities> storyCapabilitiesProvider;
    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;
    private final Provider<ScreenshotsAvailability> screenshotsAvailabilityProvider;
    private final Provider<NetworkStatusProvider> networkStatusProviderProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<Logger> loggerProvider;

    public StorageNotifierFactory(Provider<QueryLogicHelper> queryLogicHelperProvider, Provider<MimeTypeHelper> mimeTypeHelperProvider,
            Provider<Context> contextProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<StoryCapabilities> storyCapabilitiesProvider,
            Provider<DescriptionItemLoader> descriptionItemLoaderProvider, Provider<ScreenshotsAvailability> screenshotsAvailabilityProvider,
            Provider<NetworkStatusProvider> networkStatusProviderProvider, Provider<SellaLio> sellaLioProvider, Provider<Logger> loggerProvider) {
        this.queryLogicHelperProvider = queryLogicHelperProvider;
        this.mimeTypeHelperProvider = mimeTypeHelperProvider;
        this.contextProvider = contextProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.storyCapabilitiesProvider = storyCapabilitiesProvider;
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.screenshotsAvailabilityProvider = screenshotsAvailabilityProvider;
        this.networkStatusProviderProvider = networkStatusProviderProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Builds a new ContextMenuHelper on each call; each provider is read once per call.
     */
    @Override
    public final Object get() {
        return new ContextMenuHelper(this.queryLogicHelperProvider.get(), this.mimeTypeHelperProvider.get(),
                this.contextProvider.get(), this.apiConfigProvider.get(), this.storyCapabilitiesProvider.get(),
                this.descriptionItemLoaderProvider.get(), this.screenshotsAvailabilityProvider.get(), this.networkStatusProviderProvider.get(),
                this.sellaLioProvider.get(), this.loggerProvider.get());
    }
}
