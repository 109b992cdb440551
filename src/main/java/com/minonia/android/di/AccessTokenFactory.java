package com.minonia.android.di;

import com.minonia.android.atp.auth.AtpAuthService;

/**
 * Provides the access token String of the signed-in user from AtpAuthService; it is read again on
 * every get(), so a holder of this provider always sends the current token. AtpAuthService gives
 * the token as getLcid() (getAccessToken() is the user's uid, which the callers put in URLs).
 */
public final class AccessTokenFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<AtpAuthService> authServiceProvider;

  public AccessTokenFactory(DiModule module, javax.inject.Provider<AtpAuthService> authServiceProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public Object get() {
    AtpAuthService authService = authServiceProvider.get();
    if (module == null) {
      throw null;
    }
    String accessToken = authService.getLcid();
    dagger.internal.Preconditions.checkNotNull(accessToken, "Cannot return null from a non-@Nullable @Provides method");
    return accessToken;
  }
}
