/*
 * Dagger factory that resolves a UserAgentProvider on each get() and returns the string it
 * reports, refusing to hand out null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;

/**
 * Provides the user agent String (the one DvUserApiFactory takes) from UserAgentProvider.
 */
public final class UserAgentFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<UserAgentProvider> userAgentProvider;

  public UserAgentFactory(DiModule module, javax.inject.Provider<UserAgentProvider> userAgentProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public Object get() {
    UserAgentProvider provider = userAgentProvider.get();
    // The module is only checked for null and plays no part in the result.
    if (module == null) {
      throw null;
    }
    String userAgent = provider.getUserAgent();
    // Throws NullPointerException with this message if getUserAgent() returned null, so injected
    // code never receives a null user agent.
    dagger.internal.Preconditions.checkNotNull(userAgent, "Cannot return null from a non-@Nullable @Provides method");
    return userAgent;
  }
}
