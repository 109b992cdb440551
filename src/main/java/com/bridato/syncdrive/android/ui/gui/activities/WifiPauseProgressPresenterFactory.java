/*
 * Builds WifiPauseProgressPresenter instances for Dagger. The constructor only stores the nine
 * providers. Each get() call then asks every provider for its current value and passes the values,
 * in the presenter constructor's order, to a new presenter, so each call returns a fresh object.
 * The raw Factory type makes get() return Object, so callers must cast.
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

import javax.inject.Provider;

final public class WifiPauseProgressPresenterFactory implements dagger.internal.Factory {

    private final Provider<Logger> eventLoggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ActivityLauncher2> activityLauncher2Provider;
    private final Provider<UploadQueue> uploadQueueProvider;
    private final Provider<DownloadQueue> downloadQueueProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
    private final Provider<ApiEndpointProvider> apiEndpointProviderProvider;

    /**
     * No provider is called here, so dependencies are resolved at each get(); every provider must
     * be non-null, because get() calls each one.
     */
    public WifiPauseProgressPresenterFactory(final Provider<Logger> eventLoggerProvider,
                                             final Provider<Context> contextProvider,
                                             final Provider<ActivityLauncher2> activityLauncher2Provider,
                                             final Provider<UploadQueue> uploadQueueProvider,
                                             final Provider<DownloadQueue> downloadQueueProvider,
                                             final Provider<ApiConfigManager> apiConfigProvider,
                                             final Provider<Resources> resourcesProvider,
                                             final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
                                             final Provider<ApiEndpointProvider> apiEndpointProviderProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.contextProvider = contextProvider;
        this.activityLauncher2Provider = activityLauncher2Provider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.downloadQueueProvider = downloadQueueProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.resourcesProvider = resourcesProvider;
        this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
        this.apiEndpointProviderProvider = apiEndpointProviderProvider;
    }

    @Override
    public Object get() {

        // Resolved in constructor order; whether a provider returns a shared or a new object is up
        // to that provider.
        final Logger log = eventLoggerProvider.get();
        final Context context = contextProvider.get();
        final ActivityLauncher2 finishPolicy = activityLauncher2Provider.get();
        final UploadQueue uploadQueue = uploadQueueProvider.get();
        final DownloadQueue downloadQueue = downloadQueueProvider.get();
        final ApiConfigManager apiConfigManager = apiConfigProvider.get();
        final Resources resources = resourcesProvider.get();
        // The DownloadDescriptionItemHolder provider feeds the presenter's transferThrottleConfig
        // parameter, and ApiEndpointProvider becomes intentActionProvider, so the argument order
        // must follow the constructor's parameter list.
        final DownloadDescriptionItemHolder transferThrottleConfig = downloadDescriptionItemHolderProvider.get();
        final ApiEndpointProvider intentActionProvider = apiEndpointProviderProvider.get();

        // Returns a new presenter on each call, with no activity or views attached until the
        // package-private setters are used.
        return new WifiPauseProgressPresenter(log, context, finishPolicy, uploadQueue, downloadQueue,
                apiConfigManager, resources, transferThrottleConfig, intentActionProvider);
    }
}
