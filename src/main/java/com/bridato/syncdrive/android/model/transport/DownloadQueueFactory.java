/*
 * Builds a DownloadQueue from eighteen injected providers, following the Dagger Factory contract.
 * The constructor only stores the providers. Each call to get() resolves fifteen of them into
 * instances. The other three are handed to DownloadQueue as Provider objects: the thumbnail cache
 * manager, the download file task and the private folder thumbnail manager. No DownloadQueue is
 * cached here, so every get() builds a new one and asks each resolved provider for a value again.
 */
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
 * Holds providers rather than instances, so each dependency is looked up only when a queue is
 * built.
 */
public final class DownloadQueueFactory implements Factory<DownloadQueue> {
    private final Provider<Context> contextProvider;
    /**
     * Passed on unresolved, like the download task and private folder providers.
     */
    private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<LocalCacheValidatorFactory> localCacheValidatorFactoryProvider;
    private final Provider<ConverterUtil> converterUtilProvider;
    /**
     * Passed on unresolved, so DownloadQueue decides when and how often a DownloadFileTask is
     * obtained.
     */
    private final Provider<DownloadFileTask> downloadFileTaskProvider;
    private final Provider<BackupManager> backupManagerProvider;
    private final Provider<ConnectivityState> connectivityStateProvider;
    private final Provider<TelephonyState> telephonyStateProvider;
    private final Provider<BatteryState> batteryStateProvider;
    private final Provider<WifiStatusProvider> wifiStatusProviderProvider;
    private final Provider<PowerManager> powerManagerProvider;
    private final Provider<AppFeedbackManager> feedbackProvider;
    private final Provider<RestoreEventTracker> restoreEventTrackerProvider;
    private final Provider<ContentQueryTaskFactory> taskProvider;
    private final Provider<LocalFileDao> localFileDaoProvider;
    /**
     * The third provider that goes to DownloadQueue as is, without a get() call here.
     */
    private final Provider<PrivateFolderThumbnailManager> privateFolderProvider;
    private final Provider<ServiceHelper> serviceHelperProvider;

    /**
     * Parameter order must stay in step with the order get() passes values to the DownloadQueue
     * constructor.
     */
    public DownloadQueueFactory(Provider<Context> contextProvider, 
		Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider, 
		Provider<Logger> loggerProvider, 
		Provider<LocalCacheValidatorFactory> localCacheValidatorFactoryProvider, 
		Provider<ConverterUtil> converterUtilProvider, 
		Provider<DownloadFileTask> downloadFileTaskProvider, 
		Provider<BackupManager> backupManagerProvider, 
		Provider<ConnectivityState> connectivityStateProvider, 
		Provider<TelephonyState> telephonyStateProvider, 
		Provider<BatteryState> batteryStateProvider, 
		Provider<WifiStatusProvider> wifiStatusProviderProvider, 
		Provider<PowerManager> powerManagerProvider, 
		Provider<AppFeedbackManager> feedbackProvider, 
		Provider<RestoreEventTracker> restoreEventTrackerProvider, 
		Provider<ContentQueryTaskFactory> taskProvider, 
		Provider<LocalFileDao> localFileDaoProvider, 
		Provider<PrivateFolderThumbnailManager> privateFolderProvider, 
		Provider<ServiceHelper> serviceHelperProvider) {
        // Only the Provider references are kept and nothing is resolved at construction. A
        // dependency that cannot be created yet does not fail here; it fails on the first get().
        this.contextProvider = contextProvider;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        this.loggerProvider = loggerProvider;
        this.localCacheValidatorFactoryProvider = localCacheValidatorFactoryProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.downloadFileTaskProvider = downloadFileTaskProvider;
        this.backupManagerProvider = backupManagerProvider;
        this.connectivityStateProvider = connectivityStateProvider;
        this.telephonyStateProvider = telephonyStateProvider;
        this.batteryStateProvider = batteryStateProvider;
        this.wifiStatusProviderProvider = wifiStatusProviderProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.feedbackProvider = feedbackProvider;
        this.restoreEventTrackerProvider = restoreEventTrackerProvider;
        this.taskProvider = taskProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.serviceHelperProvider = serviceHelperProvider;
    }

    @Override
    public DownloadQueue get() {
        // Arguments are positional and must follow the DownloadQueue constructor's order. The
        // thumbnail cache, download task and private folder arguments are the Provider fields
        // themselves. Every other argument is a fresh call to its provider's get(), made each time
        // this method runs, in left-to-right order.
        return new DownloadQueue(this.contextProvider.get(), this.thumbnailCacheManagerProvider, this.loggerProvider.get(), this.localCacheValidatorFactoryProvider.get(), this.converterUtilProvider.get(), this.downloadFileTaskProvider, this.backupManagerProvider.get(), this.connectivityStateProvider.get(), this.telephonyStateProvider.get(), this.batteryStateProvider.get(), this.wifiStatusProviderProvider.get(), this.powerManagerProvider.get(), this.feedbackProvider.get(), this.restoreEventTrackerProvider.get(), this.taskProvider.get(), this.localFileDaoProvider.get(), this.privateFolderProvider, this.serviceHelperProvider.get());
    }
}
