/*
 * Process-wide handler for uncaught exceptions that runs its own cleanup and then hands the crash
 * to the handler it wraps. For each uncaught throwable it prints the thread name and stack trace
 * to standard output. It then writes an applicationCrashed flag to the preferences store unless
 * the configuration manager reports the STARTING state. Finally it cancels all notifications and
 * delegates to the wrapped default handler.
 */
package com.bridato.syncdrive.android.model.datalayer.api.crash;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

public class ApplicationCrashHandler implements Thread.UncaughtExceptionHandler {
    final ApiConfigManager apiConfigManager;
    final NotificationController appLifecycle;
    /**
     * Handler that was in place before this one; every crash ends with a call to it.
     */
    final Thread.UncaughtExceptionHandler defaultHandler;
    final PreferencesStore crashReporter;

    public ApplicationCrashHandler(Logger log, Thread.UncaughtExceptionHandler defaultHandler, NotificationController appLifecycle, PreferencesStore crashReporter, Context context, ApiConfigManager configManager, PreferenceManager prefManager, ConnectivityManager connectivityManager) {
        this.defaultHandler = defaultHandler;
        this.appLifecycle = appLifecycle;
        this.crashReporter = crashReporter;
        this.apiConfigManager = configManager;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Printing is skipped when either argument is null, but the flag write, notification
        // cleanup and delegation still run.
        if (!(thread == null || throwable == null)) {
            System.out.println(new StringBuilder("ApplicationUncaughtExceptionHandler Exception in ").append(thread.getName()).toString());
            throwable.printStackTrace();
        }
        // A crash while the app is still starting is not recorded
        if (ApplicationState.STARTING != this.apiConfigManager.getApplicationState()) {
            this.crashReporter.putBoolean("applicationCrashed", true);
        }
        this.appLifecycle.cancelAllNotifications();
        // Delegation comes last, so the crash flag and the notification cancellation are done
        // before the wrapped handler takes over. The same thread and throwable are passed on
        // unchanged.
        this.defaultHandler.uncaughtException(thread, throwable);
    }
}
