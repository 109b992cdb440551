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
 * Dagger factory for RestoreTaskListenerImpl. Unlike the handler factory's factory, it resolves
 * every provider on each get.
 */
public final class RestoreTaskListenerImpl_Factory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<MmNotificationHandlerFactory> factoryProvider;
    private final Provider<PausedStatusTextProvider> activityProvider;
    private final Provider<AppFeedbackManager> appFeedbackProvider;
    private final Provider<RestoreEventTracker> analyticsProvider;
    private final Provider<ToastMaker> toastProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<DefaultSmsAppCheck> restoreCompletionProvider;
    private final Provider<AutoRestoreService> syncStatusProvider;

    /**
     * The providers are only stored here; nothing is created until get is called.
     */
    public RestoreTaskListenerImpl_Factory(Provider<Logger> loggerProvider, Provider<Context> contextProvider,
            Provider<MmNotificationHandlerFactory> factoryProvider, Provider<PausedStatusTextProvider> activityProvider,
            Provider<AppFeedbackManager> appFeedbackProvider, Provider<RestoreEventTracker> analyticsProvider,
            Provider<ToastMaker> toastProvider, Provider<ApiConfigManager> apiConfigProvider,
            Provider<DefaultSmsAppCheck> restoreCompletionProvider, Provider<AutoRestoreService> syncStatusProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
        this.activityProvider = activityProvider;
        this.appFeedbackProvider = appFeedbackProvider;
        this.analyticsProvider = analyticsProvider;
        this.toastProvider = toastProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.restoreCompletionProvider = restoreCompletionProvider;
        this.syncStatusProvider = syncStatusProvider;
    }

    @Override
    public Object get() {
        // Each get builds a new listener with its own MmNotificationHandler. Listeners therefore
        // share no cancelling, date or total state; only the handler's static service-running flag
        // is common to them.
        return new RestoreTaskListenerImpl(loggerProvider.get(), contextProvider.get(), factoryProvider.get(), activityProvider.get(), appFeedbackProvider.get(), analyticsProvider.get(), toastProvider.get(), apiConfigProvider.get(), restoreCompletionProvider.get(), syncStatusProvider.get());
    }
}
