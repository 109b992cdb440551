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

/**
 * Builds a WifiPauseProgressPresenter from the nine sources held in its fields.
 */
final public class WifiPauseProgressPresenterFactory implements dagger.internal.Factory {

    private final Provider<Logger> eventLoggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ActivityLauncher2> finishPolicyProvider;
    private final Provider<UploadQueue> uploadQueueProvider;
    private final Provider<DownloadQueue> downloadQueueProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<DownloadDescriptionItemHolder> transferThrottleConfigProvider;
    private final Provider<ApiEndpointProvider> intentActionProviderProvider;

    /**
     * Only stores the sources; nothing is fetched until get() is called.
     */
    public WifiPauseProgressPresenterFactory(final Provider<Logger> eventLoggerProvider,
                                             final Provider<Context> contextProvider,
                                             final Provider<ActivityLauncher2> finishPolicyProvider,
                                             final Provider<UploadQueue> uploadQueueProvider,
                                             final Provider<DownloadQueue> downloadQueueProvider,
                                             final Provider<ApiConfigManager> apiConfigProvider,
                                             final Provider<Resources> resourcesProvider,
                                             final Provider<DownloadDescriptionItemHolder> transferThrottleConfigProvider,
                                             final Provider<ApiEndpointProvider> intentActionProviderProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.contextProvider = contextProvider;
        this.finishPolicyProvider = finishPolicyProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.downloadQueueProvider = downloadQueueProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.resourcesProvider = resourcesProvider;
        this.transferThrottleConfigProvider = transferThrottleConfigProvider;
        this.intentActionProviderProvider = intentActionProviderProvider;
    }

    /**
     * Each call fetches every dependency again and returns a new presenter; nothing is cached
     * here.
     */
    @Override
    public Object get() {

        final Logger log = eventLoggerProvider.get();
        final Context context = contextProvider.get();
        final ActivityLauncher2 finishPolicy = finishPolicyProvider.get();
        final UploadQueue uploadQueue = uploadQueueProvider.get();
        final DownloadQueue downloadQueue = downloadQueueProvider.get();
        final ApiConfigManager apiConfigManager = apiConfigProvider.get();
        final Resources resources = resourcesProvider.get();
        final DownloadDescriptionItemHolder transferThrottleConfig = transferThrottleConfigProvider.get();
        final ApiEndpointProvider intentActionProvider = intentActionProviderProvider.get();

        return new WifiPauseProgressPresenter(log, context, finishPolicy, uploadQueue, downloadQueue,
                apiConfigManager, resources, transferThrottleConfig, intentActionProvider);
    }
}
