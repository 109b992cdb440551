/*
 * Provides a String by resolving the CloudShareProvider and returning its title. Before it is
 * returned, the value goes through CoreUtils.checkNotNull with a message saying that this
 * non-@Nullable provider may not return null.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.minonia.android.cloudshare.api3.CloudShareProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountIdFactory implements Factory<String> {
  private final DiModule module;

  private final Provider<CloudShareProvider> cloudShareProviderProvider;

  public AccountIdFactory(DiModule module, Provider<CloudShareProvider> cloudShareProviderProvider) {
    this.module = module;
    this.cloudShareProviderProvider = cloudShareProviderProvider;
  }

  @Override
  public String get() {
    CloudShareProvider provider = cloudShareProviderProvider.get();
    // The title, not any other field of the provider, is what callers receive as this String.
    String accountId = provider.getTitle();
    CoreUtils.checkNotNull(accountId, "Cannot return null from a non-@Nullable @Provides method");
    return accountId;
  }
}
