package com.bridato.syncdrive.android.model.transport;

import android.content.Context;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ContentQueryTaskFactory;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for DownloadQueue. Each get() builds a new queue, so any sharing of instances
 * comes from the component's scoping, not from here.
 */
public final class DownloadQueueFactory implements Factory<DownloadQueue> {
    private final Provider<Context> contextProvider;
    private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    private final Provider<Logger> cacheProvider;
    private final Provider<LocalCacheValidatorFactory> settingsProvider;
    private final Provider<ConverterUtil> appStateProvider;
    private final Provider<DownloadFileTask> queueProvider;
    private final Provider<BackupManager> serviceProvider;
    private final Provider<ConnectivityState> connectivityStateProvider;
    private final Provider<TelephonyState> telephonyStateProvider;
    private final Provider<BatteryState> batteryStateProvider;
    private final Provider<WifiStatusProvider> networkProvider;
    private final Provider<PowerManager> powerManagerProvider;
    private final Provider<AppFeedbackManager> feedbackProvider;
    private final Provider<RestoreEventTracker> apiConfigProvider;
    private final Provider<ContentQueryTaskFactory> taskProvider;
    private final Provider<LocalFileDao> thumbnailProvider;
    private final Provider<PrivateFolderThumbnailManager> privateFolderProvider;
    private final Provider<ServiceHelper> serviceHelperProvider;

    /**
     * Parameter order must stay in step with the order get() passes values to the DownloadQueue
     * constructor. Several field names do not describe the types they hold, so match by type, not
     * by name.
     */
    public DownloadQueueFactory(Provider<Context> contextProvider, 
		Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider, 
		Provider<Logger> cacheProvider, 
		Provider<LocalCacheValidatorFactory> settingsProvider, 
		Provider<ConverterUtil> appStateProvider, 
		Provider<DownloadFileTask> queueProvider, 
		Provider<BackupManager> serviceProvider, 
		Provider<ConnectivityState> connectivityStateProvider, 
		Provider<TelephonyState> telephonyStateProvider, 
		Provider<BatteryState> batteryStateProvider, 
		Provider<WifiStatusProvider> networkProvider, 
		Provider<PowerManager> powerManagerProvider, 
		Provider<AppFeedbackManager> feedbackProvider, 
		Provider<RestoreEventTracker> apiConfigProvider, 
		Provider<ContentQueryTaskFactory> taskProvider, 
		Provider<LocalFileDao> thumbnailProvider, 
		Provider<PrivateFolderThumbnailManager> privateFolderProvider, 
		Provider<ServiceHelper> serviceHelperProvider) {
        this.contextProvider = contextProvider;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.appStateProvider = appStateProvider;
        this.queueProvider = queueProvider;
        this.serviceProvider = serviceProvider;
        this.connectivityStateProvider = connectivityStateProvider;
        this.telephonyStateProvider = telephonyStateProvider;
        this.batteryStateProvider = batteryStateProvider;
        this.networkProvider = networkProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.feedbackProvider = feedbackProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.taskProvider = taskProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.serviceHelperProvider = serviceHelperProvider;
    }

    @Override
    public DownloadQueue get() {
        // Most dependencies are resolved now, once per queue. The ThumbnailCacheManager,
        // DownloadFileTask and PrivateFolderThumbnailManager providers are passed unresolved, so
        // the queue decides when, and how often, to obtain them.
        return new DownloadQueue(this.contextProvider.get(), this.thumbnailCacheManagerProvider, this.cacheProvider.get(), this.settingsProvider.get(), this.appStateProvider.get(), this.queueProvider, this.serviceProvider.get(), this.connectivityStateProvider.get(), this.telephonyStateProvider.get(), this.batteryStateProvider.get(), this.networkProvider.get(), this.powerManagerProvider.get(), this.feedbackProvider.get(), this.apiConfigProvider.get(), this.taskProvider.get(), this.thumbnailProvider.get(), this.privateFolderProvider, this.serviceHelperProvider.get());
    }
}
