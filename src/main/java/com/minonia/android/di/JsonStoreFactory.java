/*
 * Hands out the JsonStoreImpl supplied by its provider as the bound value, unchanged.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class JsonStoreFactory implements Factory {
    private final DiModule module;
    private final Provider<JsonStoreImpl> jsonStoreProvider;

    public JsonStoreFactory(DiModule diModule, Provider<JsonStoreImpl> provider) {
        this.module = diModule;
        this.jsonStoreProvider = provider;
    }

    @Override
    public Object get() {
        // The instance is returned as is, so its sharing and lifetime follow the provider; a null
        // module afterwards throws a NullPointerException.
        JsonStoreImpl jsonStoreImpl = this.jsonStoreProvider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.requireNonNullWith(jsonStoreImpl, "Cannot return null from a non-@Nullable @Provides method");
        return jsonStoreImpl;
    }
}
