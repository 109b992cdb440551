package com.minonia.android.analytics.service.localytics;

import com.minonia.android.logging.Logger;

import app.text.TextComparer;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new MessagePayload on every get(), resolving the logger and comparer at that time.
 */
public final class MessagePayloadFactory implements Factory<MessagePayload> {

    private final Provider<Logger> loggerProvider;
    private final Provider<TextComparer> helperProvider;

    public MessagePayloadFactory(final Provider<Logger> loggerProvider, final Provider<TextComparer> helperProvider) {

        this.loggerProvider = loggerProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public MessagePayload get() {

        return new MessagePayload(loggerProvider.get(), this.helperProvider.get() );
    }

    /**
     * Builds a MessagePayload from given values, without providers; the result is the same as
     * get().
     */
    public static MessagePayload create( final Logger logger,
                                         final TextComparer helper ) {
        return new MessagePayload( logger,  helper );
    }
}
