/*
 * Builds RestoreNotificationTask objects from eight injected providers plus a callback and the
 * restore-notification flag. Seven of the providers are resolved with get at create time. The
 * FolderQueryService provider itself is handed to the task, which calls get inside doInBackground
 * only when it is not cancelled. The factory keeps no other state.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderQueryService;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import javax.inject.Provider;

public class RestoreNotificationTaskFactory {

    private final Provider<MessageManager> messageManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<ApiConfigManager> configManagerProvider;
    /**
     * Kept as a provider and passed on unresolved, unlike the other dependencies.
     */
    private final Provider<FolderQueryService> folderQueryServiceProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<NotificationController> notificationControllerProvider;
    private final Provider<RcsSupportChecker> rcsSupportCheckerProvider;

    /**
     * Constructor parameter order differs from field declaration order, with the message manager
     * after the config manager here. create must still pass values in the task constructor's own
     * order.
     */
    public RestoreNotificationTaskFactory(Provider<Logger> loggerProvider,
                                          Provider<LooperUtils> looperUtilsProvider,
                                          Provider<ApiConfigManager> configManagerProvider,
                                          Provider<MessageManager> messageManagerProvider,
                                          Provider<FolderQueryService> folderQueryServiceProvider,
                                          Provider<PreferencesStore> preferencesStoreProvider,
                                          Provider<NotificationController> notificationControllerProvider,
                                          Provider<RcsSupportChecker> rcsSupportCheckerProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.configManagerProvider = configManagerProvider;
        this.messageManagerProvider = messageManagerProvider;
        this.folderQueryServiceProvider = folderQueryServiceProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.rcsSupportCheckerProvider = rcsSupportCheckerProvider;
    }

    public RestoreNotificationTask create(TaskResultCallback<Boolean> callback , boolean isRestoreNotificationEnabled) {
        // Positional order matches RestoreNotificationTask: logger, looper utilities, config
        // manager, message manager, folder query provider, preferences, notification controller,
        // RCS checker, callback, flag. A new task is returned on each call and is not started.
        return new RestoreNotificationTask(loggerProvider.get(), looperUtilsProvider.get(),
                configManagerProvider.get(), messageManagerProvider.get(),
                folderQueryServiceProvider, preferencesStoreProvider.get(),notificationControllerProvider.get(),
                rcsSupportCheckerProvider.get(), callback, isRestoreNotificationEnabled);
    }
}
