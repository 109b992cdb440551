/*
 * Supplies MessageCountTaskFactory objects through the raw dagger Factory interface.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import app.platform.tools.android.compat.LooperUtils;

public final class MessageCountTaskFactoryProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<LooperUtils> handlerProvider;

    private final javax.inject.Provider<MessageManager> messageCounterProvider;

    public MessageCountTaskFactoryProvider(
            javax.inject.Provider<Logger> logger,
            javax.inject.Provider<LooperUtils> handler,
            javax.inject.Provider<MessageManager> messageCounterProvider) {

        this.loggerProvider = logger;
        this.handlerProvider = handler;
        this.messageCounterProvider = messageCounterProvider;
    }

    /**
     * Builds a new factory on every call and returns it as Object. The three providers are passed
     * on unresolved, so nothing is looked up until create runs.
     */
    @Override
    public Object get() {
        return new MessageCountTaskFactory(loggerProvider, handlerProvider, messageCounterProvider);
    }


}
