/*
 * Exposes the ApiConfigAdapter from its delegate provider unchanged, adding only a null-module
 * check and a CoreUtils.checkNotNull call on the result.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.minonia.android.features.familyshare.ApiConfigAdapter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareProvider implements Factory<ApiConfigAdapter> {

    private final Provider<ApiConfigAdapter> apiConfigAdapterProvider;

    private final DiModule module;

    public FamilyShareProvider(final DiModule module,
                               final Provider<ApiConfigAdapter> apiConfigAdapterProvider) {
        this.module = module;
        this.apiConfigAdapterProvider = apiConfigAdapterProvider;
    }

    @Override
    public ApiConfigAdapter get() {
        // Whether callers share one adapter depends on how the delegate provider is scoped, since
        // this class creates nothing itself.
        ApiConfigAdapter adapter = apiConfigAdapterProvider.get();
        if (module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }
}
