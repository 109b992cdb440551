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

/**
 * Builds a NabHelper with its no-argument constructor, then sets its fields by injection, using
 * one provider for each injected field.
 */
public final class NabHelper_Factory implements Factory<NabHelper> {
  private final Provider<SpanUtils> spanTokensHelperProvider;

  private final Provider<ActivityLauncher> activityLauncherProvider;

  private final Provider<SellaLio> sellaLioProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<Logger> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthService> injectIntentActivityManagerProvider;

  private final Provider<SharedPreferencesStore> preferencesEndPointProvider;

  /**
   * The providers are only stored here and nothing is resolved yet. Null providers are not
   * checked, so a null one fails only when get() reaches it.
   */
  public NabHelper_Factory(
      Provider<SpanUtils> spanTokensHelperProvider,
      Provider<ActivityLauncher> activityLauncherProvider,
      Provider<SellaLio> sellaLioProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<Logger> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthService> injectIntentActivityManagerProvider,
      Provider<SharedPreferencesStore> preferencesEndPointProvider) {
    this.spanTokensHelperProvider = spanTokensHelperProvider;
    this.activityLauncherProvider = activityLauncherProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.injectIntentActivityManagerProvider = injectIntentActivityManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  /**
   * Each call creates a new NabHelper and calls every provider once, in the order below. The
   * fields are set after the constructor returns, so NabHelper's constructor cannot rely on any of
   * them. This sequence mirrors NabHelper_MembersInjector.injectMembers, so keep both in step when
   * a field is added or removed.
   */
  @Override
  public NabHelper get() {
    NabHelper instance = newInstance();
    NabHelper_MembersInjector.injectSpanTokensHelper(instance, spanTokensHelperProvider.get());
    NabHelper_MembersInjector.injectActivityLauncher(instance, activityLauncherProvider.get());
    NabHelper_MembersInjector.injectSellaLio(instance, sellaLioProvider.get());
    NabHelper_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabHelper_MembersInjector.injectLog(instance, logProvider.get());
    NabHelper_MembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    NabHelper_MembersInjector.injectInjectIntentActivityManager(instance, injectIntentActivityManagerProvider.get());
    NabHelper_MembersInjector.injectPreferencesEndPoint(instance, preferencesEndPointProvider.get());
    return instance;
  }

  public static NabHelper_Factory create(
      Provider<SpanUtils> spanTokensHelperProvider,
      Provider<ActivityLauncher> activityLauncherProvider,
      Provider<SellaLio> sellaLioProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<Logger> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthService> injectIntentActivityManagerProvider,
      Provider<SharedPreferencesStore> preferencesEndPointProvider) {
    return new NabHelper_Factory(spanTokensHelperProvider, activityLauncherProvider, sellaLioProvider, looperUtilsProvider, logProvider, apiConfigManagerProvider, injectIntentActivityManagerProvider, preferencesEndPointProvider);
  }

  /**
   * The returned instance has all eight injected fields unset, so the caller must inject them
   * before use.
   */
  public static NabHelper newInstance() {
    return new NabHelper();
  }
}
