/*
 * Returns the AbstractDescriptionEndPointImpl supplied by its provider unchanged, after checking
 * the module and the result; the concrete object returned is whatever that provider binds.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.AbstractDescriptionEndPointImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GuiEndpointImplFactory implements Factory<Object>
{
  private final Provider<AbstractDescriptionEndPointImpl> descriptionEndPointProvider;
  private final DiModule module;
  
  public GuiEndpointImplFactory(DiModule paramDiModule, Provider<AbstractDescriptionEndPointImpl> paramProvider)
  {
    module = paramDiModule;
    descriptionEndPointProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    // Fetched before the module check; the return type is Object through Factory<Object>, so users
    // cast to the endpoint type they expect.
    AbstractDescriptionEndPointImpl descriptionEndPoint = descriptionEndPointProvider.get();
    if (module == null) {
      throw null;
    }
    CoreUtils.requireNonNullWith(descriptionEndPoint, "Cannot return null from a non-@Nullable @Provides method");
    return descriptionEndPoint;
  }
}
