/*
 * Provides a Retrofit GsonConverterFactory that converts request and response bodies with the Gson
 * instance from the held provider. The SearchGlueModule field is only compared against null here.
 */
package com.minonia.android.search.glue;

import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ModuleGsonConverterFactory implements dagger.internal.Factory {
    private final SearchGlueModule module;
    private final javax.inject.Provider<Gson> provider;

    public ModuleGsonConverterFactory(SearchGlueModule searchGlueModule, javax.inject.Provider<Gson> gsonProvider) {
        this.module = searchGlueModule;
        this.provider = gsonProvider;
    }

    @Override
    public Object get() {
        // Gson is resolved before the module check, so the provider runs even when the module
        // turns out to be null.
        Gson gson = this.provider.get();
        if (this.module != null) {
            GsonConverterFactory create = GsonConverterFactory.create(gson);
            dagger.internal.Preconditions.checkNotNull(create, "Cannot return null from a non-@Nullable @Provides method");
            return create;
        }
        // Reached only with a null module; throwing null raises a NullPointerException.
        throw null;
    }
}
