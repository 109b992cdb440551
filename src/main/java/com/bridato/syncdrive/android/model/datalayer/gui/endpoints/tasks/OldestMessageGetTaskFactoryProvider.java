package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import app.platform.tools.android.compat.LooperUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() returns a new OldestMessageGetTaskFactory. The providers are passed through
 * unresolved, so dependencies are fetched only when a task is created.
 */
public final class OldestMessageGetTaskFactoryProvider implements Factory<OldestMessageGetTaskFactory> {

    private final Provider<Logger> appContextProvider;
    private final Provider<LooperUtils> clientProvider;
    private final Provider<MessageManager> messageApiProvider;
    private final Provider<RcsSupportChecker> rcsSupportProvider;

    public OldestMessageGetTaskFactoryProvider(Provider<Logger> appContextProvider,
            Provider<LooperUtils> clientProvider, Provider<MessageManager> messageApiProvider,
            Provider<RcsSupportChecker> rcsSupportProvider) {
        this.appContextProvider = appContextProvider;
        this.clientProvider = clientProvider;
        this.messageApiProvider = messageApiProvider;
        this.rcsSupportProvider = rcsSupportProvider;
    }

    @Override
    public OldestMessageGetTaskFactory get() {
        return new OldestMessageGetTaskFactory(appContextProvider,
                clientProvider, messageApiProvider, rcsSupportProvider);
    }
}
