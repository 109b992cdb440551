/*
 * Dagger factory that hands out the AtpSessionConfig obtained from its Provider on each get call,
 * after checking that the value is not null. The module instance given at construction is kept
 * alongside the provider.
 */
package com.minonia.android.cloudshare.inject;

import app.core.util.CoreUtils;
import com.minonia.android.atp.auth.AtpSessionConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CloudShareServiceFactory implements Factory<AtpSessionConfig> {
  private final CloudShareModule module;
  private final Provider<AtpSessionConfig> provider;

  public CloudShareServiceFactory(
      CloudShareModule module, Provider<AtpSessionConfig> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AtpSessionConfig get() {
    AtpSessionConfig config = provider.get();
    // The message is Dagger's standard text for a provider method that is not marked @Nullable.
    CoreUtils.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
    return config;
  }
}
