/*
 * Produces MessageCountTask instances, resolving a logger, a LooperUtils and a MessageManager from
 * their providers on each create call.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import app.platform.tools.android.compat.LooperUtils;

public class MessageCountTaskFactory {

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<LooperUtils> handlerProvider;

    private final javax.inject.Provider<MessageManager> messageCounterProvider;

    public MessageCountTaskFactory(
            javax.inject.Provider<Logger> logger,
            javax.inject.Provider<LooperUtils> handler,
            javax.inject.Provider<MessageManager> messageCounterProvider) {

        this.loggerProvider = logger;
        this.handlerProvider = handler;
        this.messageCounterProvider = messageCounterProvider;
    }

    /**
     * Each call yields a separate task with its own running flag, so isRunning on one task says
     * nothing about another.
     */
    public MessageCountTask create(TaskResultCallback<MessageCounts> callback) {
        return new MessageCountTask(loggerProvider.get(), handlerProvider.get(), messageCounterProvider.get(), callback);
    }
}
