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
    private final f.a.a<DownloadAction> actionsProvider;
    private final f.a.a<d.i.j.a.g.h> dateFormatProvider;
    private final f.a.a<Logger> restoreStoreProvider;
    private final f.a.a<MessageLooperThread> messageProvider;
    private final f.a.a<PowerManager> powerManagerProvider;
    private final f.a.a<RestoreTask.RestoreTaskCallback> rcsProvider;
    private final f.a.a<RcsSupportChecker> restoreTaskArgsProvider;
    private final f.a.a<MessageManager> sessionProvider;
    private final f.a.a<DownloadDescriptionItemHolder> syncProvider;
    private final f.a.a<BackupManager> transportProvider;
    private final f.a.a<DefaultSmsAppCheck> utilProvider;

    /**
     * Stored by position. The order must match what RestoreTaskFactoryProvider passes, checked by
     * type rather than by field name.
     */
    public RestoreTaskFactory(f.a.a<Logger> provider, f.a.a<d.i.j.a.g.h> provider2, f.a.a<DefaultSmsAppCheck> provider3, f.a.a<MessageManager> provider4, f.a.a<DownloadAction> provider5, f.a.a<BackupManager> provider6, f.a.a<PowerManager> provider7, f.a.a<DownloadDescriptionItemHolder> provider8, f.a.a<MessageLooperThread> provider9, f.a.a<RestoreTask.RestoreTaskCallback> provider10, f.a.a<RcsSupportChecker> provider11) {
        this.restoreStoreProvider = provider;
        this.dateFormatProvider = provider2;
        this.utilProvider = provider3;
        this.sessionProvider = provider4;
        this.actionsProvider = provider5;
        this.transportProvider = provider6;
        this.powerManagerProvider = provider7;
        this.syncProvider = provider8;
        this.messageProvider = provider9;
        this.rcsProvider = provider10;
        this.restoreTaskArgsProvider = provider11;
    }

    /**
     * Shared dependencies come first, then list, messageCounts, the three flags and
     * restoreRequest. All are passed through unchanged in RestoreTask's constructor order. Each
     * call returns a new RestoreTask.
     */
    public RestoreTask createRestoreTask(List<DescriptionItem> list, MessageCounts messageCounts, boolean z, boolean z2, boolean z3, RestoreRequest restoreRequest) {
        return new RestoreTask(this.restoreStoreProvider.get(), this.dateFormatProvider.get(), this.utilProvider.get(), this.sessionProvider.get(), this.actionsProvider.get(), this.transportProvider.get(), this.powerManagerProvider.get(), this.syncProvider.get(), this.messageProvider.get(), this.rcsProvider.get(), this.restoreTaskArgsProvider.get(), list, messageCounts, z, z2, z3, restoreRequest);
    }
}
