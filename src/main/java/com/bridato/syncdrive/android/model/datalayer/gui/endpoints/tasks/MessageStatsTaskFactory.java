/*
 * Creates MessageStatsTask instances, taking a logger, a LooperUtils and a MessageManager from
 * providers at each create call and passing the message id list and callback through.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.model.MessageStatistics;
import app.platform.tools.android.compat.LooperUtils;

import java.util.List;

public class MessageStatsTaskFactory {

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<LooperUtils> handlerProvider;

    private final javax.inject.Provider<MessageManager> messageCounterProvider;

    public MessageStatsTaskFactory(
            javax.inject.Provider<Logger> logger,
            javax.inject.Provider<LooperUtils> handler,
            javax.inject.Provider<MessageManager> messageCounterProvider) {

        this.loggerProvider = logger;
        this.handlerProvider = handler;
        this.messageCounterProvider = messageCounterProvider;

    }

    /**
     * The messageIds list is stored by reference. Changes the caller makes to it before the
     * background work runs are therefore seen by getSummary.
     */
    public MessageStatsTask create(List<Integer> messageIds, TaskResultCallback<MessageStatistics> callback) {
        return new MessageStatsTask(loggerProvider.get(), handlerProvider.get(), messageCounterProvider.get(), messageIds, callback);
    }
}
