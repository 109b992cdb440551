/*
 * Dagger factory that supplies a Gson configured with setLenient(), which relaxes the JSON syntax
 * checks of the readers and writers it creates. Each get() builds a new instance and checks it
 * through CoreUtils.requireNonNullWith.
 */
package com.minonia.android.network.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.core.util.CoreUtils;

import dagger.internal.Factory;

public final class LenientGsonProvider implements Factory<Gson> {
    private final NetworkConverterModule module;

    public LenientGsonProvider(NetworkConverterModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        Gson gson = new GsonBuilder().setLenient().create();
        CoreUtils.requireNonNullWith(gson, "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }
}
