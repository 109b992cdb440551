/*
 * Supplies a new Gson on each get(), set to format and parse Date values with the pattern
 * yyyy-MM-dd'T'HH:mm:ssZ, where Z is a numeric offset such as +0000.
 */
package com.minonia.android.search.glue;

import app.core.util.CoreUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dagger.internal.Factory;

public final class GsonFactory implements Factory<Gson> {
    private final SearchGlueModule searchGlueModule;

    public GsonFactory(SearchGlueModule searchGlueModuleVar) {
        this.searchGlueModule = searchGlueModuleVar;
    }

    @Override
    public Gson get() {
        Gson gson;
        // Fails fast with NullPointerException if the module is null.
        this.searchGlueModule.getClass();
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        CoreUtils.requireNonNullWith(gson, "Cannot return null from a non-@Nullable @Provides method");
        return gson;
    }
}
