/*
 * Creates RestoreTask objects by combining injected services with arguments supplied for each
 * restore. The constructor keeps eleven providers without calling them. Each createRestoreTask
 * call asks every provider for a value, then appends the caller's description items, message
 * counts, three flags and RestoreRequest, in that order, to the RestoreTask constructor call.
 * Because resolution waits for each call, a task gets whatever each provider yields when the task
 * is created, and every call returns a new RestoreTask.
 */
package com.minonia.android.features.restore;

import android.os.PowerManager;

import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import java.util.List;

/**
 * Plain class with no injection annotation. RestoreTaskFactoryProvider constructs it and passes in
 * the raw providers.
 */
public class RestoreTaskFactory {
    /**
     * Every field holds a provider rather than a resolved service, so building this factory calls
     * none of the eleven providers.
     */
    private final javax.inject.Provider<DownloadAction> downloadActionProvider;
    private final javax.inject.Provider<app.platform.tools.android.compat.LooperUtils> looperUtilsProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<MessageLooperThread> messageLooperThreadProvider;
    private final javax.inject.Provider<PowerManager> powerManagerProvider;
    private final javax.inject.Provider<RestoreTask.RestoreTaskCallback> restoreTaskCallbackProvider;
    private final javax.inject.Provider<RcsSupportChecker> rcsSupportCheckerProvider;
    private final javax.inject.Provider<MessageManager> messageManagerProvider;
    private final javax.inject.Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
    private final javax.inject.Provider<BackupManager> backupManagerProvider;
    private final javax.inject.Provider<DefaultSmsAppCheck> defaultSmsAppCheckProvider;

    /**
     * Stored by position. The order must match what RestoreTaskFactoryProvider passes.
     */
    public RestoreTaskFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<app.platform.tools.android.compat.LooperUtils> looperUtilsProvider, javax.inject.Provider<DefaultSmsAppCheck> defaultSmsAppCheckProvider, javax.inject.Provider<MessageManager> messageManagerProvider, javax.inject.Provider<DownloadAction> downloadActionProvider, javax.inject.Provider<BackupManager> backupManagerProvider, javax.inject.Provider<PowerManager> powerManagerProvider, javax.inject.Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider, javax.inject.Provider<MessageLooperThread> messageLooperThreadProvider, javax.inject.Provider<RestoreTask.RestoreTaskCallback> restoreTaskCallbackProvider, javax.inject.Provider<RcsSupportChecker> rcsSupportCheckerProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.defaultSmsAppCheckProvider = defaultSmsAppCheckProvider;
        this.messageManagerProvider = messageManagerProvider;
        this.downloadActionProvider = downloadActionProvider;
        this.backupManagerProvider = backupManagerProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
        this.messageLooperThreadProvider = messageLooperThreadProvider;
        this.restoreTaskCallbackProvider = restoreTaskCallbackProvider;
        this.rcsSupportCheckerProvider = rcsSupportCheckerProvider;
    }

    public RestoreTask createRestoreTask(List<DescriptionItem> list, MessageCounts messageCounts, boolean restoreMessages, boolean restoreCallLogs, boolean deltaRestore, RestoreRequest restoreRequest) {
        // The six caller arguments follow the eleven injected values unchanged. restoreMessages,
        // restoreCallLogs and deltaRestore are adjacent booleans, so swapping them would still
        // compile; keep their order aligned with RestoreTask's constructor. Nothing here checks
        // list, messageCounts or restoreRequest for null.
        return new RestoreTask(this.loggerProvider.get(), this.looperUtilsProvider.get(), this.defaultSmsAppCheckProvider.get(), this.messageManagerProvider.get(), this.downloadActionProvider.get(), this.backupManagerProvider.get(), this.powerManagerProvider.get(), this.downloadDescriptionItemHolderProvider.get(), this.messageLooperThreadProvider.get(), this.restoreTaskCallbackProvider.get(), this.rcsSupportCheckerProvider.get(), list, messageCounts, restoreMessages, restoreCallLogs, deltaRestore, restoreRequest);
    }
}
