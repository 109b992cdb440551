/*
 * Dagger factory that supplies a Gson with default settings; every get() builds a new Gson
 * instance and passes it through CoreUtils.requireNonNullWith.
 */
package com.minonia.android.network.di;

import com.google.gson.Gson;

import app.core.util.CoreUtils;

import dagger.internal.Factory;

public final class GsonProvider implements Factory<Gson> {
  private final NetworkConverterModule module;

  public GsonProvider(NetworkConverterModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson gson = new Gson();
    CoreUtils.requireNonNullWith(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
