/*
 * Returns the UserDetailsProjection obtained from its provider without wrapping or altering it, so
 * whether repeated get() calls share an instance is decided by how that provider is bound.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.UserDetailsProjection;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareSyncDvFactory implements Factory<Object>
{
  private final Provider<UserDetailsProjection> userDetailsProjectionProvider;
  private final DiModule module;
  
  public FamilyShareSyncDvFactory(DiModule paramDiModule, Provider<UserDetailsProjection> userDetailsProjectionProvider)
  {
    module = paramDiModule;
    this.userDetailsProjectionProvider = userDetailsProjectionProvider;
  }
  
  @Override
  public Object get()
  {
    // The provider runs before the module check, so a null module still triggers resolution of the
    // projection before throw null raises NullPointerException.
    UserDetailsProjection userDetailsProjection = userDetailsProjectionProvider.get();
    if (module == null) {
      throw null;
    }
    CoreUtils.requireNonNullWith(userDetailsProjection, "Cannot return null from a non-@Nullable @Provides method");
    return userDetailsProjection;
  }
}
