/*
 * Dagger members injector that fills the four injected fields of AuthWebUiActivity. Each
 * injectMembers call resolves every provider once, in a fixed order: auth flow, token provider,
 * activity hook, logger. Each result is written directly into the activity's field through the
 * matching static setter. The static setters need no injector instance and can be called on their
 * own.
 */
package com.minonia.auth.wl.activities;

import com.minonia.android.logging.Logger;

import app.auth.AuthFlow;
import app.auth.TokenProvider;
import app.auth.hook.ActivityHook;

/**
 * These static setters fill the activity's injected fields and must run before onCreate reads
 * logger, tokenProvider, authHandler or activityHook.
 */
public final class AuthWebUiActivity_MembersInjector implements dagger.MembersInjector<AuthWebUiActivity> {
    public static void injectAuthHandler(AuthWebUiActivity activity, AuthFlow authHandler) {
        activity.authHandler = authHandler;
    }

    public static void injectAuthConfig(AuthWebUiActivity activity, TokenProvider authConfig) {
        activity.tokenProvider = authConfig;
    }

    public static void injectErrorHandler(AuthWebUiActivity activity, ActivityHook errorHandler) {
        activity.activityHook = errorHandler;
    }

    public static void injectLogger(AuthWebUiActivity activity, Logger logger) {
        activity.logger = logger;
    }

  /**
   * Held unresolved; each injectMembers call fetches again, so the bindings' scopes decide whether
   * activities share an instance.
   */
  private final javax.inject.Provider<AuthFlow> authHandlerProvider;
  private final javax.inject.Provider<TokenProvider> authConfigProvider;
  private final javax.inject.Provider<ActivityHook> errorHandlerProvider;
  private final javax.inject.Provider<Logger> loggerProvider;

  public AuthWebUiActivity_MembersInjector(javax.inject.Provider<AuthFlow> authHandlerProvider, javax.inject.Provider<TokenProvider> authConfigProvider, javax.inject.Provider<ActivityHook> errorHandlerProvider, javax.inject.Provider<Logger> loggerProvider) {
    this.authHandlerProvider = authHandlerProvider;
    this.authConfigProvider = authConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(AuthWebUiActivity instance) {
    // Setter names differ from the fields they fill: injectAuthConfig writes tokenProvider and
    // injectErrorHandler writes activityHook.
    injectAuthHandler(instance, authHandlerProvider.get());
    injectAuthConfig(instance, authConfigProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectLogger(instance, loggerProvider.get());
  }
}
