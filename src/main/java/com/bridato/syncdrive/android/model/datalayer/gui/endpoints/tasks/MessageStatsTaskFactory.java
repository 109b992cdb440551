package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.model.MessageStatistics;
import app.compat.CompatItemH;

import java.util.List;

public class MessageStatsTaskFactory {

    private final f.a.a<Logger> contextProvider;

    private final f.a.a<CompatItemH> handlerProvider;

    private final f.a.a<MessageManager> messageCounterProvider;

    public MessageStatsTaskFactory(
            f.a.a<Logger> context,
            f.a.a<CompatItemH> handler,
            f.a.a<MessageManager> messageCounterProvider) {

        this.contextProvider = context;
        this.handlerProvider = handler;
        this.messageCounterProvider = messageCounterProvider;

    }

    /**
     * messageIds is passed through as given. get() is called on each stored field for every task
     * created, not once for the factory.
     */
    public MessageStatsTask create(List<Integer> messageIds, TaskResultCallback<MessageStatistics> callback) {
        return new MessageStatsTask(contextProvider.get(), handlerProvider.get(), messageCounterProvider.get(), messageIds, callback);
    }
}
