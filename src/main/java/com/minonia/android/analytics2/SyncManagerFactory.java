/*
 * Builds a new ProvisioningAnalytics each time get() is called, from five injected sources:
 * analytics service, sign-up tier reporter, SellaLio, user agent provider and sync settings
 * manager. The fields hold the sources rather than their values, so every call resolves all five
 * afresh, left to right in argument order.
 */
package com.minonia.android.analytics2;

import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.analytics.AnalyticsService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncManagerFactory
  implements Factory
{
  private final Provider<AnalyticsService> analyticsServiceProvider;
  private final Provider<SignUpTierReporter> signUpTierReporterProvider;
  private final Provider<SellaLio> sellaLioProvider;
  private final Provider<UserAgentProvider> userAgentProviderProvider;
  private final Provider<SyncSettingsManager> syncProvider;
  
  /**
   * Stores the five sources as given and calls none of them, so building this factory cannot fail
   * on a dependency that cannot yet be produced.
   */
  public SyncManagerFactory(Provider<AnalyticsService> analyticsServiceProvider, Provider<SignUpTierReporter> signUpTierReporterProvider, Provider<SellaLio> sellaLioProvider, Provider<UserAgentProvider> userAgentProviderProvider, Provider<SyncSettingsManager> syncProvider)
  {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.signUpTierReporterProvider = signUpTierReporterProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.userAgentProviderProvider = userAgentProviderProvider;
    this.syncProvider = syncProvider;
  }
  
  /**
   * Implements the raw Factory type, so callers receive Object and must cast; if any source
   * throws, the ProvisioningAnalytics constructor never runs.
   */
  @Override
  public Object get()
  {
    // Arguments are positional, in this order: AnalyticsService, SignUpTierReporter, SellaLio,
    // UserAgentProvider, SyncSettingsManager. Reorder them only together with the
    // ProvisioningAnalytics constructor.
    return new ProvisioningAnalytics(analyticsServiceProvider.get(), signUpTierReporterProvider.get(), sellaLioProvider.get(), userAgentProviderProvider.get(), syncProvider.get());
  }
}
