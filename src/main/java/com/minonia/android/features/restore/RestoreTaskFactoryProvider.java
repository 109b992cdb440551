/*
 * Supplies RestoreTaskFactory for dependency injection. Unlike the other factories in these files,
 * get() passes the eleven providers themselves rather than their values. No dependency is resolved
 * when the factory is built; resolution happens later, once per createRestoreTask call. Each get()
 * builds a new RestoreTaskFactory around the same provider objects.
 */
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
 * Implements dagger.internal.Factory so injection code can obtain a RestoreTaskFactory through
 * get().
 */
public final class RestoreTaskFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<DownloadAction> downloadActionProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<RestoreTask.RestoreTaskCallback> restoreTaskCallbackProvider;
    private final javax.inject.Provider<PowerManager> powerManagerProvider;
    private final javax.inject.Provider<RcsSupportChecker> rcsSupportCheckerProvider;
    private final javax.inject.Provider<MessageManager> messageManagerProvider;
    private final javax.inject.Provider<MessageLooperThread> messageLooperThreadProvider;
    private final javax.inject.Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
    private final javax.inject.Provider<BackupManager> backupManagerProvider;
    private final javax.inject.Provider<DefaultSmsAppCheck> defaultSmsAppCheckProvider;
    private final javax.inject.Provider<app.platform.tools.android.compat.LooperUtils> looperUtilsProvider;

    /**
     * Parameter order matches RestoreTaskFactory's constructor, and get() forwards the fields in
     * that same order. Reordering either one must be mirrored in the other.
     */
    public RestoreTaskFactoryProvider(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<app.platform.tools.android.compat.LooperUtils> looperUtilsProvider, javax.inject.Provider<DefaultSmsAppCheck> defaultSmsAppCheckProvider, javax.inject.Provider<MessageManager> messageManagerProvider, javax.inject.Provider<DownloadAction> downloadActionProvider, javax.inject.Provider<BackupManager> backupManagerProvider, javax.inject.Provider<PowerManager> powerManagerProvider, javax.inject.Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider, javax.inject.Provider<MessageLooperThread> messageLooperThreadProvider, javax.inject.Provider<RestoreTask.RestoreTaskCallback> restoreTaskCallbackProvider, javax.inject.Provider<RcsSupportChecker> rcsSupportCheckerProvider) {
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

    @Override
    public RestoreTaskFactory get() {
        // No provider is invoked here, so a provider that fails only surfaces later, when
        // createRestoreTask asks it for a value.
        return new RestoreTaskFactory(this.loggerProvider, this.looperUtilsProvider, this.defaultSmsAppCheckProvider, this.messageManagerProvider, this.downloadActionProvider, this.backupManagerProvider, this.powerManagerProvider, this.downloadDescriptionItemHolderProvider, this.messageLooperThreadProvider, this.restoreTaskCallbackProvider, this.rcsSupportCheckerProvider);
    }
}
