/*
 * Creates a new UserAgentProvider for dagger on each get() by resolving all four providers. The
 * context, ApiConfigManager and package manager must therefore be resolvable at that moment.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.content.Context;
import android.content.pm.PackageManager;

import app.compat.OreoChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserAgentProviderFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<OreoChecker> oreoCheckerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<PackageManager> packageManagerProvider;

  public UserAgentProviderFactory(Provider<Context> contextProvider,
      Provider<OreoChecker> oreoCheckerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<PackageManager> packageManagerProvider) {
    this.contextProvider = contextProvider;
    this.oreoCheckerProvider = oreoCheckerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.packageManagerProvider = packageManagerProvider;
  }

  /**
   * Each call repeats the package lookup in UserAgentProvider's constructor, which throws
   * RuntimeException if the app's own package info cannot be found.
   */
  @Override
  public Object get() {
    return new UserAgentProvider(contextProvider.get(),
        oreoCheckerProvider.get(),
        apiConfigManagerProvider.get(),
        packageManagerProvider.get());
  }
}
