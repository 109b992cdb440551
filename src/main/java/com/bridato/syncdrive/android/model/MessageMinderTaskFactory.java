/*
 * Creates MessageRestoreTimeRanges objects that combine injected services with restore data given
 * on each call. The factory holds providers rather than resolved services, and create pulls from
 * each provider once per call. Whether each result gets its own Logger, ApiConfigManager or
 * RcsSupportChecker, or a shared one, therefore depends on the bindings behind those providers.
 */
package com.bridato.syncdrive.android.model;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.SyncItemBuckets;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessageStatistics;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import javax.inject.Provider;

/**
 * Builds one MessageRestoreTimeRanges per call. The logger, config and RCS checker come from
 * providers, and the restore data comes from the caller. loggerProvider supplies the Logger.
 */
public class MessageMinderTaskFactory {
    /**
     * Held as providers so each lookup is put off until create runs, instead of happening when the
     * factory is built.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<RcsSupportChecker> rcsSupportCheckerProvider;

    public MessageMinderTaskFactory(Provider<Logger> loggerProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<RcsSupportChecker> rcsSupportCheckerProvider) {
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.rcsSupportCheckerProvider = rcsSupportCheckerProvider;
    }

    /**
     * Passes the caller's counts, statistics, message and buckets through unchanged, after the
     * three services, in the constructor's argument order.
     */
    public MessageRestoreTimeRanges create(MessageCounts messageCounts,
            MessageStatistics messageStatistics, Message message,
            SyncItemBuckets taskBridge) {
        return new MessageRestoreTimeRanges(loggerProvider.get(), apiConfigManagerProvider.get(),
                rcsSupportCheckerProvider.get(), messageCounts, messageStatistics, message, taskBridge);
    }

}
