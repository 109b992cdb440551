/*
 * Dagger Factory that supplies OldestMessageGetTaskFactory. On each get call it passes its four
 * providers, unresolved, into a new factory, so the message manager and RCS checker are fetched
 * only when a task is created.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import app.platform.tools.android.compat.LooperUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OldestMessageGetTaskFactoryProvider implements Factory<OldestMessageGetTaskFactory> {

    private final Provider<Logger> loggerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<MessageManager> messageManagerProvider;
    private final Provider<RcsSupportChecker> rcsSupportProvider;

    public OldestMessageGetTaskFactoryProvider(Provider<Logger> loggerProvider,
            Provider<LooperUtils> looperUtilsProvider, Provider<MessageManager> messageManagerProvider,
            Provider<RcsSupportChecker> rcsSupportProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.messageManagerProvider = messageManagerProvider;
        this.rcsSupportProvider = rcsSupportProvider;
    }

    @Override
    public OldestMessageGetTaskFactory get() {
        return new OldestMessageGetTaskFactory(loggerProvider,
                looperUtilsProvider, messageManagerProvider, rcsSupportProvider);
    }
}
