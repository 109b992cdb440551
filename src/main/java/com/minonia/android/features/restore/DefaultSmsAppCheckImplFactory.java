/*
 * Dagger factory that builds a DefaultSmsAppCheckImpl from five injected providers. Each get()
 * call reads every provider again and constructs a new instance, so this class does no caching.
 * Any single-instance scope has to come from whatever wraps this factory.
 */
package com.minonia.android.features.restore;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.sync.DefaultSmsAppUtils;
import com.minonia.android.logging.Logger;

public final class DefaultSmsAppCheckImplFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PackageManager> packageManagerProvider;
    private final javax.inject.Provider<PreferencesStore> preferencesProvider;
    private final javax.inject.Provider<DefaultSmsAppUtils> smsAppHelperProvider;

    /**
     * Only the providers are stored here. No dependency is resolved until get() is called.
     */
    public DefaultSmsAppCheckImplFactory(javax.inject.Provider<Logger> logProvider,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<PackageManager> packageManagerProvider,
            javax.inject.Provider<PreferencesStore> preferencesProvider,
            javax.inject.Provider<DefaultSmsAppUtils> smsAppHelperProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.smsAppHelperProvider = smsAppHelperProvider;
    }

    @Override
    public Object get() {
        // The provider values are passed in the order of the DefaultSmsAppCheckImpl constructor
        // parameters. The raw Factory type makes get() return Object, so callers must cast the
        // result.
        return new DefaultSmsAppCheckImpl(
            logProvider.get(),
            contextProvider.get(),
            packageManagerProvider.get(),
            preferencesProvider.get(),
            smsAppHelperProvider.get());
    }
}
