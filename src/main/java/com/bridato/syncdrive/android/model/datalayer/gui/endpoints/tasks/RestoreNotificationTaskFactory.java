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

/**
 * Creates RestoreNotificationTask instances on demand from injected providers.
 */
public class RestoreNotificationTaskFactory {

    private final Provider<MessageManager> messageStoreProvider;
    private final Provider<Logger> contextProvider;
    private final Provider<LooperUtils> serviceProvider;
    private final Provider<ApiConfigManager> configManagerProvider;
    private final Provider<FolderQueryService> fileApiProvider;
    private final Provider<PreferencesStore> settingsProvider;
    private final Provider<NotificationController> contextHolderProvider;
    private final Provider<RcsSupportChecker> rcsManagerProvider;

    public RestoreNotificationTaskFactory(Provider<Logger> contextProvider,
                                          Provider<LooperUtils> serviceProvider,
                                          Provider<ApiConfigManager> configManagerProvider,
                                          Provider<MessageManager> messageStoreProvider,
                                          Provider<FolderQueryService> fileApiProvider,
                                          Provider<PreferencesStore> settingsProvider,
                                          Provider<NotificationController> contextHolderProvider,
                                          Provider<RcsSupportChecker> rcsManagerProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.configManagerProvider = configManagerProvider;
        this.messageStoreProvider = messageStoreProvider;
        this.fileApiProvider = fileApiProvider;
        this.settingsProvider = settingsProvider;
        this.contextHolderProvider = contextHolderProvider;
        this.rcsManagerProvider = rcsManagerProvider;
    }

    /**
     * All dependencies except the folder query service are resolved here. That one is passed as a
     * provider, so the task obtains the service only when doInBackground runs its account check.
     * isRestoreNotificationEnabled selects which notification id the task shows when content is
     * found. The callback may be null, in which case the task reports no result.
     */
    public RestoreNotificationTask create(TaskResultCallback<Boolean> callback , boolean isRestoreNotificationEnabled) {
        return new RestoreNotificationTask(contextProvider.get(), serviceProvider.get(),
                configManagerProvider.get(), messageStoreProvider.get(),
                fileApiProvider, settingsProvider.get(),contextHolderProvider.get(),
                rcsManagerProvider.get(), callback, isRestoreNotificationEnabled);
    }
}
