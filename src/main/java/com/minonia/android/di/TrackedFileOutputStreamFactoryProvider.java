/*
 * Returns the TrackedFileOutputStreamFactoryImpl from its provider unchanged after a module null
 * check and a non-null check; no stream factory is constructed here, so whether instances are
 * shared follows the provider.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackedFileOutputStreamFactoryProvider implements Factory<Object>
{
  private final DiModule module;
  private final Provider<TrackedFileOutputStreamFactoryImpl> outputStreamFactoryProvider;
  
  public TrackedFileOutputStreamFactoryProvider(DiModule paramDiModule, Provider<TrackedFileOutputStreamFactoryImpl> paramProvider)
  {
    module = paramDiModule;
    outputStreamFactoryProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    // Fetched first, then the module is checked; callers must cast the Object result back to the
    // stream factory type.
    TrackedFileOutputStreamFactoryImpl outputStreamFactory = outputStreamFactoryProvider.get();
    if (module == null) {
      throw null;
    }
    CoreUtils.requireNonNullWith(outputStreamFactory, "Cannot return null from a non-@Nullable @Provides method");
    return outputStreamFactory;
  }
}
