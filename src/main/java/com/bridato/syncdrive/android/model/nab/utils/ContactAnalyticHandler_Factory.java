/*
 * Dagger factory for ContactAnalyticHandler that holds one provider per constructor argument. Each
 * get call resolves all three providers and builds a new handler, so this class does no caching.
 * create wraps the providers, and newInstance builds a handler directly from values that have
 * already been resolved.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;

import com.minonia.android.account.AccountHelper;
import com.minonia.android.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactAnalyticHandler_Factory implements Factory<ContactAnalyticHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<AccountHelper> androidAccountHelperProvider;

  public ContactAnalyticHandler_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<AccountHelper> androidAccountHelperProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.androidAccountHelperProvider = androidAccountHelperProvider;
  }

  @Override
  public ContactAnalyticHandler get() {
    // Each call resolves the providers again, so whether the context, analytics or account helper
    // is shared depends on how those providers are scoped.
    return newInstance(contextProvider.get(), analyticsProvider.get(), androidAccountHelperProvider.get());
  }

  public static ContactAnalyticHandler_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsService> analyticsProvider,
      Provider<AccountHelper> androidAccountHelperProvider) {
    return new ContactAnalyticHandler_Factory(contextProvider, analyticsProvider, androidAccountHelperProvider);
  }

  /**
   * Calls the constructor directly, which lets callers that already hold the dependencies skip the
   * providers.
   */
  public static ContactAnalyticHandler newInstance(Context context, AnalyticsService analytics,
      AccountHelper androidAccountHelper) {
    return new ContactAnalyticHandler(context, analytics, androidAccountHelper);
  }
}
