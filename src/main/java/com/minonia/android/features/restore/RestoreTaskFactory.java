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
 * Holds the shared dependencies and combines them with per-call restore arguments. The
 * dependencies are read again on every createRestoreTask call.
 */
public class RestoreTaskFactory {
    private final javax.inject.Provider<DownloadAction> actionsProvider;
    private final javax.inject.Provider<app.platform.tools.android.compat.LooperUtils> dateFormatProvider;
    private final javax.inject.Provider<Logger> restoreStoreProvider;
    private final javax.inject.Provider<MessageLooperThread> messageProvider;
    private final javax.inject.Provider<PowerManager> powerManagerProvider;
    private final javax.inject.Provider<RestoreTask.RestoreTaskCallback> rcsProvider;
    private final javax.inject.Provider<RcsSupportChecker> restoreTaskArgsProvider;
    private final javax.inject.Provider<MessageManager> sessionProvider;
    private final javax.inject.Provider<DownloadDescriptionItemHolder> syncProvider;
    private final javax.inject.Provider<BackupManager> transportProvider;
    private final javax.inject.Provider<DefaultSmsAppCheck> utilProvider;

    /**
     * Stored by position. The order must match what RestoreTaskFactoryProvider passes, checked by
     * type rather than by field name.
     */
    public RestoreTaskFactory(javax.inject.Provider<Logger> restoreStoreProvider, javax.inject.Provider<app.platform.tools.android.compat.LooperUtils> dateFormatProvider, javax.inject.Provider<DefaultSmsAppCheck> utilProvider, javax.inject.Provider<MessageManager> sessionProvider, javax.inject.Provider<DownloadAction> actionsProvider, javax.inject.Provider<BackupManager> transportProvider, javax.inject.Provider<PowerManager> powerManagerProvider, javax.inject.Provider<DownloadDescriptionItemHolder> syncProvider, javax.inject.Provider<MessageLooperThread> messageProvider, javax.inject.Provider<RestoreTask.RestoreTaskCallback> rcsProvider, javax.inject.Provider<RcsSupportChecker> restoreTaskArgsProvider) {
        this.restoreStoreProvider = restoreStoreProvider;
        this.dateFormatProvider = dateFormatProvider;
        this.utilProvider = utilProvider;
        this.sessionProvider = sessionProvider;
        this.actionsProvider = actionsProvider;
        this.transportProvider = transportProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.syncProvider = syncProvider;
        this.messageProvider = messageProvider;
        this.rcsProvider = rcsProvider;
        this.restoreTaskArgsProvider = restoreTaskArgsProvider;
    }

    /**
     * Shared dependencies come first, then list, messageCounts, the three flags and
     * restoreRequest. All are passed through unchanged in RestoreTask's constructor order. Each
     * call returns a new RestoreTask.
     */
    public RestoreTask createRestoreTask(List<DescriptionItem> list, MessageCounts messageCounts, boolean restoreMessages, boolean restoreCallLogs, boolean deltaRestore, RestoreRequest restoreRequest) {
        return new RestoreTask(this.restoreStoreProvider.get(), this.dateFormatProvider.get(), this.utilProvider.get(), this.sessionProvider.get(), this.actionsProvider.get(), this.transportProvider.get(), this.powerManagerProvider.get(), this.syncProvider.get(), this.messageProvider.get(), this.rcsProvider.get(), this.restoreTaskArgsProvider.get(), list, messageCounts, restoreMessages, restoreCallLogs, deltaRestore, restoreRequest);
    }
}
