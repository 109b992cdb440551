package com.minonia.auth.wl.activities;

import com.minonia.android.logging.Logger;

import app.auth.AuthFlow;
import app.auth.TokenProvider;
import app.auth.hook.ActivityHook;

/**
 * These static setters fill the activity's injected fields and must run before onCreate reads
 * logger, authConfig, authHandler or errorHandler.
 */
public final class AuthWebUiActivity_MembersInjector implements dagger.MembersInjector<AuthWebUiActivity> {
    public static void injectAuthHandler(AuthWebUiActivity activity, AuthFlow authHandler) {
        activity.authHandler = authHandler;
    }

    public static void injectAuthConfig(AuthWebUiActivity activity, TokenProvider authConfig) {
        activity.authConfig = authConfig;
    }

    public static void injectErrorHandler(AuthWebUiActivity activity, ActivityHook errorHandler) {
        activity.errorHandler = errorHandler;
    }

    public static void injectLogger(AuthWebUiActivity activity, Logger logger) {
        activity.logger = logger;
    }
}
