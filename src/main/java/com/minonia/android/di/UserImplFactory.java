/*
 * Returns the RepositoryManager supplied by its provider unchanged, with only the module null
 * check and the non-null check in between; no user object is built here.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserImplFactory implements Factory<Object>
{
  private final DiModule module;
  private final Provider<RepositoryManager> repositoryManagerProvider;
  
  public UserImplFactory(DiModule paramDiModule, Provider<RepositoryManager> paramProvider)
  {
    module = paramDiModule;
    repositoryManagerProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    // The provider runs before the module check, so the manager is obtained even when a null
    // module then triggers throw null.
    RepositoryManager repositoryManager = repositoryManagerProvider.get();
    if (module == null) {
      throw null;
    }
    CoreUtils.requireNonNullWith(repositoryManager, "Cannot return null from a non-@Nullable @Provides method");
    return repositoryManager;
  }
}
