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
    public RestoreTaskFactoryProvider(javax.inject.Provider<Logger> provider, javax.inject.Provider<app.platform.tools.android.compat.LooperUtils> provider2, javax.inject.Provider<DefaultSmsAppCheck> provider3, javax.inject.Provider<MessageManager> provider4, javax.inject.Provider<DownloadAction> provider5, javax.inject.Provider<BackupManager> provider6, javax.inject.Provider<PowerManager> provider7, javax.inject.Provider<DownloadDescriptionItemHolder> provider8, javax.inject.Provider<MessageLooperThread> provider9, javax.inject.Provider<RestoreTask.RestoreTaskCallback> provider10, javax.inject.Provider<RcsSupportChecker> provider11) {
        this.dateFormatProvider = provider;
        this.utilProvider = provider2;
        this.transportProvider = provider3;
        this.restoreTaskArgsProvider = provider4;
        this.actionsProvider = provider5;
        this.syncProvider = provider6;
        this.powerManagerProvider = provider7;
        this.sessionProvider = provider8;
        this.restoreTaskCallbackProvider = provider9;
        this.messageProvider = provider10;
        this.rcsProvider = provider11;
    }

    @Override
    public RestoreTaskFactory get() {
        return new RestoreTaskFactory(this.dateFormatProvider, this.utilProvider, this.transportProvider, this.restoreTaskArgsProvider, this.actionsProvider, this.syncProvider, this.powerManagerProvider, this.sessionProvider, this.restoreTaskCallbackProvider, this.messageProvider, this.rcsProvider);
    }
}
