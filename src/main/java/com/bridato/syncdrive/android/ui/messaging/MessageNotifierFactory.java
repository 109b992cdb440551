/*
 * Acts as a Dagger factory for MessageNotifier, pulling the context, logger and notification
 * controller from their providers on every get call. Each call builds a new notifier, and whether
 * the dependencies are shared depends only on what the providers return.
 */
package com.bridato.syncdrive.android.ui.messaging;

import android.content.Context;

import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageNotifierFactory implements Factory<MessageNotifier> {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<NotificationController> notifierProvider;

    public MessageNotifierFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider, Provider<NotificationController> notifierProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.notifierProvider = notifierProvider;
    }

    @Override
    public MessageNotifier get() {
        // The providers are read in constructor-argument order: context, logger, then controller.
        return new MessageNotifier(this.contextProvider.get(), this.loggerProvider.get(), this.notifierProvider.get());
    }
}
