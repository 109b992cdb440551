/*
 * Provides an Integer read from the ApiConfigManager's getIntegerValue. Before it is returned, the
 * value is passed to CoreUtils.checkNotNull with the non-@Nullable message.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiConfigIntegerFactory implements Factory<Integer> {
  private final DiModule module;

  private final Provider<ApiConfigManager> managerProvider;

  public ApiConfigIntegerFactory(DiModule module, Provider<ApiConfigManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public Integer get() {
    ApiConfigManager manager = managerProvider.get();
    // The value is a boxed Integer, so it can be null, which is what the following check covers.
    Integer value = manager.getIntegerValue();
    CoreUtils.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
    return value;
  }
}
