/*
 * Dagger factory that returns the SsoAuthCallback supplied by its Provider on each get call, after
 * a null check. The module instance from the constructor is stored with the provider.
 */
package com.minonia.android.cloudshare.inject;

import auth.callback.SsoAuthCallback;
import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShareConfigFactory implements Factory<SsoAuthCallback> {
  private final CloudShareModule module;
  private final Provider<SsoAuthCallback> provider;

  public ShareConfigFactory(CloudShareModule module, Provider<SsoAuthCallback> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SsoAuthCallback get() {
    SsoAuthCallback callback = provider.get();
    // The message is Dagger's standard text for a provides method not marked @Nullable.
    CoreUtils.checkNotNull(callback, "Cannot return null from a non-@Nullable @Provides method");
    return callback;
  }
}
