/*
 * Passes a DvUsageRepository straight through from its provider, adding only a
 * CoreUtils.checkNotNull call with the non-@Nullable message. Instance sharing follows that
 * provider's binding.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUsageRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserCoreFactory implements Factory<DvUsageRepository> {
  private final DiModule module;

  private final Provider<DvUsageRepository> repositoryProvider;

  public UserCoreFactory(DiModule module, Provider<DvUsageRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DvUsageRepository get() {
    DvUsageRepository repository = repositoryProvider.get();
    CoreUtils.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
