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
public final class RestoreTaskFactoryProvider implements e.b.d_2 {
    private final f.a.a<DownloadAction> actionsProvider;
    private final f.a.a<Logger> dateFormatProvider;
    private final f.a.a<RestoreTask.RestoreTaskCallback> messageProvider;
    private final f.a.a<PowerManager> powerManagerProvider;
    private final f.a.a<RcsSupportChecker> rcsProvider;
    private final f.a.a<MessageManager> restoreTaskArgsProvider;
    private final f.a.a<MessageLooperThread> restoreTaskCallbackProvider;
    private final f.a.a<DownloadDescriptionItemHolder> sessionProvider;
    private final f.a.a<BackupManager> syncProvider;
    private final f.a.a<DefaultSmsAppCheck> transportProvider;
    private final f.a.a<d.i.j.a.g.h> utilProvider;

    /**
     * Parameter order mirrors RestoreTaskFactory's constructor and get() forwards in that order,
     * so a reorder in one must be made in the other.
     */
    public RestoreTaskFactoryProvider(f.a.a<Logger> provider, f.a.a<d.i.j.a.g.h> provider2, f.a.a<DefaultSmsAppCheck> provider3, f.a.a<MessageManager> provider4, f.a.a<DownloadAction> provider5, f.a.a<BackupManager> provider6, f.a.a<PowerManager> provider7, f.a.a<DownloadDescriptionItemHolder> provider8, f.a.a<MessageLooperThread> provider9, f.a.a<RestoreTask.RestoreTaskCallback> provider10, f.a.a<RcsSupportChecker> provider11) {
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
