/*
 * Passes the FlashbackStoreImpl from its provider straight through, adding only a module null
 * check and a non-null check on the store before returning it as Object.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStoreImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FlashbacksFactory implements Factory<Object>
{
  private final Provider<FlashbackStoreImpl> flashbackStoreProvider;
  private final DiModule module;
  
  public FlashbacksFactory(DiModule paramDiModule, Provider<FlashbackStoreImpl> flashbackStoreProvider)
  {
    module = paramDiModule;
    this.flashbackStoreProvider = flashbackStoreProvider;
  }
  
  @Override
  public Object get()
  {
    // Resolved first; a null module then makes throw null raise NullPointerException after the
    // store has already been obtained.
    FlashbackStoreImpl flashbackStore = flashbackStoreProvider.get();
    if (module == null) {
      throw null;
    }
    CoreUtils.requireNonNullWith(flashbackStore, "Cannot return null from a non-@Nullable @Provides method");
    return flashbackStore;
  }
}
