package com.minonia.android.analytics2;

import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.analytics.EventTracker2;

import e.b.d_2;
import f.a.a;

/**
 * Builds a ProvisioningAnalytics from five held dependency sources. Each call of get() constructs
 * a new instance.
 */
public final class SyncManagerFactory
  implements d_2
{
  private final a<EventTracker2> dataProvider;
  private final a<SignUpTierReporter> clientProvider;
  private final a<SellaLio> sellaLioProvider;
  private final a<UserAgentProvider> configProvider;
  private final a<SyncSettingsManager> syncProvider;
  
  public SyncManagerFactory(a<EventTracker2> dataProvider, a<SignUpTierReporter> clientProvider, a<SellaLio> sellaLioProvider, a<UserAgentProvider> configProvider, a<SyncSettingsManager> syncProvider)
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
    // Arguments are positional, in this order: EventTracker2, SignUpTierReporter, SellaLio,
    // UserAgentProvider, SyncSettingsManager. Reorder them only together with the
    // ProvisioningAnalytics constructor.
    return new ProvisioningAnalytics(dataProvider.get(), clientProvider.get(), sellaLioProvider.get(), configProvider.get(), syncProvider.get());
  }
}
