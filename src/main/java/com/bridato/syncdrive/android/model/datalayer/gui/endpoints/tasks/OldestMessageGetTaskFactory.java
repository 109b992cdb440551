package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import app.platform.tools.android.compat.LooperUtils;
import javax.inject.Provider;

/**
 * Builds OldestMessageGetTask instances. Each create call fetches the logger, client, message
 * manager and RCS checker from their providers.
 */
public class OldestMessageGetTaskFactory {

    private final Provider<Logger> appContextProvider;
    private final Provider<LooperUtils> clientProvider;
    private final Provider<MessageManager> messageApiProvider;
    private final Provider<RcsSupportChecker> rcsSupportProvider;

    public OldestMessageGetTaskFactory(Provider<Logger> appContextProvider, Provider<LooperUtils> clientProvider,
            Provider<MessageManager> messageApiProvider,
            Provider<RcsSupportChecker> rcsSupportProvider) {
        this.appContextProvider = appContextProvider;
        this.clientProvider = clientProvider;
        this.messageApiProvider = messageApiProvider;
        this.rcsSupportProvider = rcsSupportProvider;
    }

    public OldestMessageGetTask create(TaskResultCallback<Message> callback) {
        return new OldestMessageGetTask(appContextProvider.get(), clientProvider.get(), messageApiProvider.get(), rcsSupportProvider.get(), callback);
    }
}
