/*
 * Dagger factory that builds a new DataViewFragmentFactory on every get(). Each call takes the
 * context, logger, preferences store and API config from their providers at that moment. The raw
 * Factory type makes get() return Object, so callers must cast the result.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.homemenu;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FragmentFactory_Factory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<PreferencesStore> preferencesStoreProvider;

    private final Provider<ApiConfigManager> apiConfigProvider;

    public FragmentFactory_Factory(Provider<Context> contextProvider,
                                   Provider<Logger> loggerProvider,
                                   Provider<PreferencesStore> preferencesStoreProvider,
                                   Provider<ApiConfigManager> apiConfigProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public Object get() {
        // Providers are called in constructor-argument order, and none of their results is cached
        // between calls.
        return new DataViewFragmentFactory(contextProvider.get(),
                                              loggerProvider.get(),
                                              preferencesStoreProvider.get(),
                                              apiConfigProvider.get());
    }
}
