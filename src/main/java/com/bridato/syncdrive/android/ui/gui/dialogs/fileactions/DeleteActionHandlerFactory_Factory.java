/*
 * Dagger factory for DeleteActionHandlerFactory. It keeps eleven javax.inject providers given at
 * construction, and each get builds a new DeleteActionHandlerFactory that receives the providers
 * themselves rather than resolved instances. Nothing is resolved here, so each dependency is
 * created or looked up only when the built factory calls get on it. Two get calls yield two
 * distinct objects that share the same providers.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.trashcan.analytics.TrashCanAnalytics;
import com.minonia.android.logging.Logger;
import com.minonia.android.trash.model.AutoTrashCleaningModel;

import app.toast.ToastMaker;
import dagger.internal.Factory;
import app.album.cache.AlbumImageCache;

import javax.inject.Provider;

/**
 * Factory that creates {@link DeleteActionHandlerFactory} instances.
 *
 */
public final class DeleteActionHandlerFactory_Factory implements Factory<DeleteActionHandlerFactory>{

    /**
     * The fields are declared in a different order from the constructor and get arguments. Only
     * the argument order matters, because the providers are passed by position.
     */
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<PlaylistEndPoint> playlistEndPointProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<UsageTaskFactory> usageTaskFactoryProvider;
    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<AppFeedbackManager> feedbackProvider;
    private final Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;
    private final Provider<AlbumImageCache> albumImageCacheProvider;
    private final Provider<TrashCanAnalytics> trashProvider;
    private final Provider<AutoTrashCleaningModel> trashModelProvider;

    /**
     * Parameters are stored as given, with no null checks, so a null provider shows up only later,
     * when the built factory tries to use it.
     */
    public DeleteActionHandlerFactory_Factory(
            final Provider<Logger> loggerProvider,
            final Provider<UsageTaskFactory> usageTaskFactoryProvider,
            final Provider<ToastMaker> toastMakerProvider,
            final Provider<PlaylistEndPoint> playlistEndPointProvider,
            final Provider<DialogFactory> dialogFactoryProvider,
            final Provider<AppFeedbackManager> feedbackProvider,
            final Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider,
            final Provider<AlbumImageCache> albumImageCacheProvider,
            final Provider<ApiConfigManager> apiConfigProvider,
            final Provider<TrashCanAnalytics> trashProvider,
            final Provider<AutoTrashCleaningModel> trashModelProvider
            ) {
        this.loggerProvider = loggerProvider;
        this.usageTaskFactoryProvider = usageTaskFactoryProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.playlistEndPointProvider = playlistEndPointProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.feedbackProvider = feedbackProvider;
        this.storageUpgradeNotificationUtilProvider = storageUpgradeNotificationUtilProvider;
        this.albumImageCacheProvider = albumImageCacheProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.trashProvider = trashProvider;
        this.trashModelProvider = trashModelProvider;

    }

    /**
     * Arguments follow this class's constructor order, from logger to trash model, not the field
     * order. Adding or reordering a dependency therefore means changing the parameters, the
     * assignments and this call together. Every provider here has a distinct type, so a misordered
     * argument fails to compile instead of silently swapping values.
     */
    @Override
    public DeleteActionHandlerFactory get() {
        return new DeleteActionHandlerFactory(
                loggerProvider,
                usageTaskFactoryProvider,
                toastMakerProvider,
                playlistEndPointProvider,
                dialogFactoryProvider,
                feedbackProvider,
                storageUpgradeNotificationUtilProvider,
                albumImageCacheProvider,
                apiConfigProvider,
                trashProvider, trashModelProvider);
    }

}
