/*
 * Fills the dependency fields of a NabHelper that already exists. injectMembers pulls one value
 * from each of eight providers and hands it to a static setter that assigns the field directly;
 * NabHelper_Factory calls the same setters after building an instance, so both routes write the
 * same fields in the same order. The fields are reached by direct assignment, so they must stay
 * visible from this package.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

import app.text.spans.SpanUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NabHelper_MembersInjector implements MembersInjector<NabHelper> {
  /**
   * Each provider is consulted on every injectMembers call rather than once at construction, so
   * repeated injection may store different objects if a provider returns new ones.
   */
  private final Provider<SpanUtils> spanTokensHelperProvider;

  private final Provider<ActivityLauncher> activityLauncherProvider;

  private final Provider<SellaLio> sellaLioProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<Logger> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<SharedPreferencesStore> preferencesEndPointProvider;

  public NabHelper_MembersInjector(
      Provider<SpanUtils> spanTokensHelperProvider,
      Provider<ActivityLauncher> activityLauncherProvider,
      Provider<SellaLio> sellaLioProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<Logger> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SharedPreferencesStore> preferencesEndPointProvider) {
    this.spanTokensHelperProvider = spanTokensHelperProvider;
    this.activityLauncherProvider = activityLauncherProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authServiceProvider = authServiceProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public void injectMembers(NabHelper instance) {
    injectSpanTokensHelper(instance, spanTokensHelperProvider.get());
    injectActivityLauncher(instance, activityLauncherProvider.get());
    injectSellaLio(instance, sellaLioProvider.get());
    injectLooperUtils(instance, looperUtilsProvider.get());
    injectLog(instance, logProvider.get());
    injectApiConfigManager(instance, apiConfigManagerProvider.get());
    injectInjectIntentActivityManager(instance, authServiceProvider.get());
    injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
  }

  /**
   * Returns the injector typed as MembersInjector; parameters go straight to the constructor in
   * the same order, which both must keep in step.
   */
  public static MembersInjector<NabHelper> create(
      Provider<SpanUtils> spanTokensHelperProvider,
      Provider<ActivityLauncher> activityLauncherProvider,
      Provider<SellaLio> sellaLioProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<Logger> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthService> authServiceProvider,
      Provider<SharedPreferencesStore> preferencesEndPointProvider) {
    return new NabHelper_MembersInjector(spanTokensHelperProvider, activityLauncherProvider, sellaLioProvider, looperUtilsProvider, logProvider, apiConfigManagerProvider, authServiceProvider, preferencesEndPointProvider);
  }

  /**
   * Each static setter does one assignment with no validation; the setters are shared by
   * injectMembers and NabHelper_Factory.get(), so changing a target field here changes it for both
   * paths.
   */
  public static void injectSpanTokensHelper(NabHelper instance, SpanUtils spanTokensHelper) {
    instance.spanTokensHelper = spanTokensHelper;
  }

  public static void injectActivityLauncher(NabHelper instance, ActivityLauncher activityLauncher) {
    instance.activityLauncher = activityLauncher;
  }

  public static void injectSellaLio(NabHelper instance, SellaLio sellaLio) {
    instance.sellaLio = sellaLio;
  }

  public static void injectLooperUtils(NabHelper instance, LooperUtils looperUtils) {
    instance.looperUtils = looperUtils;
  }

  public static void injectLog(NabHelper instance, Logger log) {
    instance.log = log;
  }

  public static void injectApiConfigManager(NabHelper instance, ApiConfigManager apiConfigManager) {
    instance.apiConfigManager = apiConfigManager;
  }

  /**
   * Stores an AuthService.
   */
  public static void injectInjectIntentActivityManager(NabHelper instance,
      AuthService injectIntentActivityManager) {
    // Writes the authService field; NabHelper_Factory.get() calls this setter with its AuthService
    // provider's value.
    instance.authService = injectIntentActivityManager;
  }

  public static void injectPreferencesEndPoint(NabHelper instance,
      SharedPreferencesStore preferencesEndPoint) {
    // Last setter in the injection order; a new dependency needs a field, a constructor parameter,
    // a create parameter, an injectMembers call and a setter here, plus the matching entries in
    // NabHelper_Factory.
    instance.preferencesEndPoint = preferencesEndPoint;
  }
}
