package com.minonia.android.appconfigs.storage;

import com.google.gson.Gson;

/**
 * Creates a new JsonMapper for each get() call.
 */
public final class JsonMapperFactory implements e.b.d_2 {
  private final f.a.a<Gson> gsonProvider;

  public JsonMapperFactory(f.a.a<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonMapper get() {
    return new JsonMapper(gsonProvider.get());
  }
}
