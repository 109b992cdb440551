package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.IntentActionProvider;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.minonia.android.logging.Logger;

import f.a.a;

/**
 * Builds a WifiPauseProgressPresenter from the nine sources held in its fields.
 */
final public class WifiPauseProgressPresenterFactory implements e.b.d_2 {

    private final a<Logger> eventLoggerProvider;
    private final a<Context> contextProvider;
    private final a<ActivityLauncher2> finishPolicyProvider;
    private final a<UploadQueue> uploadQueueProvider;
    private final a<DownloadQueue> downloadQueueProvider;
    private final a<ApiConfigManager> apiConfigProvider;
    private final a<Resources> resourcesProvider;
    private final a<DownloadDescriptionItemHolder> transferThrottleConfigProvider;
    private final a<IntentActionProvider> intentActionProviderProvider;

    /**
     * Only stores the sources; nothing is fetched until get() is called.
     */
    public WifiPauseProgressPresenterFactory(final a<Logger> eventLoggerProvider,
                                             final a<Context> contextProvider,
                                             final a<ActivityLauncher2> finishPolicyProvider,
                                             final a<UploadQueue> uploadQueueProvider,
                                             final a<DownloadQueue> downloadQueueProvider,
                                             final a<ApiConfigManager> apiConfigProvider,
                                             final a<Resources> resourcesProvider,
                                             final a<DownloadDescriptionItemHolder> transferThrottleConfigProvider,
                                             final a<IntentActionProvider> intentActionProviderProvider) {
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
        final IntentActionProvider intentActionProvider = intentActionProviderProvider.get();

        return new WifiPauseProgressPresenter(log, context, finishPolicy, uploadQueue, downloadQueue,
                apiConfigManager, resources, transferThrottleConfig, intentActionProvider);
    }
}
