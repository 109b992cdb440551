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

/**
 * Builds a DeleteActionHandler for a given Activity from injected providers. The Activity is the
 * only per-call argument; every other dependency comes from a provider.
 */
public class DeleteActionHandlerFactory {

    private final f.a.a<Logger> loggerProvider;

    private final f.a.a<UsageTaskFactory> taskFactoryProvider;

    private final f.a.a<ToastMaker> toasterProvider;

    private final f.a.a<PlaylistEndPoint> endpointProvider;

    private final f.a.a<DialogFactory> dialogFactoryProvider;

    private final f.a.a<AppFeedbackManager> appFeedbackProvider;

    private final f.a.a<StorageUpgradeNotificationUtil> bundleHelperProvider;

    private final f.a.a<AlbumImageCache> thumbnailCacheProvider;

    private final f.a.a<ApiConfigManager> configManagerProvider;

    private final f.a.a<TrashCanAnalytics> syncManagerProvider;

    private final f.a.a<AutoTrashCleaningModel> trashModelProvider;

    public DeleteActionHandlerFactory(f.a.a<Logger> loggerProvider,
            f.a.a<UsageTaskFactory> taskFactoryProvider, f.a.a<ToastMaker> toasterProvider,
            f.a.a<PlaylistEndPoint> endpointProvider,
            f.a.a<DialogFactory> dialogFactoryProvider,
            f.a.a<AppFeedbackManager> appFeedbackProvider,
            f.a.a<StorageUpgradeNotificationUtil> bundleHelperProvider,
            f.a.a<AlbumImageCache> thumbnailCacheProvider,
            f.a.a<ApiConfigManager> configManagerProvider,
            f.a.a<TrashCanAnalytics> syncManagerProvider,
            f.a.a<AutoTrashCleaningModel> trashModelProvider) {

        this.loggerProvider = loggerProvider;
        this.taskFactoryProvider = taskFactoryProvider;
        this.toasterProvider = toasterProvider;
        this.endpointProvider = endpointProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.appFeedbackProvider = appFeedbackProvider;
        this.bundleHelperProvider = bundleHelperProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.configManagerProvider = configManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.trashModelProvider = trashModelProvider;
    }

    /**
     * Each provider is resolved on every call, not once in the constructor, so each handler gets
     * whatever the providers supply at that moment. The argument order must match the handler
     * constructor, with the activity seventh.
     */
    public DeleteActionHandler create(Activity activity) {
        return new DeleteActionHandler(
                loggerProvider.get(), taskFactoryProvider.get(),
                toasterProvider.get(), endpointProvider.get(), dialogFactoryProvider.get(),
                appFeedbackProvider.get(), activity, bundleHelperProvider.get(),
                thumbnailCacheProvider.get(), configManagerProvider.get(),
                syncManagerProvider.get(), trashModelProvider.get());
    }
}
