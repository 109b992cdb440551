/*
 * Dagger factory that builds a JsonStoreImpl from SharedPreferences and a Gson instance. Each get
 * call resolves both providers and constructs a new object. create wraps the providers, and
 * newInstance constructs directly from values that are already available.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsonStoreImpl_Factory implements Factory<JsonStoreImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public JsonStoreImpl_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonStoreImpl get() {
    // Neither the store nor its dependencies are cached here, so any reuse depends on how the
    // providers are scoped.
    return newInstance(preferencesProvider.get(), gsonProvider.get());
  }

  public static JsonStoreImpl_Factory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new JsonStoreImpl_Factory(preferencesProvider, gsonProvider);
  }

  public static JsonStoreImpl newInstance(SharedPreferences preferences, Gson gson) {
    return new JsonStoreImpl(preferences, gson);
  }
}
