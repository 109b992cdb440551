/*
 * Dagger factory that supplies a Retrofit GsonConverterFactory from GsonConverterFactory.create(),
 * which uses a default Gson. Each get() call makes a new instance and checks it through
 * CoreUtils.requireNonNullWith before returning it.
 */
package com.minonia.android.network.di;

import app.core.util.CoreUtils;

import dagger.internal.Factory;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryProvider implements Factory<GsonConverterFactory> {
    private final NetworkConverterModule module;

    public GsonConverterFactoryProvider(NetworkConverterModule module) {
        this.module = module;
    }

    @Override
    public GsonConverterFactory get() {
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        CoreUtils.requireNonNullWith(converterFactory, "Cannot return null from a non-@Nullable @Provides method");
        return converterFactory;
    }
}
