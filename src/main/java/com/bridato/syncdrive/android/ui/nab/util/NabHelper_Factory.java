/*
 * Builds NabHelper objects for dependency injection: get() makes a bare instance via
 * newInstance(), then asks each stored Provider for a value and passes it to the matching static
 * setter in NabHelper_MembersInjector. Only providers are held, so every get() call returns a new
 * NabHelper and queries all eight providers again.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

import app.text.spans.SpanUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NabHelper_Factory implements Factory<NabHelper> {
  /**
   * Providers are stored instead of values so that lookup waits until get() runs; each is final
   * and set once by the constructor.
   */
  private final Provider<SpanUtils> spanUtilsProvider;

  private final Provider<ActivityLauncher> activityLauncherProvider;

  private final Provider<SellaLio> sellaLioProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<SharedPreferencesStore> sharedPreferencesStoreProvider;

  public NabHelper_Factory(
      Provider<SpanUtils> spanUtilsProvider,
      Provider<ActivityLauncher> activityLauncherProvider,
      Provider<SellaLio> sellaLioProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<Logger> loggerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SharedPreferencesStore> sharedPreferencesStoreProvider) {
    this.spanUtilsProvider = spanUtilsProvider;
    this.activityLauncherProvider = activityLauncherProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.loggerProvider = loggerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authServiceProvider = authServiceProvider;
    this.sharedPreferencesStoreProvider = sharedPreferencesStoreProvider;
  }

  @Override
  public NabHelper get() {
    // Construction comes before any field is set, so NabHelper's constructor cannot see the
    // injected dependencies and must not use them.
    NabHelper instance = newInstance();
    // This setter sequence mirrors injectMembers in NabHelper_MembersInjector; a dependency added
    // to one list but not the other is left unset on instances built that way.
    NabHelper_MembersInjector.injectSpanTokensHelper(instance, spanUtilsProvider.get());
    NabHelper_MembersInjector.injectActivityLauncher(instance, activityLauncherProvider.get());
    NabHelper_MembersInjector.injectSellaLio(instance, sellaLioProvider.get());
    NabHelper_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabHelper_MembersInjector.injectLog(instance, loggerProvider.get());
    NabHelper_MembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    NabHelper_MembersInjector.injectInjectIntentActivityManager(instance, authServiceProvider.get());
    NabHelper_MembersInjector.injectPreferencesEndPoint(instance, sharedPreferencesStoreProvider.get());
    return instance;
  }

  /**
   * Same as calling the constructor; because each Provider has its own type argument, passing two
   * of them in swapped order fails to compile.
   */
  public static NabHelper_Factory create(
      Provider<SpanUtils> spanUtilsProvider,
      Provider<ActivityLauncher> activityLauncherProvider,
      Provider<SellaLio> sellaLioProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<Logger> loggerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SharedPreferencesStore> sharedPreferencesStoreProvider) {
    return new NabHelper_Factory(spanUtilsProvider, activityLauncherProvider, sellaLioProvider, looperUtilsProvider, loggerProvider, apiConfigManagerProvider, authServiceProvider, sharedPreferencesStoreProvider);
  }

  /**
   * Returns a NabHelper whose injected fields are all still unset; code using it directly has to
   * supply them, for example through the static setters below in NabHelper_MembersInjector.
   */
  public static NabHelper newInstance() {
    return new NabHelper();
  }
}
