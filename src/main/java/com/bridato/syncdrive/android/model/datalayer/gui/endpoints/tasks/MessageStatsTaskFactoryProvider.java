package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import app.compat.CompatItemH;

public final class MessageStatsTaskFactoryProvider implements e.b.d_2 {

    private final f.a.a<Logger> contextProvider;

    private final f.a.a<CompatItemH> handlerProvider;

    private final f.a.a<MessageManager> messageCounterProvider;

    public MessageStatsTaskFactoryProvider(
            f.a.a<Logger> context,
            f.a.a<CompatItemH> handler,
            f.a.a<MessageManager> messageCounterProvider) {

        this.contextProvider = context;
        this.handlerProvider = handler;
        this.messageCounterProvider = messageCounterProvider;
    }

    /**
     * Each call returns a new MessageStatsTaskFactory sharing the same three stored fields,
     * without calling get() on them.
     */
    @Override
    public Object get() {
        return new MessageStatsTaskFactory(contextProvider, handlerProvider, messageCounterProvider);
    }


}
