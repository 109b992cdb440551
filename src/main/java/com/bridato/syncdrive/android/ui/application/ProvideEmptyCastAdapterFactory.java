/*
 * Hands out the EmptyCastAdapter from the injected Provider, so consumers of this binding receive
 * that adapter type. get() checks the module and then runs CoreUtils.checkNotNull.
 */
package com.bridato.syncdrive.android.ui.application;

import com.bridato.syncdrive.android.model.adapter.EmptyCastAdapter;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideEmptyCastAdapterFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<EmptyCastAdapter> provider;

    public ProvideEmptyCastAdapterFactory(ApplicationModule module, Provider<EmptyCastAdapter> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The provider is resolved first; reordering this after the module check would skip the
        // dependency's construction when the module is null.
        EmptyCastAdapter adapter = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        return adapter;
    }
}
