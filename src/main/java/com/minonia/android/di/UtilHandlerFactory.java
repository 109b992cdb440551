/*
 * Returns the FileStreamOpener supplied by its provider unchanged, after checking the module and
 * the result; no Handler is created here.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.util.FileStreamOpener;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UtilHandlerFactory implements Factory<Object>
{
  private final DiModule module;
  private final Provider<FileStreamOpener> fileStreamOpenerProvider;
  
  public UtilHandlerFactory(DiModule paramDiModule, Provider<FileStreamOpener> paramProvider)
  {
    module = paramDiModule;
    fileStreamOpenerProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    // Obtained before the module check; the return type is Object, so callers cast it back to
    // FileStreamOpener.
    FileStreamOpener fileStreamOpener = fileStreamOpenerProvider.get();
    if (module == null) {
      throw null;
    }
    CoreUtils.requireNonNullWith(fileStreamOpener, "Cannot return null from a non-@Nullable @Provides method");
    return fileStreamOpener;
  }
}
