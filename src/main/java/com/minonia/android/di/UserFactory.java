/*
 * Provides a DvUserFileUploader by asking the resolved DvUserApiFactory to create one, then checks
 * the result with CoreUtils.checkNotNull before it is returned.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserApiFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserFileUploader;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserFactory implements Factory<DvUserFileUploader> {
  private final DiModule module;

  private final Provider<DvUserApiFactory> factoryProvider;

  public UserFactory(DiModule module, Provider<DvUserApiFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DvUserFileUploader get() {
    DvUserApiFactory factory = factoryProvider.get();
    // The arguments are fixed as null and true, so every uploader produced here is created with
    // the same settings.
    DvUserFileUploader uploader = factory.createUserApi(null, true);
    CoreUtils.checkNotNull(uploader, "Cannot return null from a non-@Nullable @Provides method");
    return uploader;
  }
}
