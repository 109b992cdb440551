/*
 * Creates OldestMessageGetTask instances, resolving the logger, looper utils, message manager and
 * RCS checker from their providers on each create call and binding the callback given.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import app.platform.tools.android.compat.LooperUtils;
import javax.inject.Provider;

public class OldestMessageGetTaskFactory {

    private final Provider<Logger> loggerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<MessageManager> messageManagerProvider;
    private final Provider<RcsSupportChecker> rcsSupportProvider;

    public OldestMessageGetTaskFactory(Provider<Logger> loggerProvider, Provider<LooperUtils> looperUtilsProvider,
            Provider<MessageManager> messageManagerProvider,
            Provider<RcsSupportChecker> rcsSupportProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.messageManagerProvider = messageManagerProvider;
        this.rcsSupportProvider = rcsSupportProvider;
    }

    public OldestMessageGetTask create(TaskResultCallback<Message> callback) {
        // A null callback is accepted; the task then only logs a warning instead of reporting its
        // result.
        return new OldestMessageGetTask(loggerProvider.get(), looperUtilsProvider.get(), messageManagerProvider.get(), rcsSupportProvider.get(), callback);
    }
}
