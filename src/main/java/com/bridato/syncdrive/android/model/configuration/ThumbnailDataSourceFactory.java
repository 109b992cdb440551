/*
 * Dagger factory that builds a new FeatureEnabledChecker on every get(). The FragmentHost is
 * resolved right away, but the FeatureFlags provider is passed on unresolved, so no FeatureFlags
 * instance is obtained here.
 */
package com.bridato.syncdrive.android.model.configuration;

import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.minonia.android.analytics.FragmentHost;

public final class ThumbnailDataSourceFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<FeatureFlags> clientConfigProvider;
  private final javax.inject.Provider<FragmentHost> fragmentHostProvider;

  public ThumbnailDataSourceFactory(javax.inject.Provider<FeatureFlags> clientConfigProvider,
      javax.inject.Provider<FragmentHost> fragmentHostProvider) {
    this.clientConfigProvider = clientConfigProvider;
    this.fragmentHostProvider = fragmentHostProvider;
  }

  @Override
  public Object get() {
    FragmentHost fragmentHost = fragmentHostProvider.get();
    return new FeatureEnabledChecker(clientConfigProvider, fragmentHost);
  }
}
