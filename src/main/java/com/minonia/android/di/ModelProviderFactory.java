/*
 * Passes a FileControllerImpl straight through from its provider, adding only a
 * CoreUtils.checkNotNull call with the non-@Nullable message. Instance sharing follows that
 * provider's binding.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.query.FileControllerImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelProviderFactory implements Factory<FileControllerImpl> {
  private final DiModule module;

  private final Provider<FileControllerImpl> fileControllerProvider;

  public ModelProviderFactory(DiModule module,
      Provider<FileControllerImpl> fileControllerProvider) {
    this.module = module;
    this.fileControllerProvider = fileControllerProvider;
  }

  @Override
  public FileControllerImpl get() {
    FileControllerImpl fileController = fileControllerProvider.get();
    CoreUtils.checkNotNull(fileController, "Cannot return null from a non-@Nullable @Provides method");
    return fileController;
  }
}
