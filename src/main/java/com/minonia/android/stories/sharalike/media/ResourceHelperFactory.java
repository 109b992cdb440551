/*
 * Builds a new config provider from the Resources that the provider returns on each get call.
 */
package com.minonia.android.stories.sharalike.media;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceHelperFactory implements Factory {
  private final Provider<Resources> resources;

  public ResourceHelperFactory(Provider<Resources> provider) {
    this.resources = provider;
  }

  @Override
  public Object get() {
    return new SpotifyConfigProvider(this.resources.get());
  }
}
