/*
 * Reads one string resource, identified by EventStringResources.attributeStoriesSdkName, from the
 * provided Resources on each get() call and returns its text.
 */
package com.minonia.android.di;

import android.content.res.Resources;

import com.minonia.android.events.contract.strings.EventStringResources;

public final class StringResourceFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Resources> resourcesProvider;

  public StringResourceFactory(DiModule module, javax.inject.Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    Resources resources = resourcesProvider.get();
    if (module == null) {
      throw null;
    }
    // The id is resolved against the current configuration of these Resources, so a localized
    // value may come back, and an unknown id throws Resources.NotFoundException.
    String sdkName = resources.getString(EventStringResources.attributeStoriesSdkName);
    dagger.internal.Preconditions.checkNotNull(sdkName, "Cannot return null from a non-@Nullable @Provides method");
    return sdkName;
  }
}
