/*
 * Hands out the FileDownloadControllerImpl from its provider unchanged; nothing new is built here,
 * so how long the instance lives and who shares it follow the provider's binding.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.query.FileDownloadControllerImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataLayerFactory implements Factory<Object>
{
  private final Provider<FileDownloadControllerImpl> fileDownloadControllerProvider;
  private final DiModule module;
  
  public DataLayerFactory(DiModule paramDiModule, Provider<FileDownloadControllerImpl> fileDownloadControllerProvider)
  {
    module = paramDiModule;
    this.fileDownloadControllerProvider = fileDownloadControllerProvider;
  }
  
  @Override
  public Object get()
  {
    // Resolved before the module check, so the controller is fetched or created even when a null
    // module then causes throw null.
    FileDownloadControllerImpl fileDownloadController = fileDownloadControllerProvider.get();
    if (module == null) {
      throw null;
    }
    CoreUtils.requireNonNullWith(fileDownloadController, "Cannot return null from a non-@Nullable @Provides method");
    return fileDownloadController;
  }
}
