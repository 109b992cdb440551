/*
 * Dagger factory that holds one provider per constructor argument of PausedStatusTextProvider and
 * builds a new instance on each get(). Nothing is resolved when the factory is constructed. Every
 * dependency, including the ActivityLauncher2, is fetched from its provider at the moment get()
 * runs, so each instance gets whatever its providers return at that time.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.ApiEndpointProvider;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PausedStatusTextProviderFactory implements Factory<PausedStatusTextProvider> {
    private final Provider<Logger> loggerProvider;

    private final Provider<Context> contextProvider;

    /**
     * This is resolved per get(), so each new text provider receives whatever launcher this
     * provider returns then.
     */
    private final Provider<ActivityLauncher2> activityLauncherProvider;

    private final Provider<UploadQueue> uploadQueueProvider;

    private final Provider<DownloadQueue> downloadQueueProvider;

    private final Provider<ApiConfigManager> apiConfigProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;

    private final Provider<ApiEndpointProvider> apiEndpointProviderProvider;

    /**
     * Stores the nine providers without calling get() on any of them, so a dependency that cannot
     * be supplied only shows up when get() below runs.
     */
    public PausedStatusTextProviderFactory(Provider<Logger> loggerProvider, Provider<Context> contextProvider,
                                           Provider<ActivityLauncher2> activityLauncherProvider, Provider<UploadQueue> uploadQueueProvider,
                                           Provider<DownloadQueue> downloadQueueProvider, Provider<ApiConfigManager> apiConfigProvider,
                                           Provider<Resources> resourcesProvider, Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
                                           Provider<ApiEndpointProvider> apiEndpointProviderProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.downloadQueueProvider = downloadQueueProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.resourcesProvider = resourcesProvider;
        this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
        this.apiEndpointProviderProvider = apiEndpointProviderProvider;
    }

    @Override
public PausedStatusTextProvider get() {
    // Arguments follow the order of the PausedStatusTextProvider constructor. Each has a distinct
    // type, so a reordering fails to compile instead of passing the wrong object.
    return new PausedStatusTextProvider(loggerProvider.get(), contextProvider.get(), activityLauncherProvider.get(),
            uploadQueueProvider.get(), downloadQueueProvider.get(), apiConfigProvider.get(), resourcesProvider.get(),
            downloadDescriptionItemHolderProvider.get(), apiEndpointProviderProvider.get());
  }

}
