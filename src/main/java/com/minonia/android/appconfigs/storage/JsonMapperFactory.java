/*
 * Dagger factory that builds a new JsonMapper on each get(), around whatever Gson the injected
 * provider returns at that call.
 */
package com.minonia.android.appconfigs.storage;

import com.google.gson.Gson;

public final class JsonMapperFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Gson> gsonProvider;

  public JsonMapperFactory(javax.inject.Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonMapper get() {
    return new JsonMapper(gsonProvider.get());
  }
}
