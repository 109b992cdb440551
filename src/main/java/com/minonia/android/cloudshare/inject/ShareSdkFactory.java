/*
 * Dagger factory that passes through the AtpCallbackAdapter obtained from its Provider on each get
 * call, after checking it for null. The module instance from the constructor is kept with the
 * provider.
 */
package com.minonia.android.cloudshare.inject;

import auth.callback.AtpCallbackAdapter;
import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShareSdkFactory implements Factory<AtpCallbackAdapter> {
  private final CloudShareModule module;
  private final Provider<AtpCallbackAdapter> provider;

  public ShareSdkFactory(CloudShareModule module, Provider<AtpCallbackAdapter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AtpCallbackAdapter get() {
    AtpCallbackAdapter adapter = provider.get();
    // The message is Dagger's standard text for a provider method that is not marked @Nullable.
    CoreUtils.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
    return adapter;
  }
}
