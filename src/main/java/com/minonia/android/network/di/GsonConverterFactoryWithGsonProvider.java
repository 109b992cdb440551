/*
 * Dagger factory that supplies a Retrofit GsonConverterFactory wrapping the Gson drawn from the
 * injected Provider<Gson>, so JSON handling follows whatever Gson the graph binds there. Each
 * get() asks that provider again and wraps the result in a new converter factory, which is checked
 * through CoreUtils.requireNonNullWith before return.
 */
package com.minonia.android.network.di;

import com.google.gson.Gson;

import app.core.util.CoreUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryWithGsonProvider implements Factory<GsonConverterFactory> {
    private final NetworkConverterModule module;
    private final Provider<Gson> gsonProvider;

    public GsonConverterFactoryWithGsonProvider(NetworkConverterModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GsonConverterFactory get() {
        GsonConverterFactory converterFactory = GsonConverterFactory.create(this.gsonProvider.get());
        CoreUtils.requireNonNullWith(converterFactory, "Cannot return null from a non-@Nullable @Provides method");
        return converterFactory;
    }
}
