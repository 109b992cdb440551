package com.minonia.android.analytics2;

import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.analytics.AnalyticsService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a ProvisioningAnalytics from five held dependency sources. Each call of get() constructs
 * a new instance.
 */
public final class SyncManagerFactory
  implements Factory
{
  private final Provider<AnalyticsService> dataProvider;
  private final Provider<SignUpTierReporter> clientProvider;
  private final Provider<SellaLio> sellaLioProvider;
  private final Provider<UserAgentProvider> configProvider;
  private final Provider<SyncSettingsManager> syncProvider;
  
  public SyncManagerFactory(Provider<AnalyticsService> dataProvider, Provider<SignUpTierReporter> clientProvider, Provider<SellaLio> sellaLioProvider, Provider<UserAgentProvider> configProvider, Provider<SyncSettingsManager> syncProvider)
  {
    this.dataProvider = dataProvider;
    this.clientProvider = clientProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.configProvider = configProvider;
    this.syncProvider = syncProvider;
  }
  
  @Override
  public Object get()
  {
    // Arguments are positional, in this order: AnalyticsService, SignUpTierReporter, SellaLio,
    // UserAgentProvider, SyncSettingsManager. Reorder them only together with the
    // ProvisioningAnalytics constructor.
    return new ProvisioningAnalytics(dataProvider.get(), clientProvider.get(), sellaLioProvider.get(), configProvider.get(), syncProvider.get());
  }
}
