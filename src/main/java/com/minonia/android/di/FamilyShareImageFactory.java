/*
 * Passes through the FamilyShareMediaImageFactory from its provider, checking only that the module
 * and the result are non-null; whether calls share one instance depends on the provider.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.thumbnails.FamilyShareMediaImageFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareImageFactory implements Factory<Object>
{
  private final Provider<FamilyShareMediaImageFactory> familyShareImageFactoryProvider;
  private final DiModule module;
  
  public FamilyShareImageFactory(DiModule paramDiModule, Provider<FamilyShareMediaImageFactory> paramProvider)
  {
    module = paramDiModule;
    familyShareImageFactoryProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    // Fetched before the module check; get() is declared to return Object through Factory<Object>,
    // so callers must cast the result back.
    FamilyShareMediaImageFactory imageFactory = familyShareImageFactoryProvider.get();
    if (module == null) {
      throw null;
    }
    CoreUtils.requireNonNullWith(imageFactory, "Cannot return null from a non-@Nullable @Provides method");
    return imageFactory;
  }
}
