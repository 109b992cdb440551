/*
 * Dagger factory for RestoreTaskListenerImpl that keeps one provider per constructor argument and
 * resolves all ten on each get. Every call therefore yields a new listener built from whatever
 * each provider returns at that moment. Through the MmNotificationHandlerFactory it receives, each
 * listener also gets its own notification handler.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers;

import android.content.Context;

import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.gui.activities.PausedStatusTextProvider;
import com.minonia.android.features.restore.DefaultSmsAppCheck;
import com.minonia.android.logging.Logger;
import com.minonia.android.restore.AutoRestoreService;

import app.toast.ToastMaker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Raw Factory type, so get is declared to return Object.
 */
public final class RestoreTaskListenerImpl_Factory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the handler factory, not a handler; the listener constructor calls create on it
     * once.
     */
    private final Provider<MmNotificationHandlerFactory> factoryProvider;
    private final Provider<PausedStatusTextProvider> pausedStatusTextProviderProvider;
    private final Provider<AppFeedbackManager> appFeedbackProvider;
    private final Provider<RestoreEventTracker> restoreEventTrackerProvider;
    private final Provider<ToastMaker> toastProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<DefaultSmsAppCheck> defaultSmsAppCheckProvider;
    private final Provider<AutoRestoreService> autoRestoreServiceProvider;

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    public RestoreTaskListenerImpl_Factory(Provider<Logger> loggerProvider, Provider<Context> contextProvider,
            Provider<MmNotificationHandlerFactory> factoryProvider, Provider<PausedStatusTextProvider> pausedStatusTextProviderProvider,
            Provider<AppFeedbackManager> appFeedbackProvider, Provider<RestoreEventTracker> restoreEventTrackerProvider,
            Provider<ToastMaker> toastProvider, Provider<ApiConfigManager> apiConfigProvider,
            Provider<DefaultSmsAppCheck> defaultSmsAppCheckProvider, Provider<AutoRestoreService> autoRestoreServiceProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
        this.pausedStatusTextProviderProvider = pausedStatusTextProviderProvider;
        this.appFeedbackProvider = appFeedbackProvider;
        this.restoreEventTrackerProvider = restoreEventTrackerProvider;
        this.toastProvider = toastProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.defaultSmsAppCheckProvider = defaultSmsAppCheckProvider;
        this.autoRestoreServiceProvider = autoRestoreServiceProvider;
    }

    @Override
    public Object get() {
        // Arguments must follow the listener constructor order: logger, context, handler factory,
        // view, feedback, tracker, toast maker, config, SMS app check, auto restore service.
        return new RestoreTaskListenerImpl(loggerProvider.get(), contextProvider.get(), factoryProvider.get(), pausedStatusTextProviderProvider.get(), appFeedbackProvider.get(), restoreEventTrackerProvider.get(), toastProvider.get(), apiConfigProvider.get(), defaultSmsAppCheckProvider.get(), autoRestoreServiceProvider.get());
    }
}
