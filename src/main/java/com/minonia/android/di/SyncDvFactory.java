/*
 * Passes the VaultFolderDetailApi from its provider straight through, adding only the module null
 * check and a non-null check before returning it as Object.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultFolderDetailApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncDvFactory implements Factory<Object>
{
  private final DiModule module;
  private final Provider<VaultFolderDetailApi> vaultFolderDetailApiProvider;
  
  public SyncDvFactory(DiModule paramDiModule, Provider<VaultFolderDetailApi> paramProvider)
  {
    module = paramDiModule;
    vaultFolderDetailApiProvider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    // Resolved before the module check, so the provider runs even when a null module then makes
    // throw null raise NullPointerException.
    VaultFolderDetailApi vaultFolderDetailApi = vaultFolderDetailApiProvider.get();
    if (module == null) {
      throw null;
    }
    CoreUtils.requireNonNullWith(vaultFolderDetailApi, "Cannot return null from a non-@Nullable @Provides method");
    return vaultFolderDetailApi;
  }
}
