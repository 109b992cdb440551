/*
 * Creates a DeleteActionHandler for a given Activity, taking every other dependency from its
 * javax.inject Provider at that moment. The constructor stores the providers once. Each create
 * call asks every provider again, so a handler receives whatever instance its provider returns at
 * that time. Each call yields a new handler with its own request state.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.app.Activity;

import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import app.album.cache.AlbumImageCache;
import app.toast.ToastMaker;
import com.minonia.android.logging.Logger;
import com.minonia.android.trash.model.AutoTrashCleaningModel;
import com.minonia.android.trashcan.analytics.TrashCanAnalytics;

public class DeleteActionHandlerFactory {

    /**
     * One provider per constructor dependency of DeleteActionHandler except the Activity, which
     * create takes as an argument.
     */
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<UsageTaskFactory> taskFactoryProvider;

    private final javax.inject.Provider<ToastMaker> toasterProvider;

    private final javax.inject.Provider<PlaylistEndPoint> endpointProvider;

    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;

    private final javax.inject.Provider<AppFeedbackManager> appFeedbackProvider;

    private final javax.inject.Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;

    private final javax.inject.Provider<AlbumImageCache> thumbnailCacheProvider;

    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;

    private final javax.inject.Provider<TrashCanAnalytics> trashCanAnalyticsProvider;

    private final javax.inject.Provider<AutoTrashCleaningModel> trashModelProvider;

    /**
     * Only stores the providers. Nothing is fetched until create runs, so no provider's get is
     * called unless a handler is made.
     */
    public DeleteActionHandlerFactory(javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<UsageTaskFactory> taskFactoryProvider, javax.inject.Provider<ToastMaker> toasterProvider,
            javax.inject.Provider<PlaylistEndPoint> endpointProvider,
            javax.inject.Provider<DialogFactory> dialogFactoryProvider,
            javax.inject.Provider<AppFeedbackManager> appFeedbackProvider,
            javax.inject.Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider,
            javax.inject.Provider<AlbumImageCache> thumbnailCacheProvider,
            javax.inject.Provider<ApiConfigManager> configManagerProvider,
            javax.inject.Provider<TrashCanAnalytics> trashCanAnalyticsProvider,
            javax.inject.Provider<AutoTrashCleaningModel> trashModelProvider) {

        this.loggerProvider = loggerProvider;
        this.taskFactoryProvider = taskFactoryProvider;
        this.toasterProvider = toasterProvider;
        this.endpointProvider = endpointProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.appFeedbackProvider = appFeedbackProvider;
        this.storageUpgradeNotificationUtilProvider = storageUpgradeNotificationUtilProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.configManagerProvider = configManagerProvider;
        this.trashCanAnalyticsProvider = trashCanAnalyticsProvider;
        this.trashModelProvider = trashModelProvider;
    }

    /**
     * Arguments must follow the handler constructor's order, with the activity seventh, between
     * the feedback manager and the StorageUpgradeNotificationUtil. All eleven providers are called
     * once per call, left to right in argument order.
     */
    public DeleteActionHandler create(Activity activity) {
        return new DeleteActionHandler(
                loggerProvider.get(), taskFactoryProvider.get(),
                toasterProvider.get(), endpointProvider.get(), dialogFactoryProvider.get(),
                appFeedbackProvider.get(), activity, storageUpgradeNotificationUtilProvider.get(),
                thumbnailCacheProvider.get(), configManagerProvider.get(),
                trashCanAnalyticsProvider.get(), trashModelProvider.get());
    }
}
