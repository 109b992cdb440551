/*
 * Dagger factory for MessagePayload: get() resolves a Logger and a TextComparer from providers on
 * each call, while the static create() builds one from instances passed in directly.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.logging.Logger;

import app.text.TextComparer;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePayloadFactory implements Factory<MessagePayload> {

    private final Provider<Logger> loggerProvider;
    private final Provider<TextComparer> textComparerProvider;

    public MessagePayloadFactory(final Provider<Logger> loggerProvider, final Provider<TextComparer> textComparerProvider) {

        this.loggerProvider = loggerProvider;
        this.textComparerProvider = textComparerProvider;
    }

    @Override
    public MessagePayload get() {

        return new MessagePayload(loggerProvider.get(), this.textComparerProvider.get() );
    }

    /**
     * Public entry point for code outside the package, since the MessagePayload constructor is
     * package-private.
     */
    public static MessagePayload create( final Logger logger,
                                         final TextComparer textComparer ) {
        return new MessagePayload( logger,  textComparer );
    }
}
