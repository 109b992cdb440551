package app.di.provider;

import android.content.Context;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.ui.gui.activities.PausedStatusTextProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import app.toast.ToastMaker;

import javax.inject.Provider;

/**
 * Builds one UiDownloadFileAction per createAction call, with an instance id chosen by the caller.
 * It holds providers rather than instances, so each action gets dependencies resolved when it is
 * created.
 */
public class UiDownloadFileActionFactory {

    private final Provider<Logger> loggerProvider;
    private final Provider<ConverterUtil> utilProvider;
    private final Provider<MediaTypeResolver> mediaTypeResolverProvider;
    private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<DownloadQueue> downloadQueueProvider;
    private final Provider<DataStorage> dataStorageProvider;
    private final Provider<FileTransferController> fileTransferControllerProvider;
    private final Provider<ThumbnailCacheManager> thumbnailCacheProvider;
    private final Provider<NetworkSwitchingDialogs> networkDialogsProvider;
    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<PausedStatusTextProvider> pausedStatusTextProviderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RestoreEventTracker> restoreEventTrackerProvider;
    private final Provider<WindowManager> windowManagerProvider;
    private final Provider<AppFeedbackManager> appFeedbackProvider;
    private final Provider<NotificationController> notificationControllerProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<LocalFileDao> localFileDaoProvider;
    private final Provider<PrivateFolderThumbnailManager> privateFolderProvider;
    private final Provider<PermissionManager> permissionProvider;

    /**
     * Instantiates a new download file action factory.
     *
     * @param loggerProvider           the logger provider
     * @param util                     the converter util provider
     * @param mediaTypeResolverProvider the media type resolver provider
     * @param downloadDescriptionItemHolderProvider the download description item holder provider
     * @param apiConfigManagerProvider the api config manager provider
     * @param downloadQueueProvider    the download queue provider
     * @param dataStorageProvider        the data storage provider
     * @param fileTransferControllerProvider         the file transfer controller provider
     * @param thumbnailCacheProvider   the thumbnail cache manager provider
     * @param networkDialogsProvider   the network switching dialogs provider
     * @param toastMakerProvider        the toast maker provider
     * @param pausedStatusTextProviderProvider         the paused status text provider provider
     * @param contextProvider          the context provider
     * @param restoreEventTrackerProvider          the restore event tracker provider
     * @param windowManagerProvider    the window manager provider
     * @param appFeedbackProvider      the app feedback manager provider
     * @param notificationControllerProvider  the notification controller provider
     * @param preferencesStoreProvider          the preferences store provider
     * @param localFileDaoProvider  the local file dao provider
     * @param privateFolderProvider    the private folder thumbnail manager provider
     * @param permissionProvider       the permission manager provider
     */
    public UiDownloadFileActionFactory(Provider<Logger> loggerProvider, Provider<ConverterUtil> util,
                                       Provider<MediaTypeResolver> mediaTypeResolverProvider, Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
                                       Provider<ApiConfigManager> apiConfigManagerProvider, Provider<DownloadQueue> downloadQueueProvider,
                                       Provider<DataStorage> dataStorageProvider, Provider<FileTransferController> fileTransferControllerProvider,
                                       Provider<ThumbnailCacheManager> thumbnailCacheProvider, Provider<NetworkSwitchingDialogs> networkDialogsProvider,
                                       Provider<ToastMaker> toastMakerProvider, Provider<PausedStatusTextProvider> pausedStatusTextProviderProvider,
                                       Provider<Context> contextProvider, Provider<RestoreEventTracker> restoreEventTrackerProvider,
                                       Provider<WindowManager> windowManagerProvider, Provider<AppFeedbackManager> appFeedbackProvider,
                                       Provider<NotificationController> notificationControllerProvider, Provider<PreferencesStore> preferencesStoreProvider,
                                       Provider<LocalFileDao> localFileDaoProvider,
                                       Provider<PrivateFolderThumbnailManager> privateFolderProvider, Provider<PermissionManager> permissionProvider) {
        // Only the providers are stored here. Nothing is resolved until createAction runs.
        this.loggerProvider = loggerProvider;
        this.utilProvider = util;
        this.mediaTypeResolverProvider = mediaTypeResolverProvider;
        this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.downloadQueueProvider = downloadQueueProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.fileTransferControllerProvider = fileTransferControllerProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.networkDialogsProvider = networkDialogsProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.pausedStatusTextProviderProvider = pausedStatusTextProviderProvider;
        this.contextProvider = contextProvider;
        this.restoreEventTrackerProvider = restoreEventTrackerProvider;
        this.windowManagerProvider = windowManagerProvider;
        this.appFeedbackProvider = appFeedbackProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.permissionProvider = permissionProvider;
    }

    /**
     * Create action.
     *
     * @param instanceId the instance id
     * @return the UI download file action
     */
    public UiDownloadFileAction createAction(long instanceId) {
        // Every provider is resolved with get() except the thumbnail cache and private folder
        // ones, which are passed on as Provider objects. Each call therefore gets freshly resolved
        // dependencies, and instanceId is passed through unchanged.
        return new UiDownloadFileAction(loggerProvider.get(), utilProvider.get(),
                mediaTypeResolverProvider.get(), downloadDescriptionItemHolderProvider.get(), apiConfigManagerProvider.get(), downloadQueueProvider.get(),
                dataStorageProvider.get(), fileTransferControllerProvider.get(), thumbnailCacheProvider, networkDialogsProvider.get(),
                toastMakerProvider.get(), pausedStatusTextProviderProvider.get(), contextProvider.get(), restoreEventTrackerProvider.get(),
                windowManagerProvider.get(), appFeedbackProvider.get(), notificationControllerProvider.get(),
                preferencesStoreProvider.get(), localFileDaoProvider.get(), privateFolderProvider,
                permissionProvider.get(), instanceId);
    }
}
