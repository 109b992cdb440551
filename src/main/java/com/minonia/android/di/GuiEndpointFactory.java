/*
 * Returns the UserEndPointImpl supplied by its provider unchanged, after the module null check and
 * the CoreUtils non-null check; no endpoint is constructed here.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GuiEndpointFactory implements Factory<Object>
{
  private final Provider<UserEndPointImpl> userEndPointProvider;
  private final DiModule module;
  
  public GuiEndpointFactory(DiModule paramDiModule, Provider<UserEndPointImpl> paramProvider)
  {
    module = paramDiModule;
    userEndPointProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    // The endpoint is fetched before the module check, so its provider runs even when the module
    // is null.
    UserEndPointImpl userEndPoint = userEndPointProvider.get();
    if (module == null) {
      throw null;
    }
    CoreUtils.requireNonNullWith(userEndPoint, "Cannot return null from a non-@Nullable @Provides method");
    return userEndPoint;
  }
}
