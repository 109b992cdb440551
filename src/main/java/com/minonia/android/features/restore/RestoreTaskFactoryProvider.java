package com.minonia.android.features.restore;

import android.os.PowerManager;

import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

/**
 * get() hands over the field objects themselves, not their values, so nothing is resolved until
 * createRestoreTask runs.
 */
public final class RestoreTaskFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<DownloadAction> actionsProvider;
    private final javax.inject.Provider<Logger> dateFormatProvider;
    private final javax.inject.Provider<RestoreTask.RestoreTaskCallback> messageProvider;
    private final javax.inject.Provider<PowerManager> powerManagerProvider;
    private final javax.inject.Provider<RcsSupportChecker> rcsProvider;
    private final javax.inject.Provider<MessageManager> restoreTaskArgsProvider;
    private final javax.inject.Provider<MessageLooperThread> restoreTaskCallbackProvider;
    private final javax.inject.Provider<DownloadDescriptionItemHolder> sessionProvider;
    private final javax.inject.Provider<BackupManager> syncProvider;
    private final javax.inject.Provider<DefaultSmsAppCheck> transportProvider;
    private final javax.inject.Provider<app.platform.tools.android.compat.LooperUtils> utilProvider;

    /**
     * Parameter order mirrors RestoreTaskFactory's constructor and get() forwards in that order,
     * so a reorder in one must be made in the other.
     */
    public RestoreTaskFactoryProvider(javax.inject.Provider<Logger> dateFormatProvider, javax.inject.Provider<app.platform.tools.android.compat.LooperUtils> utilProvider, javax.inject.Provider<DefaultSmsAppCheck> transportProvider, javax.inject.Provider<MessageManager> restoreTaskArgsProvider, javax.inject.Provider<DownloadAction> actionsProvider, javax.inject.Provider<BackupManager> syncProvider, javax.inject.Provider<PowerManager> powerManagerProvider, javax.inject.Provider<DownloadDescriptionItemHolder> sessionProvider, javax.inject.Provider<MessageLooperThread> restoreTaskCallbackProvider, javax.inject.Provider<RestoreTask.RestoreTaskCallback> messageProvider, javax.inject.Provider<RcsSupportChecker> rcsProvider) {
        this.dateFormatProvider = dateFormatProvider;
        this.utilProvider = utilProvider;
        this.transportProvider = transportProvider;
        this.restoreTaskArgsProvider = restoreTaskArgsProvider;
        this.actionsProvider = actionsProvider;
        this.syncProvider = syncProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.sessionProvider = sessionProvider;
        this.restoreTaskCallbackProvider = restoreTaskCallbackProvider;
        this.messageProvider = messageProvider;
        this.rcsProvider = rcsProvider;
    }

    @Override
    public RestoreTaskFactory get() {
        return new RestoreTaskFactory(this.dateFormatProvider, this.utilProvider, this.transportProvider, this.restoreTaskArgsProvider, this.actionsProvider, this.syncProvider, this.powerManagerProvider, this.sessionProvider, this.restoreTaskCallbackProvider, this.messageProvider, this.rcsProvider);
    }
}
